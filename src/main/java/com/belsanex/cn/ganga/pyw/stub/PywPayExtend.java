/*
 * Runs an extended payment: payExtend creates an order through PayExtend with itself as the
 * DoAfter callback, and on success startPayExtend opens the platform charge center for that order.
 * The pay info must be a PayExtendInfo, since both the constructor and payExtend cast to it.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalnevex.open.support.PYWPlatform;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.pyw.config.PywConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PywPayExtend extends PayExtend implements DoAfter {
	
	private Context context;
	private PayExtendInfo payExtendInfo;
	/**
	 * Not reset per payment, so when remain lacks paytype or fails to parse, the value from the
	 * previous payment on this reused instance is sent.
	 */
	private boolean useCharge = false;
	
	public PywPayExtend(Context context, PayInfo payInfo) {
		this.context = context;
		this.payExtendInfo = (PayExtendInfo) payInfo;
	}

	@Override
	public void afterFailed(String message, Exception exception) {
		// 支付失败回调
		if (null != payExtendInfo.payCallback) {
			payExtendInfo.payCallback.onFailed(message);
		}
	}

	@Override
	public void afterSuccess(SFOrder order) {
		startPayExtend(order);
	}

	private void startPayExtend(SFOrder sfOrder) {
		Log.e("ganga", "pay in");
		PywSdkManager.getInstance(context);
		// Registers this payment's info so that PywSdkManager's pay events 2, 5 and 6 report to
		// its callback.
		PywSdkManager.setPayInfo(payExtendInfo);
		JSONObject tempobj = new JSONObject();
		try {
			tempobj.put("roles_nick", PywConfig.roleInfo.roleName);
			tempobj.put("area_name", PywConfig.roleInfo.zoneName);
			tempobj.put("area_num", PywConfig.roleInfo.zoneId);
			tempobj.put("channel", "pyw");
			tempobj.put("product_desc", payExtendInfo.callbackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonobj = new JSONObject(payExtendInfo.remain);
			if (jsonobj.has("paytype")) {
				// A paytype of "fixprice" gives false, and any other value, e.g. "custom", gives
				// true; this flag becomes openChargeCenter's third argument.
				if (jsonobj.getString("paytype").equals("fixprice")) {
					useCharge = false;
				} else {
					useCharge = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// pay_money starts from unitPrice, taken as fen, times defaultCount, and is read back
		// through valueOfRMBYuan and intValue; for example, unitPrice 600 with defaultCount 2
		// gives a 1200-fen total.
		SFMoney money = SFMoney.createFromRMBFen(new BigDecimal(
				payExtendInfo.unitPrice));
		money = money.multiply(new BigDecimal(payExtendInfo.defaultCount));
		int payMoney = money.valueOfRMBYuan().intValue();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_name", payExtendInfo.itemName);// 付款信息
		params.put("pay_money", payMoney);// 金额
		// itemCode must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException, which is not caught here.
		params.put("product_id", Integer.valueOf(payExtendInfo.itemCode));
		params.put("order_id", sfOrder.orderId);// 订单号
		params.put("product_extra", tempobj.toString());
		PYWPlatform.openChargeCenter((Activity)context, params, useCharge);
	}

	@Override
	public void payExtend(Context context, PayInfo payInfo) {
		this.context = context;
		payInfo.isCharge = false;
		this.payExtendInfo = (PayExtendInfo) payInfo;
		createOrder(context, payInfo, this, null);
		
	}
	
}
