/*
 * Checks Highscore.addStatistics without Android. play builds a StatisticsMessage whose opponent
 * has the single word "baum" with the given score, and always passes DE and hour 12. newBadges is
 * cleared first, so it holds only the last game's badges.
 */
package com.weldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.weldabex.Highscore.BadgeType;
import com.weldabex.Highscore.LanguageType;

/** The rules that the statistics and badges rest on. */
public class HighscoreRulesTest {

	private final Highscore highscore = new Highscore();
	private final ArrayList<BadgeType> newBadges = new ArrayList<BadgeType>();

	private static String entry(String word, char type, int score) {
		return "{\"word\":\"" + word + "\",\"type\":\"" + type + "\",\"score\":" + score + "}";
	}

	private int play(String opponent, int opponentScore, String... playerEntries) {
		// A null opponent is written as JSON null, not as a quoted string.
		String json = "{\"opponent_name\":" + (opponent == null ? "null" : "\"" + opponent + "\"")
				+ ",\"player_ranking\":[" + String.join(",", playerEntries) + "]"
				+ ",\"opponent_ranking\":[" + entry("baum", 'c', opponentScore) + "]}";
		newBadges.clear();
		return highscore.addStatistics(new Gson().fromJson(json, StatisticsMessage.class), LanguageType.DE, 12, newBadges);
	}

	@Test
	public void wonLostAndUndecidedWithTheHighestWinAndLoss() {
		// The return value is the player's score, 5; 5 against 3 is the win.
		assertEquals(5, play("Bob", 3, entry("haus", 'c', 5)));
		play("Cleo", 7, entry("rad", 'c', 2));
		// Cleo won by 7-2=5 and Bob by 9-4=5; the expected "Cleo" shows that an equal loss keeps
		// the earlier opponent.
		play("Bob", 9, entry("leiter", 'c', 4));
		play("Dana", 4, entry("tor", 'c', 4));
		assertEquals(1, highscore.gameswon);
		assertEquals(2, highscore.gameslost);
		assertEquals(1, highscore.gamesundecided);
		assertEquals(4, highscore.gamesplayed);
		assertEquals(2, highscore.highestwin);
		assertEquals("Bob", highscore.highestwinagainst);
		assertEquals(5, highscore.highestloss);
		assertEquals("Cleo", highscore.highestlossagainst);
		// 5+2+4+4 = 15 over the four games; the 4:4 game counts as undecided.
		assertEquals(15, highscore.totalscore);
		assertEquals("leiter", highscore.longestword);
		assertEquals("rad", highscore.shortestword);
		assertTrue(newBadges.contains(BadgeType.compassion));
	}

	@Test
	public void aBadgeIsEarnedOnceAndNotTwice() {
		play("Bob", 3, entry("haus", 'c', 5));
		assertEquals(Arrays.asList(BadgeType.firstplay), newBadges);
		play("Cleo", 3, entry("haus", 'c', 5));
		assertTrue(newBadges.isEmpty());
	}

	@Test
	public void aSkippedWordBreaksTheRunAndCountsNoLetters() {
		// The 's' word is the only break: ab and cd before it, gh, ij and kl after it, so the
		// longest run is 3. The five words that were not skipped give 10 letters and 5 guessed
		// words.
		play("Bob", 0, entry("ab", 'c', 1), entry("cd", 'w', 0), entry("ef", 's', 0),
				entry("gh", 'm', 1), entry("ij", 'c', 1), entry("kl", 'c', 1));
		assertEquals(3, highscore.maxwordswithoutbreak);
		assertEquals(1, highscore.skippedwords);
		assertEquals(10, highscore.letterscount);
		assertEquals(5, highscore.guessedwords);
	}

	@Test
	public void aStoredHighscoreReadsBackWithItsBadgesAndSums() {
		play(null, 0, entry("otto", 'c', 10), entry("ab", 'm', 1));
		Highscore stored = new Highscore();
		stored.setHighscoreFromJsonList(highscore.getJsonListFromHighscore());
		assertEquals(1, stored.gamesplayed);
		assertEquals(2, stored.guessedwords);
		// otto has 4 letters and ab has 2, so 6.
		assertEquals(6, stored.letterscount);
		assertEquals(1, stored.playedlanguagescount);
		for (Highscore.Badges b : stored.badges)
			assertEquals(b.type.name(), newBadges.contains(b.type), b.active);

		Highscore empty = new Highscore();
		// An empty object leaves every value at its default.
		empty.setHighscoreFromJsonList("{}");
		assertEquals(0, empty.gamesplayed);
		assertNull(empty.longestword);
		assertFalse(empty.badges.get(0).active);
	}
}
