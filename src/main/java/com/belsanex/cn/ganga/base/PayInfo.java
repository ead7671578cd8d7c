/*
 * Payment request that the game fills in and passes to SFOnlineHelper.pay, charge or payExtend.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/** What the game pays for. */
public class PayInfo {

	public String itemName;

	/** 单价(单位：分) */
	public int unitPrice;

	/**
	 * Sent as the order request's count parameter; OrderTest shows the paid total as unitPrice
	 * times this.
	 */
	public int defaultCount;

	/** Handed back to the game's server with the order. */
	public String callbackInfo;

	/** True for a charge of a custom amount, false for a pay point. */
	public boolean isCharge;

	/**
	 * Gets the order id and then the payment's outcome.
	 */
	public SFOnlinePayResultListener payCallback;
}
