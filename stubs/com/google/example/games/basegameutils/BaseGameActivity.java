/*
 * Stand-in for the sign-in base activity of the games services, which can't be had here (see
 * README). Signing in and out only flips a flag; a sign-in calls onSignInSucceeded() back.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

/**
 * Sign-in only sets a flag and calls back at once, without connecting anywhere.
 */
public abstract class BaseGameActivity extends Activity {

	private boolean signedIn = false;
	private final GamesClient gamesClient = new GamesClient();

	public abstract void onSignInSucceeded();

	public boolean isSignedIn() {
		return signedIn;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}
}
