/*
 * Runs the statistics path end to end: the page sends a finished game, GameFragment stores it, and
 * the highscores screen, the sign-in menu and the GamesClient counters are checked against it. All
 * runs start past the tutorial with English stored.
 */
package com.weldabex;

import static com.weldabex.StartTest.current;
import static com.weldabex.StartTest.menu;
import static com.weldabex.StartTest.notFirstStart;
import static com.weldabex.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Statistics from the page, the highscores screen, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {

	/**
	 * Player: haus 6, otto 5, mause 'm' 1, xq 'w' 0, total 12; opponent 4, so a win by 8. All
	 * letters 4+4+5+2 = 15, correct words only 8. Nothing is skipped, so the run is all 4 words.
	 * "haus" is expected as the longest word, so the 5-letter "mause" of type 'm' does not count.
	 */
	static final String GAME = "{\"player_name\":\"Anna\",\"opponent_name\":\"Bob\",\"player_ranking\":["
			+ "{\"word\":\"haus\",\"type\":\"c\",\"score\":6},{\"word\":\"otto\",\"type\":\"c\",\"score\":5},"
			+ "{\"word\":\"mause\",\"type\":\"m\",\"score\":1},{\"word\":\"xq\",\"type\":\"w\",\"score\":0}],"
			+ "\"opponent_ranking\":[{\"word\":\"baum\",\"type\":\"c\",\"score\":4}]}";

	private GameActivity activity;
	private SharedPreferences settings;

	@Before
	public void openGame() {
		notFirstStart("en");
		activity = start();
		settings = activity.getSharedPreferences("prefs_weldabex", 0);
	}

	private JSInterfaceGame page() {
		// The cast holds only while the game is shown, which is why the tests go back before
		// calling it again.
		return (JSInterfaceGame) shadowOf(current(activity).online).getJavascriptInterface("JSInterface");
	}

	private JSInterfaceOffline showHighscores() {
		// Message 5 replaces the game with the highscores screen.
		page().showHighscores();
		HighscoreFragment highscores = (HighscoreFragment) current(activity);
		assertEquals("file:///android_asset/highscore.html", shadowOf(highscores.online).getLastLoadedUrl());
		return (JSInterfaceOffline) shadowOf(highscores.online).getJavascriptInterface("JSInterface");
	}

	@Test
	public void statisticsFromThePageUpdateTheStoredHighscoreBadgesAndGamesServices() {
		// Signing in first makes GameFragment take the branch that submits the score and unlocks
		// achievements.
		activity.beginUserInitiatedSignIn();
		page().sendStatistics(GAME);
		shadowOf(Looper.getMainLooper()).idle();

		Highscore stored = new Highscore();
		stored.setHighscoreFromJsonList(settings.getString("highscore", null));
		assertEquals(12, stored.totalscore);
		assertEquals(1, stored.gameswon);
		assertEquals(8, stored.highestwin);
		assertEquals("Bob", stored.highestwinagainst);
		assertEquals(2, stored.correctwords);
		assertEquals(8, stored.correctwords_letterscount);
		assertEquals(1, stored.misspelledwords);
		assertEquals(1, stored.wrongwords);
		assertEquals(15, stored.letterscount);
		assertEquals(4, stored.maxwordswithoutbreak);
		assertEquals("haus", stored.longestword);
		assertEquals(1, stored.playedlanguagescount);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("New badges: firstplay, tenpoints"));

		// English stored, so the 12 points go to the English leaderboard.
		assertEquals(Long.valueOf(12), activity.getGamesClient().scores.get("leaderboard_en"));
		assertTrue(activity.getGamesClient().achievements.contains("achievement_firstplay"));
		assertTrue(activity.getGamesClient().achievements.contains("achievement_mirror"));
		assertFalse(activity.getGamesClient().achievements.contains("achievement_rookie"));
	}

	@Test
	public void highscoresScreenShowsTheDefaultOrThePlayersTitleTheStatsAndPremium() {
		JsonObject info = JsonParser.parseString(showHighscores().getPlayerInfo()).getAsJsonObject();
		// With no stored player name the title is the default one.
		assertEquals("Your highscores", info.get("title").getAsString());
		// Back to the game, so that page() finds the game bridge again.
		menu(activity, android.R.id.home);

		// The name has to be stored before the screen builds its title from it.
		page().setPlayerName("Anna");
		page().sendStatistics(GAME);
		shadowOf(Looper.getMainLooper()).idle();
		JSInterfaceOffline highscores = showHighscores();
		info = JsonParser.parseString(highscores.getPlayerInfo()).getAsJsonObject();
		assertEquals("Highscores of Anna", info.get("title").getAsString());
		assertEquals(12, info.get("totalscore").getAsInt());
		assertTrue(info.getAsJsonArray("badges").get(0).getAsJsonObject().get("active").getAsBoolean());
		assertEquals("en", highscores.getLanguage());
		assertFalse(highscores.isPremium());
	}

	@Test
	public void signInMenuFollowsTheStateAndOpensLeaderboardsAndAchievements() {
		showHighscores();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// Signed out, the menu offers sign-in and hides the leaderboards.
		assertNotNull(menu.findItem(R.id.action_signin));
		assertNull(menu.findItem(R.id.action_leaderboards));

		menu(activity, R.id.action_signin);
		assertTrue(activity.isSignedIn());
		// Sign-in invalidates the menu through onSignInSucceeded, so a fresh menu is read.
		menu = shadowOf(activity).getOptionsMenu();
		assertNull(menu.findItem(R.id.action_signin));
		menu(activity, R.id.action_leaderboards);
		assertEquals("games.LEADERBOARDS", shadowOf(activity).getNextStartedActivity().getAction());
		menu(activity, R.id.action_achievements);
		assertEquals("games.ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());

		menu(activity, R.id.action_signout);
		assertFalse(activity.isSignedIn());
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_signin));
	}
}
