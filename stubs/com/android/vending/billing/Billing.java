/*
 * Stand-in for the app store's billing service, which can't be had here (see README). It answers
 * unpaid: an item counts as bought only after a test's own call to setPurchased().
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class Billing {

	private final Set<String> purchased = new HashSet<String>();

	/** Only tests call this; no start, setting or stored value does. */
	public void setPurchased(String sku) {
		purchased.add(sku);
	}

	/** The purchase flow: true when the store reports the item paid. */
	public boolean purchase(String sku) {
		return purchased.contains(sku);
	}

	public boolean isPurchased(String sku) {
		return purchased.contains(sku);
	}
}
