/*
 * Stand-in for the games services client, which can't be had here (see README). It keeps the best
 * score of each leaderboard and the unlocked achievements in memory; its intents are plain intents.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Scores and unlocks stay in memory here; the real client sends them to the service.
 */
public class GamesClient {

	public final Map<String, Long> scores = new HashMap<String, Long>();
	public final Set<String> achievements = new HashSet<String>();

	public Intent getAllLeaderboardsIntent() {
		return new Intent("games.LEADERBOARDS");
	}

	public Intent getAchievementsIntent() {
		return new Intent("games.ACHIEVEMENTS");
	}

	public void submitScore(String leaderboardId, long score) {
		scores.merge(leaderboardId, score, Math::max);
	}

	public void unlockAchievement(String achievementId) {
		achievements.add(achievementId);
	}
}
