/*
 * Holds the static helpers the other tests import, plus tests of the start, the loading overlay
 * and the tutorial. Every helper idles the main looper, because fragment commits and bridge
 * Messages run there. turn only works after start, since it recreates the controller start stored
 * last.
 */
package com.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start, the loading overlay, the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Overwritten by each start, so turn always acts on the latest activity.
	 */
	private static ActivityController<GameActivity> controller;

	static GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The screen turns: the last started activity is built anew from its saved state. */
	static GameActivity turn() {
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	static void notFirstStart(String language) {
		// Written to the same private preferences file the activity reads, before it is started.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs_weldabex", Context.MODE_PRIVATE).edit()
				.putBoolean("firststart", false).putString("language", language).commit();
	}

	static WISWebviewFragment current(GameActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return (WISWebviewFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
	}

	static void menu(GameActivity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(int millis) {
		// Advances the looper's clock, so delayed tasks such as the overlay hide and the retry
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void freshStartShowsTutorialAndItsExitOpensTheGameForGood() {
		GameActivity activity = start();
		TutorialFragment tutorial = (TutorialFragment) current(activity);
		assertEquals("file:///android_asset/tutorial.html", shadowOf(tutorial.online).getLastLoadedUrl());
		assertEquals("Tutorial", activity.getActionBar().getTitle());

		// a turned screen keeps the first-start tutorial
		activity = turn();
		tutorial = (TutorialFragment) current(activity);
		((JSInterfaceOffline) shadowOf(tutorial.online).getJavascriptInterface("JSInterface")).exitFragment();
		assertTrue(current(activity) instanceof GameFragment);
		// Leaving the first-start tutorial stored firststart as false, which the next start
		// checks.
		assertFalse(activity.getSharedPreferences("prefs_weldabex", 0).getBoolean("firststart", true));

		assertTrue(current(start()) instanceof GameFragment);
	}

	@Test
	public void laterStartLoadsTheGameInTheStoredLanguageBehindTheOverlay() {
		notFirstStart("de");
		GameActivity activity = start();
		WISWebviewFragment game = current(activity);
		assertEquals(game, activity.getFragmentManager().findFragmentByTag("gamefragment"));
		assertEquals(GameFragment.GAME_URL + "de", shadowOf(game.online).getLastLoadedUrl());
		assertEquals("WeldaBex", activity.getActionBar().getTitle());

		WebView loading = (WebView) game.getView().findViewById(R.id.loading);
		assertEquals("file:///android_asset/loading.html", shadowOf(loading).getLastLoadedUrl());
		WebViewClient client = shadowOf(game.online).getWebViewClient();
		client.onPageStarted(game.online, GameFragment.GAME_URL + "de", null);
		client.onPageFinished(game.online, GameFragment.GAME_URL + "de");
		// The overlay is still visible right after the page finishes and is hidden only after 1000
		// ms.
		assertEquals(View.VISIBLE, loading.getVisibility());
		idleFor(1000);
		assertEquals(View.INVISIBLE, loading.getVisibility());
	}

	@Test
	public void loadErrorTellsTheOverlayAndRetries() {
		notFirstStart("en");
		GameActivity activity = start();
		WISWebviewFragment game = current(activity);
		WebView loading = (WebView) game.getView().findViewById(R.id.loading);
		WebViewClient client = shadowOf(game.online).getWebViewClient();
		client.onPageStarted(game.online, GameFragment.GAME_URL + "en", null);
		client.onReceivedError(game.online, WebViewClient.ERROR_HOST_LOOKUP, "offline", GameFragment.GAME_URL + "en");
		// A load error tells the overlay page by calling its noInternetConnection() function.
		assertEquals("javascript:noInternetConnection()", shadowOf(loading).getLastLoadedUrl());

		idleFor(9000);
		// After 9000 ms the game URL has been loaded again.
		assertEquals(GameFragment.GAME_URL + "en", shadowOf(game.online).getLastLoadedUrl());
		// the retry cleared the error, so its page is reported and hides the overlay
		client.onPageStarted(game.online, GameFragment.GAME_URL + "en", null);
		client.onPageFinished(game.online, GameFragment.GAME_URL + "en");
		idleFor(1000);
		assertEquals(View.INVISIBLE, loading.getVisibility());

		// leaving the game drops its pending retry
		client.onReceivedError(game.online, WebViewClient.ERROR_HOST_LOOKUP, "offline", GameFragment.GAME_URL + "en");
		menu(activity, R.id.action_highscore);
		// Zero means no task is left on the looper, so the retry was removed when the game was
		// left.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
