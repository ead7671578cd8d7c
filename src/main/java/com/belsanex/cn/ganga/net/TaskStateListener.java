/*
 * Implemented by HttpTask, which HttpHelper calls as a request moves through its states.
 */
package com.belsanex.cn.ganga.net;

public interface TaskStateListener {

	void onStateChanged(TaskState state);
}
