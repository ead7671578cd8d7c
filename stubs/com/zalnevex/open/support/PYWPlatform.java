/*
 * Every event goes synchronously, inside the call that causes it, to the listener from initSDK, so
 * initSDK must come first. setCallback must precede openLogin so that login results become events
 * 1 and 4. Activity arguments are ignored.
 */
package com.zalnevex.open.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalnevex.manager.SdkManager;
import com.zalnevex.open.IUserListener;
import com.zalnevex.open.PYWUser;
import com.zalnevex.plugin.excutecallback.PYWLoginExcuteCallback;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the PYW platform SDK (a sign-in and billing service, not rebuilt). Its results reach
 * the OnSDKEventListener given to initSDK as events: 1 login (sdk_extra_user), 4 login failed
 * (sdk_extra_erro), 3 account logout, 5 unpaid and 2 paid (sdk_extra_orderid), 7 exit, 8 role
 * reported. The charge center answers unpaid unless a test's own call sets payResult.
 */
public final class PYWPlatform {

	private static OnSDKEventListener eventListener;

	private static final SdkManager manager = new SdkManager();

	private static IUserListener userListener;

	private static PYWUser currentUser;

	/** The charge center's answer: 5, unpaid. */
	public static int payResult = 5;

	/** What the last openChargeCenter and getRoleMessage were given. */
	public static Map<String, Object> chargeParams, roleParams;

	public static boolean customAmount;

	public static void initSDK(Application application, Activity activity,
			OnSDKEventListener listener) {
		eventListener = listener;
	}

	/** Turns login results into events 1 and 4. */
	public static void setCallback() {
		userListener = new IUserListener() {
			@Override
			public void onLoginSuccess(PYWUser user) {
				currentUser = user;
				send(1, "sdk_extra_user", user);
			}

			@Override
			public void onLoginFail(int code, String message) {
				send(4, "sdk_extra_erro", message);
			}
		};
	}

	/** Signs in SdkManager.account, as the login screen would. */
	public static void openLogin(Activity activity) {
		PYWLoginExcuteCallback login = new PYWLoginExcuteCallback(manager, userListener) {
		};
		if (SdkManager.account == null) {
			login.onExecutionFailure(-1, "no account");
		} else {
			login.onExecutionSuccess(SdkManager.account);
		}
	}

	public static User getCurrentUser() {
		return manager.loggedIn ? currentUser : null;
	}

	/** The account's logout from the float view. */
	public static void logout() {
		manager.loggedIn = false;
		send(3, null, null);
	}

	public static void exit(Activity activity) {
		send(7, null, null);
	}

	public static void getRoleMessage(Activity activity, Map<String, Object> params) {
		roleParams = params;
		send(8, null, null);
	}

	public static void openChargeCenter(Activity activity, Map<String, Object> params,
			boolean isCustomAmount) {
		chargeParams = params;
		customAmount = isCustomAmount;
		send(payResult, "sdk_extra_orderid", (Serializable) params.get("order_id"));
	}

	private static void send(int eventCode, String key, Serializable value) {
		Bundle extra = new Bundle();
		extra.putSerializable(key, value);
		eventListener.onEvent(eventCode, extra);
	}
}
