/*
 * Delegates login and listener registration to the shared PywSdkManager and keeps its own copy of
 * the listener. logout never reaches the SDK and only forwards through onLogout, and the relay
 * methods do nothing without a listener.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public class PywUserManager implements IUserManager, SFOnlineLoginListener {

	private SFOnlineLoginListener userListener;

	@Override
	public final void login(final Activity ctx, Object extra) {
		PywSdkManager.getInstance(ctx).login(ctx, extra);
	}

	@Override
	public void logout(Activity activity, Object extra) {
		onLogout(extra);
	}

	@Override
	public final void setUserListener(Activity ctx,
			SFOnlineLoginListener userListener) {

		// SDK login events reach the listener through PywSdkManager's static field; this copy
		// serves only the relay methods below.
		PywSdkManager.getInstance(ctx).setUserListener(ctx, userListener);
		this.userListener = userListener;

	}

	@Override
	public final void onLogout(Object extra) {
		if (null != userListener) {
			userListener.onLogout(extra);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object extra) {
		if (null != userListener) {
			userListener.onLoginSuccess(user, extra);
		}
	}

	@Override
	public final void onLoginFailed(String errorMsg, Object extra) {
		if (null != userListener) {
			userListener.onLoginFailed(errorMsg, extra);
		}

	}

}
