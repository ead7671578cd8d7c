/*
 * Each charge call is only logged, with its arguments, in order.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's virtual currency; see TalkingDataGA. */
public final class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String item, double currencyAmount,
			String currencyType, int virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.record("onChargeRequest", orderId, item, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess", orderId);
	}
}
