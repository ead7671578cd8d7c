/*
 * Maps host activity lifecycle calls onto the platform SDK and the float view kept in
 * PywSdkManager. onCreate starts the SDK, onResume and onStop show and hide the float view, and
 * onDestroy removes it and ends the process; the remaining callbacks are empty.
 */
package com.belsanex.cn.ganga.pyw.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zalnevex.open.support.PYWPlatform;
import com.belsanex.cn.ganga.base.IActivityStub;

public final class PywActivityStub implements IActivityStub {

	@Override
	public final void applicationInit(Activity activity) {
	}

	@Override
	public final void applicationDestroy(Activity activity) {
		
	}

	@Override
	public final void onCreate(Activity activity) {
		// The listener given to the SDK is a fresh PywSdkManager, not the getInstance one; they
		// share the static listener, pay info and float view fields but keep separate contexts.
		PYWPlatform.initSDK(activity.getApplication(), activity, new PywSdkManager(activity));
		PYWPlatform.setCallback();
		
	}
	
	

	@Override
	public final void onNewIntent(Intent intent) {
		
		
	}

	@Override
	public final void onPause(Activity activity) {
		
	}

	@Override
	public final void onRestart(Activity activity) {
		Log.e("pyw", "onRestart");
	}
	
	@Override
	public final void onStop(Activity activity) {
		//隐藏悬浮view
		Log.e("pyw", "onStop");
		PywSdkManager.getInstance(activity).hideFloatView(activity);
	}

	@Override
	public final void onDestroy(Activity activity) {
		PywSdkManager.getInstance(activity);
		PywSdkManager.destroyFloatView();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public final void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		
	}

	@Override
	public final void onResume(Activity activity) {
		Log.e("sfwarning", "onresume");
		PywSdkManager.getInstance(activity).showFloatView();
	}
}
