/*
 * Creates a payment order on the order server before a channel payment is opened. createOrder
 * builds a GET URL from the server system property and payInfo, then hands it to an HttpTask,
 * whose helper runs the request on a background thread. The task's listener posts the outcome to
 * the main looper, so both DoAfter callbacks run on the UI thread. Subclasses implement ICharger's
 * pay and charge on top of this.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.net.TaskState;
import com.belsanex.cn.ganga.task.HttpTask;

import java.net.URLEncoder;

/** Pays through an order that the order server creates first. */
public abstract class Charger implements ICharger {

	/** The system property that holds the order server's URL. */
	public static final String ORDER_SERVER = "ganga.order.server";

	/** The code of the order server's answer. */
	public static final int ORDER_CODE = 0x1001;

	/**
	 * Asks the order server for an order for payInfo. With an answer, doAfter.afterSuccess gets
	 * the order on the main thread; otherwise doAfter.afterFailed.
	 */
	protected static void createOrder(Context context, PayInfo payInfo, final DoAfter doAfter,
			Object extra) {
		// HttpHelper reports from its own thread, and the missing-server branch reports from the
		// caller's thread; posting through this handler gives doAfter one thread in every case.
		final Handler main = new Handler(Looper.getMainLooper());
		HttpTask task = new HttpTask();
		// A response counts only if it holds a message with this code; HttpTaskTest shows that a
		// message of another code ends as a failure.
		task.code = ORDER_CODE;
		task.listener = new IHttpListener() {
			@Override
			public void response(final boolean success, final IPR result, final String message) {
				main.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							// The payload is a 2-byte big-endian length followed by that many
							// UTF-8 bytes, so 00 02 'i' 'd' gives the order id "id".
							doAfter.afterSuccess(new SFOrder(result.readUTF8AsStringWithLength(2)));
						} else {
							doAfter.afterFailed(message, null);
						}
					}
				});
			}
		};
		String server = System.getProperty(ORDER_SERVER);
		// With no server configured, no request is made; HttpTaskTest shows that an Error state
		// reaches the listener as a failure, so doAfter.afterFailed still runs on the main thread.
		if (server == null) {
			task.onStateChanged(TaskState.Error);
			return;
		}
		// unitPrice and defaultCount are ints and need no encoding; unitPrice 300 and count 2 give
		// "?unitPrice=300&count=2".
		StringBuilder url = new StringBuilder(server).append("?unitPrice=")
				.append(payInfo.unitPrice).append("&count=").append(payInfo.defaultCount);
		try {
			// A null itemName or callbackInfo leaves its parameter out of the URL rather than
			// sending an empty one.
			if (payInfo.itemName != null) {
				url.append("&itemName=").append(URLEncoder.encode(payInfo.itemName, "UTF-8"));
			}
			if (payInfo.callbackInfo != null) {
				url.append("&callbackInfo=").append(URLEncoder.encode(payInfo.callbackInfo, "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this is reached only if that rule is broken.
			throw new IllegalStateException(e);
		}
		// The task is also the state listener, so the helper's Started, Finished or Error states
		// go through the task to the listener above.
		task.helper.get(url.toString(), task.dataHelper, task);
	}
}
