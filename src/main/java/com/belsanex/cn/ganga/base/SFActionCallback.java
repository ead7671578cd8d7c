/*
 * Lets SDK code hand work back to the thread that the game's engine runs on.
 */
package com.belsanex.cn.ganga.base;

/** Runs an action on the game's thread. */
public interface SFActionCallback {

	void callback(Runnable action);
}
