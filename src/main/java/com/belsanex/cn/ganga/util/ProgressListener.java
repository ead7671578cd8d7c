/*
 * Optional progress callback for the copy helpers; HttpHelper passes null.
 */
package com.belsanex.cn.ganga.util;

public interface ProgressListener {

	/** Hears that count more bytes have been copied. */
	void onProgress(int count);
}
