/*
 * Robolectric tests of the Lua-facing helpers: DeviceInfo's fixed answers, and GTUpdate.downFile.
 * downFile downloads off the main thread into gtsapp/update.apk on external storage, reports
 * progress to the Lua function whose id it was given, then starts an install intent. Each test
 * starts AppActivity with storage mounted and an empty bridge log, then idles the main looper to
 * run what the download posts.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuaHelpersTest {

	private AppActivity app;

	@Before
	public void start() throws Exception {
		app = TestApp.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Cocos2dxLuaJavaBridge.calls.clear();
	}

	@Test
	public void deviceInfoGivesTheManifestVersion() {
		assertEquals("1.0.0", DeviceInfo.getVersion());
		assertEquals(0, DeviceInfo.getNameType());
		assertEquals(0, DeviceInfo.playVideo("intro.mp4"));
	}

	@Test
	public void updateDownloadsReportsProgressAndInstalls() throws Exception {
		// Large enough that a float ratio of the bytes read reaches 1.0 one byte early.
		byte[] apk = new byte[(1 << 25) + 1];
		// With 2^25 + 1 = 33,554,433 bytes, having read 33,554,432 gives a ratio that rounds to
		// 1.0f. This last byte is non-zero, so a file one byte short fails the comparison.
		apk[1 << 25] = 42;
		File file = new File(Environment.getExternalStorageDirectory(), "gtsapp/update.apk");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/update.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk, 0, 1 << 25);
			exchange.getResponseBody().flush();
			// Holds the last byte back for up to 200 × 50 ms = 10 s, until the client has written
			// the first 2^25 bytes, so the client sees the early 1.0 while the file is still
			// incomplete.
			for (int i = 0; i < 200 && file.length() < 1 << 25; i++) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					break;
				}
			}
			exchange.getResponseBody().write(apk, 1 << 25, 1);
			exchange.close();
		});
		server.start();
		try {
			new GTUpdate().downFile("http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk", 9);
			TestApp.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		} finally {
			server.stop(0);
		}
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		// 9 is the id given to downFile, and its final report must be 100.
		assertEquals("9:100", Cocos2dxLuaJavaBridge.calls.get(Cocos2dxLuaJavaBridge.calls.size() - 1));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void aFailedUpdateInstallsNothing() throws Exception {
		int port;
		// A port just freed has no listener, so the connection fails at once.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = closed.getLocalPort();
		}
		new GTUpdate().downFile("http://127.0.0.1:" + port + "/update.apk", 9);
		// Waits up to 5 s for the failed download to post work to the main looper.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(50);
		}
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(Cocos2dxLuaJavaBridge.calls.contains("9:100"));
	}
}
