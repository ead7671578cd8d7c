/*
 * OrderTest shows onOderNo first, then onSuccess or onFailed.
 */
package com.belsanex.cn.ganga.helper;

/** The game's listener for a payment. */
public interface SFOnlinePayResultListener {

	void onSuccess(String message);

	void onFailed(String message);

	/** The order id that the order server gave. */
	void onOderNo(String orderId);
}
