/*
 * Calls are only logged, with their values.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's items; see TalkingDataGA. */
public final class TDGAItem {

	public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency) {
		TalkingDataGA.record("onPurchase", item, itemNumber, priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		TalkingDataGA.record("onUse", item, itemNumber);
	}
}
