/*
 * SdkTest shows the exit reported as true.
 */
package com.belsanex.cn.ganga.helper;

/** The game's listener for the channel's exit. */
public interface SFOnlineExitListener {

	void onSDKExit(boolean exit);
}
