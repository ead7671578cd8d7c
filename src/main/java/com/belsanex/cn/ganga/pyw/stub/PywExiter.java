/*
 * Stores the caller's listener statically and then opens the SDK exit flow. PywSdkManager.onEvent
 * reads that listener on event 7 and falls back to finishing and exiting when it is null.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;

import com.zalnevex.open.support.PYWPlatform;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class PywExiter implements IExiter {
	public static SFOnlineExitListener exitListener;

	@Override
	public final void exit(Activity activity, SFOnlineExitListener exitListener) {
		PywExiter.exitListener = exitListener;
		PYWPlatform.exit(activity);
	}
}
