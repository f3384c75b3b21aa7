/*
 * Walks the start as a user would and prints, after each step, which fragment fills R.id.fragment,
 * its tag, the action bar title and the last URL its WebView loaded; it asserts nothing.
 */
package com.weldabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): opens GameActivity under Robolectric as a user does, closes the tutorial
 * of the first start, opens the app again, and prints what the screen shows each time.
 * Not a test of the suite: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		WISWebviewFragment fragment = print("first start", activity);

		//der Nutzer schliesst das Tutorial, wie es die Seite mit exitFragment() tut
		((JSInterfaceOffline) shadowOf(fragment.online).getJavascriptInterface("JSInterface")).exitFragment();
		print("tutorial closed", activity);

		// The second activity reads the same preferences, in which closing the tutorial cleared
		// firststart, so it shows the game.
		print("next start", Robolectric.setupActivity(GameActivity.class));
	}

	private static WISWebviewFragment print(String when, GameActivity activity) {
		// Pending fragment commits run first, so findFragmentById sees the current screen.
		shadowOf(Looper.getMainLooper()).idle();
		WISWebviewFragment shown = (WISWebviewFragment) activity.getFragmentManager().findFragmentById(R.id.fragment);
		System.out.println(when + ": " + shown.getClass().getSimpleName()
				+ (shown.getTag() == null ? "" : " (tag " + shown.getTag() + ")")
				+ ", title \"" + activity.getActionBar().getTitle() + "\""
				+ ", page " + shadowOf(shown.online).getLastLoadedUrl());
		return shown;
	}
}
