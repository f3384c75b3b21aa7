/*
 * Opens the upgrade screen from the game menu before each test and drives it through its
 * JSInterfaceOffline. Billing answers unpaid unless a test marks premium bought first.
 */
package com.weldabex;

import static com.weldabex.StartTest.current;
import static com.weldabex.StartTest.menu;
import static com.weldabex.StartTest.notFirstStart;
import static com.weldabex.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Premium through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	private GameActivity activity;
	private UpgradeFragment upgrade;
	private JSInterfaceOffline page;

	@Before
	public void openUpgrade() {
		notFirstStart("en");
		activity = start();
		menu(activity, R.id.action_getpremium);
		upgrade = (UpgradeFragment) current(activity);
		assertEquals("file:///android_asset/upgrade.html", shadowOf(upgrade.online).getLastLoadedUrl());
		page = (JSInterfaceOffline) shadowOf(upgrade.online).getJavascriptInterface("JSInterface");
	}

	@Test
	public void unpaidBuyLeavesPremiumOffAndExitGoesBack() {
		page.buyPremium();
		shadowOf(Looper.getMainLooper()).idle();
		// An unpaid purchase leaves the page as it was loaded; nothing is called on it.
		assertEquals("file:///android_asset/upgrade.html", shadowOf(upgrade.online).getLastLoadedUrl());
		assertFalse(activity.isPremium());

		page.exitFragment();
		assertTrue(current(activity) instanceof GameFragment);
	}

	@Test
	public void aPurchaseMadeByTheTestEndsInPurchaseSuccessfulAndPremium() {
		// Marked on the activity's own Billing instance before the purchase.
		activity.billing.setPurchased(GameActivity.SKU_PREMIUM);
		page.buyPremium();
		shadowOf(Looper.getMainLooper()).idle();
		// GameActivity found the upgrade screen by its tag and told the page.
		assertEquals("javascript:purchaseSuccessful()", shadowOf(upgrade.online).getLastLoadedUrl());
		assertTrue(activity.isPremium());

		menu(activity, android.R.id.home);
		menu(activity, R.id.action_highscore);
		HighscoreFragment highscores = (HighscoreFragment) current(activity);
		// The highscores screen reads premium from the same Billing instance.
		assertTrue(((JSInterfaceOffline) shadowOf(highscores.online).getJavascriptInterface("JSInterface")).isPremium());
	}
}
