/*
 * Static entry point that the game calls for lifecycle, login, payment, exit and role data. Each
 * call goes through a lazily created adapter factory whose class is loaded by name, then to the
 * matching part. The extended payment part is loaded by a second class name and cached on its own.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.pyw.config.ResourceNames;

/** The game's entry to the channel adapter, which is loaded once by class name. */
public final class SFOnlineHelper {

	/**
	 * Created on the first forwarded call and kept for the life of the process.
	 */
	private static IAdapterFactory factory;

	private static IPayExtend payExtend;

	private static IAdapterFactory factory() {
		if (factory == null) {
			// The class name is held as bytes and turned into a String using the platform's
			// default charset.
			factory = (IAdapterFactory) newInstance(ResourceNames.primaryName);
		}
		return factory;
	}

	private static Object newInstance(byte[] className) {
		try {
			// The class needs a no-argument constructor; any reflection failure becomes an
			// IllegalStateException at the first call. A class of the wrong type instead fails the
			// cast in the caller with a ClassCastException.
			return Class.forName(new String(className)).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void onCreate(Activity activity) {
		// Also creates the factory if no earlier call has done so.
		factory().activityStub().onCreate(activity);
	}

	public static void onPause(Activity activity) {
		factory().activityStub().onPause(activity);
	}

	public static void onResume(Activity activity) {
		factory().activityStub().onResume(activity);
	}

	public static void onStop(Activity activity) {
		factory().activityStub().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		factory().activityStub().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		factory().activityStub().onDestroy(activity);
	}

	public static void login(Activity activity, Object extra) {
		factory().userManager().login(activity, extra);
	}

	public static void logout(Activity activity, Object extra) {
		factory().userManager().logout(activity, extra);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		factory().userManager().setUserListener(activity, listener);
	}

	public static void pay(Context context, PayInfo payInfo) {
		factory().charger().pay(context, payInfo);
	}

	public static void charge(Context context, PayInfo payInfo) {
		factory().charger().charge(context, payInfo);
	}

	public static void payExtend(Context context, PayInfo payInfo) {
		// Loaded independently of the factory, so payExtend works even if no other call has been
		// made.
		if (payExtend == null) {
			payExtend = (IPayExtend) newInstance(ResourceNames.secondaryName);
		}
		payExtend.payExtend(context, payInfo);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		factory().exiter().exit(activity, listener);
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		factory().extend().setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Context context, String key, Object data) {
		factory().extend().setData(context, key, data);
	}
}
