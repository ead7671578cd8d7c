/*
 * Lifecycle hooks that an adapter implements. SFOnlineHelper forwards the game activity's create,
 * pause, resume, stop, restart and destroy calls to the matching method.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/** Receives the game activity's lifecycle for the channel SDK. */
public interface IActivityStub {

	void applicationInit(Activity activity);

	void applicationDestroy(Activity activity);

	void onCreate(Activity activity);

	void onNewIntent(Intent intent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	/**
	 * Takes the arguments in the same order as Activity.onActivityResult, plus the activity
	 * itself.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onResume(Activity activity);
}
