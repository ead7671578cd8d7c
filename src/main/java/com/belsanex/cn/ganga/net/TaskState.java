/*
 * Stages an HttpTask goes through; HttpTaskTest shows that only Finished can end in success.
 */
package com.belsanex.cn.ganga.net;

public enum TaskState {
	Started, Finished, Canceled, Error, Stopped
}
