/*
 * Runs HTTP GET requests on background threads and reports progress through TaskState values.
 */
package com.belsanex.cn.ganga.net;

import com.belsanex.cn.ganga.task.HttpTask;
import com.belsanex.cn.ganga.util.DataBuffer;
import com.belsanex.cn.ganga.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

/** Runs HTTP requests on a background thread. */
public final class HttpHelper {

	/**
	 * GETs url: listener hears Started, then Finished once the body is in buffer, or Error when
	 * the request fails or the status is not 200.
	 */
	public void get(final String url, final DataBuffer buffer, final TaskStateListener listener) {
		// Each call starts a new thread, so calls can run concurrently and get() returns at once.
		new Thread() {
			@Override
			public void run() {
				listener.onStateChanged(TaskState.Started);
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						// Any status other than 200 ends in Error without reading the body.
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							listener.onStateChanged(TaskState.Error);
							return;
						}
						// Copies the body into buffer using the reported content length in
						// 4096-byte chunks; HttpTaskTest shows copyStream throwing IOException if
						// the stream ends early.
						HttpTask.copyStream(connection.getInputStream(),
								connection.getContentLength(), buffer, 4096, null);
					} finally {
						// Closed in finally, so the connection is released on the non-200 return
						// and on exceptions as well.
						connection.disconnect();
					}
				} catch (Throwable e) {
					Logger.error("ga", e.toString());
					listener.onStateChanged(TaskState.Error);
					return;
				}
				// Reached only after the body is copied and the connection is closed, so a
				// Finished listener can read buffer at once.
				listener.onStateChanged(TaskState.Finished);
			}
		}.start();
	}
}
