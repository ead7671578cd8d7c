/*
 * Creates an order through Charger.createOrder with itself as the DoAfter callback. pay marks the
 * request with isCharge false and charge with true. On success the order id goes to the caller's
 * callback, and that flag then chooses PywSdkManager.startPay or startCharge.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;

public final class PywCharger extends Charger implements DoAfter {

	private Context context;

	// 付费信息
	private PayInfo payInfo;

	public final void pay(Context context, PayInfo payInfo) {

		this.context = context;

		payInfo.isCharge = false;
		this.payInfo = payInfo;
		// Fields hold the request because the callbacks receive only the order or the error; a
		// second call before the first returns overwrites them.
		createOrder(context, payInfo, this, null);
	}

	@Override
	public final void charge(Context context, PayInfo payInfo) {
		this.context = context;

		payInfo.isCharge = true;
		
		this.payInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	public final void afterFailed(String message, Exception exception) {
		// 支付失败回调
		if (null != payInfo.payCallback) {
			payInfo.payCallback.onFailed(message);
		}

	}

	public final void afterSuccess(SFOrder order) {
		// 下一步开始付费
		if (null != payInfo.payCallback) {
			payInfo.payCallback.onOderNo(order.orderId);
		}
		if(payInfo.isCharge) {
			PywSdkManager.getInstance(context).startCharge(order, payInfo);
		}else {
			PywSdkManager.getInstance(context).startPay(order, payInfo);
		}
		

	}

}
