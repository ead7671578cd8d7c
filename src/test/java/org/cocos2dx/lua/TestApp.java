/*
 * Shared set-up for the Robolectric tests. The first controller call starts one OrderServer and
 * puts its URL in the system property named by Charger.ORDER_SERVER; each call then builds a
 * set-up AppActivity. await drives the main looper while other threads work, and Recorder turns
 * SDK callbacks into strings a test can compare.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app with its order server, and hears what the SDK tells the game. */
public final class TestApp {

	/**
	 * Static and never stopped here, so later calls reuse it and its orders add up across tests.
	 */
	public static OrderServer orders;

	public static ActivityController<AppActivity> controller() throws IOException {
		if (orders == null) {
			orders = new OrderServer();
			// Set before the activity is built, so set-up code that reads the property finds the
			// server.
			System.setProperty(Charger.ORDER_SERVER, orders.url());
		}
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	public static AppActivity start() throws IOException {
		return controller().get();
	}

	/** Runs the main looper until done holds, for five seconds at most. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 50 ms, then runs what other threads posted; 100 rounds make the five
		// seconds. done is asked once more after the loop so that a timeout fails.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	public static final class Recorder implements SFOnlineLoginListener, SFOnlineExitListener,
			SFOnlinePayResultListener {

		public final List<String> events = new ArrayList<String>();

		public SFOnlineUser user;

		public void onLoginSuccess(SFOnlineUser user, Object extra) {
			this.user = user;
			events.add("login:" + extra);
		}

		public void onLoginFailed(String errorMsg, Object extra) {
			events.add("loginFailed:" + errorMsg + ":" + extra);
		}

		public void onLogout(Object extra) {
			events.add("logout:" + extra);
		}

		public void onSDKExit(boolean exit) {
			events.add("exit:" + exit);
		}

		public void onSuccess(String message) {
			events.add("success:" + message);
		}

		public void onFailed(String message) {
			events.add("failed:" + message);
		}

		public void onOderNo(String orderId) {
			events.add("order:" + orderId);
		}
	}
}
