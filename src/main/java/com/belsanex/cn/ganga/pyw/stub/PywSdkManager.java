/*
 * Bridges the platform SDK and the host's listeners. login opens the SDK login screen and keeps
 * the activity and extra. onEvent then routes SDK event codes to userListener, to the stored
 * payInfo's callback, to role report logs or to the exit path. startPay matches the request to a
 * configured pay point before opening the charge center, while startCharge opens it directly. The
 * float view is created on login success and is shown, hidden or destroyed from the activity
 * lifecycle.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.pengyouwan.sdk.open.FloatViewTool;
import com.zalnevex.open.support.OnSDKEventListener;
import com.zalnevex.open.support.PYWPlatform;
import com.zalnevex.open.support.User;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.pyw.config.PayPoint;
import com.belsanex.cn.ganga.pyw.config.PywConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives platform SDK events and forwards login and pay results. userListener, payInfo,
 * currentActivity, floatView and loginExtra are static and shared by every instance. context
 * belongs to each instance.
 */
public final class PywSdkManager implements OnSDKEventListener, IUserManager {

	/**
	 * Set from the pay point matched in startPay: true when that point's price is 0.
	 */
	private boolean isCustomAmount = false;
	private Context context;

	// 管理单例
	private PywSdkManager() {
	}

	private static PywSdkManager instance;

	/**
	 * Creates the shared instance with the first context given and ignores later ones; the object
	 * registered with the SDK in PywActivityStub is a different instance.
	 */
	public static PywSdkManager getInstance(Context context) {
		if (instance == null) {
			instance = new PywSdkManager(context);
		}
		return instance;
	}

	public PywSdkManager(Context context) {
		this.context = context;
	}

	@Override
	public final void login(Activity activity, Object extra) {
		// This context becomes the Activity cast used by startPay and startCharge. currentActivity
		// and loginExtra are static, so onEvent on any instance sees them.
		this.context = activity;
		currentActivity = activity;
		loginExtra = extra;
		PYWPlatform.openLogin(activity);
		Log.e("pyw", "login:"+userListener);
	}

	@Override
	public final void logout(Activity activity, Object extra) {
		
		// With no listener registered, logout does nothing, not even destroying the float view.
		if (null != userListener) {
			Log.e("pyw", "logout");
			destroyFloatView();
			userListener.onLogout(extra);
		}

	}

	@Override
	public final void setUserListener(Activity activity,
			SFOnlineLoginListener userListener) {

		// Static, so login results from the SDK-registered instance reach this listener.
		PywSdkManager.userListener = userListener;
		Log.e("pyw", "loglis:"+userListener);
	}

	/** 保存登陆设置的监听指针 */
	private static SFOnlineLoginListener userListener;

	private static PayInfo payInfo;

