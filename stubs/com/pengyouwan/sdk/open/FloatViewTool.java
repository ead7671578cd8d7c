/*
 * Show, hide and destroy only set flags, and once destroyed it stays destroyed.
 */
package com.pengyouwan.sdk.open;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for the PYW platform's float view (sign-in service UI, not drawn): one per activity. */
public final class FloatViewTool {

	private static final Map<Activity, FloatViewTool> tools = new WeakHashMap<Activity, FloatViewTool>();

	private boolean showing;

	private boolean destroyed;

	public static FloatViewTool instance(Activity activity) {
		FloatViewTool tool = tools.get(activity);
		if (tool == null) {
			tool = new FloatViewTool();
			tools.put(activity, tool);
		}
		return tool;
	}

	public void showFloatView() {
		showing = true;
	}

	public void hideFloatView() {
		showing = false;
	}

	public void destroyFloatView() {
		showing = false;
		destroyed = true;
	}

	public boolean isShowing() {
		return showing;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
