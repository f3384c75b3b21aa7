/*
 * Drives GameFragment as the page would, through the JSInterfaceGame it registered, using the
 * StartTest helpers. Each test starts past the tutorial with English stored. Bridge calls only
 * post Messages, so the main looper is idled before any result is checked.
 */
package com.weldabex;

import static com.weldabex.StartTest.current;
import static com.weldabex.StartTest.menu;
import static com.weldabex.StartTest.notFirstStart;
import static com.weldabex.StartTest.start;
import static com.weldabex.StartTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The page's calls, the game menu with the tutorial, sharing, the dialogs and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

	private GameActivity activity;
	private GameFragment game;
	private JSInterfaceGame page;

	@Before
	public void openGame() {
		notFirstStart("en");
		activity = start();
		game = (GameFragment) current(activity);
		// The bridge is read from the shadow WebView under the name GameFragment registered.
		page = (JSInterfaceGame) shadowOf(game.online).getJavascriptInterface("JSInterface");
	}

	/**
	 * Clicks a button of the newest AlertDialog, then idles so the fragment transaction it starts
	 * has run.
	 */
	private void dialogButton(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the next started activity, so each share has to be read exactly once. It must be a
	 * chooser with the English title wrapping an ACTION_SEND.
	 */
	private Intent sharedIntent() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void pageBridgeStoresTheNameAndActsOnTheGameRequests() {
		// The version was set on the bridge when the view was created.
		assertEquals(BuildConfig.VERSION_CODE, page.getVersion());
		page.setPlayerName(" Anna ");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Anna", activity.getSharedPreferences("prefs_weldabex", 0).getString("playerName", null));

		// Message 8 clears the cache and reloads the default page; message 9 reloads the current
		// page.
		page.requestGameInitializationProcess();
		page.requestReplayGameInitializationProcess();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(game.online).wasClearCacheCalled());
		assertEquals(1, shadowOf(game.online).getReloadInvocations());

		// the new-game screen ends the running game: leaving needs no question
		page.setGameStateRunning(true);
		// Message 10 loads the default URL, which resets gameRunning, so the highscore item opens
		// without a dialog.
		page.requestResetToNewGameScreen();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameFragment.GAME_URL + "en", shadowOf(game.online).getLastLoadedUrl());
		menu(activity, R.id.action_highscore);
		assertTrue(current(activity) instanceof HighscoreFragment);

		// the page reads the stored name back on the next start
		GameFragment next = (GameFragment) current(start());
		assertEquals("Anna", ((JSInterfaceGame) shadowOf(next.online).getJavascriptInterface("JSInterface")).getPlayerName());
	}

	@Test
	public void sharesFromThePageAndFromTheMenu() {
		page.setShareText("I won 12:3");
		page.setShareURL("http://localhost:8080/game/1");
		page.showShareDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// Text and URL are joined with one space.
		assertEquals("I won 12:3 http://localhost:8080/game/1", sharedIntent().getStringExtra(Intent.EXTRA_TEXT));

		menu(activity, R.id.action_share);
		assertEquals(activity.getString(R.string.share_text), sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leavingARunningGameAsksFirstAndTheUpArrowComesBack() {
		page.setGameStateRunning(true);
		shadowOf(Looper.getMainLooper()).idle();

		menu(activity, R.id.action_highscore);
		// Negative keeps the game in place.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(game, current(activity));

		// the question outlasts a turned screen
		menu(activity, R.id.action_highscore);
		// The dialog is clicked after recreation, so the item id has to survive in its arguments.
		activity = turn();
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(current(activity) instanceof HighscoreFragment);
		assertEquals("Highscores", activity.getActionBar().getTitle());

		menu(activity, android.R.id.home);
		assertTrue(current(activity) instanceof GameFragment);
		assertEquals("WeldaBex", activity.getActionBar().getTitle());
		// GameFragment.onResume switched the up arrow off again.
		assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void tutorialFromTheMenuGoesBackToTheGame() {
		menu(activity, R.id.action_tutorial);
		TutorialFragment tutorial = (TutorialFragment) current(activity);
		// The tutorial opened from the menu shows the up arrow.
		assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		((JSInterfaceOffline) shadowOf(tutorial.online).getJavascriptInterface("JSInterface")).exitFragment();
		assertTrue(current(activity) instanceof GameFragment);
	}

	@Test
	public void aNewLanguageIsStoredAndReloadsTheGameTheCurrentOneChangesNothing() {
		menu(activity, R.id.action_language);
		// Item 0 is "de" here, as the stored value below shows.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("de", activity.getSharedPreferences("prefs_weldabex", 0).getString("language", null));
		assertEquals(GameFragment.GAME_URL + "de", shadowOf(game.online).getLastLoadedUrl());

		// A marker URL is loaded first; if choosing "de" again reloaded the game, the marker would
		// be replaced.
		game.online.loadUrl("about:blank");
		menu(activity, R.id.action_language);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("about:blank", shadowOf(game.online).getLastLoadedUrl());
	}
}
