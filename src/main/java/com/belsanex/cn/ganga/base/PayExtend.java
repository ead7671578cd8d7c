/*
 * Base for the IPayExtend that SFOnlineHelper.payExtend loads. createOrder only delegates to
 * Charger's, so extended payments follow the same order-server flow and main-thread callbacks.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Pays for a PayExtendInfo through an order, as Charger does. */
public abstract class PayExtend implements IPayExtend {

	protected static void createOrder(Context context, PayInfo payInfo, DoAfter doAfter,
			Object extra) {
		Charger.createOrder(context, payInfo, doAfter, extra);
	}
}
