package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * The payment part of an adapter. SFOnlineHelper.pay and charge forward straight to it, and
 * Charger gives implementations createOrder.
 */
public interface ICharger {

	/** Pays for a pay point. */
	void pay(Context context, PayInfo payInfo);

	/** Charges a custom amount. */
	void charge(Context context, PayInfo payInfo);
}