	/**
	 * Uses the first pay point in file order whose itemName equals the request's and whose price
	 * equals unitPrice*defaultCount or is 0. With points ("Gem",600) and ("Gem",0), a Gem request
	 * at 300 fen times 2 totals 600 and takes the first with isCustomAmount false. Times 3 totals
	 * 900 and takes the second with isCustomAmount true. With no match it logs and returns without
	 * calling the pay callback.
	 */
	public final void startPay(SFOrder order, PayInfo payInfo) {
		
		Log.e("pyw", "start pay");
		PywSdkManager.payInfo = payInfo;

		PayPoint payPoint = null;
		List payPoints = PywConfig.getInstance().getPayPoints();
		Iterator it = payPoints.iterator();
		while (it.hasNext()) {
			payPoint = (PayPoint) it.next();
			int productPrices = payInfo.unitPrice * payInfo.defaultCount;
			if ((payPoint.itemName.equals(payInfo.itemName) && payPoint.price == productPrices)
					|| (payPoint.itemName.equals(payInfo.itemName) && payPoint.price == 0)) {
				if (payPoint.price == 0) {
					isCustomAmount = true;
				} else {
					isCustomAmount = false;
				}
				break;
			}
			// Cleared so that a loop ending without break leaves payPoint null instead of the last
			// entry checked.
			payPoint = null;
		}
		if (payPoint == null) {
			Log.e("pyw", "DONT FIND PAY POINT");
			return;
		}

		JSONObject tempobj = new JSONObject();
		try {
			tempobj.put("order_id", order.orderId);
			tempobj.put("product_id", payPoint.productId);
			tempobj.put("roles_nick", PywConfig.roleInfo.roleName);
			tempobj.put("area_name", PywConfig.roleInfo.zoneName);
			tempobj.put("area_num", PywConfig.roleInfo.zoneId);
			tempobj.put("channel", "pyw");
			tempobj.put("product_desc", payInfo.callbackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SFMoney money = SFMoney.createFromRMBFen(new BigDecimal(
				payInfo.unitPrice));
		money = money.multiply(new BigDecimal(payInfo.defaultCount));
		// Uses the same fen total as the match above, unitPrice*defaultCount, read back with
		// valueOfRMBYuan and made a whole number by intValue.
		int payMoney = money.valueOfRMBYuan().intValue();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_name", payInfo.itemName);// 付款信息
		params.put("pay_money", payMoney);// 金额
		params.put("product_id", payPoint.productId);// 商品代码
		params.put("order_id", order.orderId);// 订单号
		params.put("product_extra", tempobj.toString());
		params.put("role_name", PywConfig.roleInfo.roleName);
		params.put("service_area", PywConfig.roleInfo.zoneName);
		PYWPlatform.openChargeCenter((Activity)context, params, isCustomAmount);

	}

	@Override
	public final void onEvent(int eventCode, Bundle extra) {
		// The pay branches (2, 5 and 6) dereference the static payInfo, so startPay, startCharge
		// or setPayInfo must have run first. Each of them logs the order id from extra but reports
		// a fixed message.
		switch (eventCode) {
		case 4:// 登陆失败
			// Unlike code 1, extra is not checked for null here.
			String error = extra.getString("sdk_extra_erro");
			if (null != userListener) {
				userListener.onLoginFailed(error, loginExtra);
			}
			break;
		case 1:// 登陆成功
			if (extra != null) {
				User user = (User) extra.getSerializable("sdk_extra_user");
				if (user != null) {
					if (userListener != null) {
						String id = user.getUserId();
						// The SDK token is Base64 URL-safe encoded without padding from its
						// default-charset bytes, with "_V109" appended, and the user id fills both
						// id arguments of createUser.
						String token = Base64.encodeBase64URLSafeString(user.getToken().getBytes()) + "_V109";
						SFOnlineUser sfOnlineUser = ISFOnlineUserHoloder
								.createUser(context, id, id, token);
						Log.i("pyw", "logchenck:"+userListener);
						// floatView is assigned only after this, so showFloatView and
						// destroyFloatView have no effect until a login success has reached a
						// listener.
						userListener.onLoginSuccess(sfOnlineUser, loginExtra);
						// 显示浮动窗口
						floatView = FloatViewTool.instance(currentActivity);
						floatView.showFloatView();
					}
				}
			}
			break;
		case 5:// 支付失败
			Log.e("pyw", "pay faild...");
			if (null != payInfo.payCallback) {
				String orderId = extra.getString("sdk_extra_orderid");
				Log.e("pyw", "pay fail:"+orderId);
				payInfo.payCallback.onFailed("pay faild");
			}
			break;
		case 6:// 支付取消
			Log.e("pyw", "pay cancle...");
			if (null != payInfo.payCallback) {
				String orderId = extra.getString("sdk_extra_orderid");
				Log.e("pyw", "pay fail:"+orderId);
				payInfo.payCallback.onFailed("pay cancel");
			}
			break;
		case 2:// 支付成功
			if (null != payInfo.payCallback) {
				String orderId = extra.getString("sdk_extra_orderid");
				Log.e("pyw", orderId);
				payInfo.payCallback.onSuccess("pay success");
			}
			break;
		case 3:// 账户注销
			if (null != userListener) {
				Log.e("pyw", "CODE_LOGOUT");
				userListener.onLogout("onLogout");
			}
			break;
		case 9:// 上报角色信息失败
			Log.e("pyw", "上报角色信息失败");
			break;
		case 8:// 上报角色信息成功
			Log.e("pyw", "上报角色信息成功");
			break;
		case 7://退出游戏
			// Role data is reported before exit only while the SDK has a current user.
			if (PYWPlatform.getCurrentUser() != null) {
				PywExtend.updateRoleMessage(currentActivity);
			}
			
			// A listener from PywExiter leaves the exit to the host. Otherwise the float view is
			// destroyed, currentActivity is finished and the process exits, which needs login to
			// have set currentActivity.
			if (PywExiter.exitListener != null) {
				PywExiter.exitListener.onSDKExit(true);
			} else {
				getInstance(currentActivity);
				destroyFloatView();
				currentActivity.finish();
				System.exit(0);
			}
			break;
		default:
			break;
		}
	}

	private static Activity currentActivity;
	private static Object loginExtra;

	/**
	 * Shows the float view on currentActivity again only while a user is logged in and login has
	 * shown it.
	 */
	public final void showFloatView() {

		if (PYWPlatform.getCurrentUser() != null && floatView != null) {
			FloatViewTool.instance(currentActivity).showFloatView();
		}
	}

	private static FloatViewTool floatView;

	/**
	 * Hides the float view on the given activity, not currentActivity, and does so without
	 * checking login state.
	 */
	public final void hideFloatView(Activity activity) {

		Log.e("pyw", "mFloatView="+floatView);
		FloatViewTool.instance(activity).hideFloatView();
	}

	public static void destroyFloatView() {
		if (floatView != null) {
			floatView.destroyFloatView();
		}
	}

	/**
	 * Lets PywPayExtend route pay events to its callback without going through startPay.
	 */
	public static void setPayInfo(PayInfo payInfo) {
		PywSdkManager.payInfo = payInfo;
	}

	/**
	 * Skips the pay-point lookup, sends no product_id and always opens the charge center with
	 * true, the flag startPay sets only for price-0 points.
	 */
	public final void startCharge(SFOrder order, PayInfo payInfo) {
		PywSdkManager.payInfo = payInfo;

		JSONObject tempobj = new JSONObject();
		try {
			tempobj.put("order_id", order.orderId);
			tempobj.put("roles_nick", PywConfig.roleInfo.roleName);
			tempobj.put("area_name", PywConfig.roleInfo.zoneName);
			tempobj.put("area_num", PywConfig.roleInfo.zoneId);
			tempobj.put("channel", "pyw");
			tempobj.put("product_desc", payInfo.callbackInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SFMoney money = SFMoney.createFromRMBFen(new BigDecimal( payInfo.unitPrice));
		money = money.multiply(new BigDecimal(payInfo.defaultCount));
		int payMoney = money.valueOfRMBYuan().intValue();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_name", payInfo.itemName);// 付款信息
		params.put("pay_money", payMoney);// 金额
		params.put("order_id", order.orderId);// 订单号
		params.put("product_extra", tempobj.toString());
		params.put("role_name", PywConfig.roleInfo.roleName);
		params.put("service_area", PywConfig.roleInfo.zoneName);// 区服
		PYWPlatform.openChargeCenter((Activity)context, params, true);

	}

}
