/*
 * Entry point the game calls first: it keeps the action callback and starts the adapter through
 * SFOnlineHelper.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;

/** The game's start of the SDK. */
public final class SFLuaAdaper {

	/** Runs actions for Lua on the game's thread. */
	public static SFActionCallback actionCallback;

	public static void init(Activity activity, SFActionCallback callback) {
		// Stored before onCreate so that the callback is already set when the adapter starts.
		actionCallback = callback;
		SFOnlineHelper.onCreate(activity);
	}
}
