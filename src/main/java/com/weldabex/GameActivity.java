/*
 * Picks the first fragment on a fresh start from the stored firststart flag and otherwise leaves
 * restoring fragments to the fragment manager. The up arrow pops the back stack that GameFragment
 * fills, and a successful sign-in rebuilds the options menu. Premium checks and purchases both go
 * through one Billing instance.
 */
package com.weldabex;

import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.android.vending.billing.Billing;
import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Hosts the fragments in R.id.fragment: the tutorial on the first start, the game after it.
 */
public class GameActivity extends BaseGameActivity {

	//Artikel des Premium-Kaufs beim Abrechnungsdienst
	static final String SKU_PREMIUM = "premium";

	/**
	 * Package-private so tests can mark an item bought on this same instance before a purchase.
	 */
	final Billing billing = new Billing();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity);

		// Nach einer Neuerstellung stellt der FragmentManager die Fragmente selbst wieder her.
		if (savedInstanceState == null) {
			SharedPreferences settings = getSharedPreferences("prefs_weldabex", MODE_PRIVATE);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// A missing key reads as true, so an install with no stored preferences starts in the
			// tutorial; only the game gets the tag "gamefragment".
			if (settings.getBoolean("firststart", true))
				ft.add(R.id.fragment, TutorialFragment.instantiate(TutorialFragment.FIRSTSTART));
			else
				ft.add(R.id.fragment, new GameFragment(), "gamefragment");
			ft.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Pfeil nach oben: zurueck zum vorigen Bildschirm
		if (item.getItemId() == android.R.id.home) {
			getFragmentManager().popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSignInSucceeded() {
		//Menue des Highscore-Fragments folgt dem Anmeldestatus
		invalidateOptionsMenu();
	}

	public boolean isPremium() {
		return billing.isPurchased(SKU_PREMIUM);
	}

	public void buyPremium() {
		// A false answer does nothing; when true, the upgrade screen is told only if it is
		// attached under the tag it was shown with.
		if (billing.purchase(SKU_PREMIUM)) {
			UpgradeFragment upgrade = (UpgradeFragment) getFragmentManager().findFragmentByTag("upgradefragment");
			if (upgrade != null)
				upgrade.purchaseSuccessful();
		}
	}
}
