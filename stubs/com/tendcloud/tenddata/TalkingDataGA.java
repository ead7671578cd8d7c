/*
 * The context and activity arguments are ignored; only names and values are logged.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for TalkingData's game analytics (a service that records; this one sends nothing). Each
 * call of its classes is kept in calls, in order, as its name and values.
 */
public final class TalkingDataGA {

	public static final List<String> calls = new ArrayList<String>();

	static void record(String call, Object... values) {
		calls.add(call + Arrays.toString(values));
	}

	public static void init(Context context, String appId, String channelId) {
		record("init", appId, channelId);
	}

	public static void onPause(Activity activity) {
		record("onPause");
	}

	public static void onResume(Activity activity) {
		record("onResume");
	}
}
