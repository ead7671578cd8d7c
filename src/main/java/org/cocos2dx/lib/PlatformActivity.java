/*
 * Base activity that connects the SDK's Lua adapter and TDSdk to this instance. It passes each
 * lifecycle callback to SFOnlineHelper, and passes pause and resume to TDSdk as well.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import com.belsanex.cn.ganga.base.SFActionCallback;
import com.belsanex.cn.ganga.base.SFLuaAdaper;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.zm.analytics.TDSdk;

import org.cocos2dx.lua.AppActivity;

public class PlatformActivity extends Activity{
	public static AppActivity s_instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs the running activity to be an AppActivity, or it throws
		// ClassCastException; other code reaches the activity through this static field.
		s_instance = (AppActivity)this ;
		SFLuaAdaper.init(this ,new SFActionCallback() {
			@Override
			public void callback(Runnable action) {
				// Actions from the adapter run on the game's GL thread, not the UI thread.
				s_instance.runOnGLThread(action);
			}
		});
		
		TDSdk.Init(this, this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
		TDSdk.onPause(this);		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(this);
		TDSdk.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}
	
}
