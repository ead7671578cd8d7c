/*
 * Game activity built on PlatformActivity; it adds a storage check and runs engine actions on the
 * UI thread.
 */
package org.cocos2dx.lua;

import android.os.Environment;

import org.cocos2dx.lib.PlatformActivity;

/** The game's main activity. The Cocos2d-x engine that draws in it is not part of this project. */
public class AppActivity extends PlatformActivity {

	public static boolean isSDCardExist() {
		// True only when external storage is mounted with read and write access.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Runs an action for the engine; with no GL thread here, on the UI thread. */
	public void runOnGLThread(Runnable action) {
		runOnUiThread(action);
	}
}
