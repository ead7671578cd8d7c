/*
 * Shows the SDK splash on a white background. When the splash stops, it starts AppActivity and
 * finishes itself, so Back does not return to the splash.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class MySplashActivity extends SFOnlineSplashActivity{

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	public void onSplashStop(){
		Intent intent = new Intent(this, AppActivity.class);
		startActivity(intent);
		this.finish();
	}

}
