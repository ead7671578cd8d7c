/*
 * Robolectric checks of start-up. The splash shows white, then after
 * SFOnlineSplashActivity.SPLASH_MILLIS of looper time it starts AppActivity and finishes. A
 * logged-in AppActivity shows the float view while running and hides it when stopped, reports
 * pause and resume to TalkingDataGA, and on destroy removes the view and kills its process.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.ViewGroup;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;
import com.pengyouwan.sdk.open.FloatViewTool;
import com.tendcloud.tenddata.TalkingDataGA;
import com.zalnevex.entity.UserParams;
import com.zalnevex.manager.SdkManager;
import com.zm.analytics.TDSdk;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashShowsItsColourThenStartsAppActivity() {
		MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// 0xffffffff is opaque white; the cast fails unless the content's first child has a plain
		// colour background.
		assertEquals(0xffffffff, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Advances the paused main-looper clock by exactly the delay; with any less, no started
		// intent would be found.
		ShadowLooper.idleMainLooper(SFOnlineSplashActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		AppActivity app = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		assertSame(app, AppActivity.s_instance);
	}

	@Test
	public void lifecycleReachesTheAdapterAndAnalytics() throws Exception {
		ActivityController<AppActivity> controller = TestApp.controller();
		AppActivity app = controller.get();
		TDSdk.SetInitInfo("player", "pyw");
		// A non-null account lets the stubbed login succeed, and the float view check below
		// depends on that.
		SdkManager.account = new UserParams("u1", "token");
		SFOnlineHelper.setLoginListener(app, new TestApp.Recorder());
		SFOnlineHelper.login(app, null);
		FloatViewTool floatView = FloatViewTool.instance(app);
		assertTrue(floatView.isShowing());

		// Emptied so the log holds only this one pause and resume cycle.
		TalkingDataGA.calls.clear();
		controller.pause().stop();
		assertFalse(floatView.isShowing());
		controller.restart().resume();
		assertTrue(floatView.isShowing());
		assertEquals("[onPause[], onResume[]]", TalkingDataGA.calls.toString());

		controller.pause().stop().destroy();
		assertTrue(floatView.isDestroyed());
		// ShadowProcess only records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
