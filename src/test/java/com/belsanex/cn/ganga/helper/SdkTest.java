/*
 * Robolectric tests of login, logout, exit and role reporting through SFOnlineHelper against
 * platform stubs. The Recorder is both login and exit listener, so its event list shows the order
 * in which callbacks arrived.
 */
package com.belsanex.cn.ganga.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.pyw.config.PywConfig;
import com.pengyouwan.sdk.open.FloatViewTool;
import com.zalnevex.entity.UserParams;
import com.zalnevex.manager.SdkManager;
import com.zalnevex.open.support.PYWPlatform;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.cocos2dx.lua.TestApp.Recorder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	private AppActivity app;

	private final Recorder game = new Recorder();

	@Before
	public void start() throws Exception {
		app = TestApp.start();
		// Registered before each test so that login and logout results reach the Recorder.
		SFOnlineHelper.setLoginListener(app, game);
	}

	private void login(UserParams account) {
		// The account the SDK stub will log in as; null makes it fail.
		SdkManager.account = account;
		SFOnlineHelper.login(app, "game");
	}

	@Test
	public void loginGivesTheGameAUserWithTheEncodedToken() {
		// The expected token is the channel token in encoded form, not the raw value.
		login(new UserParams("u42", "??>"));
		assertEquals("[login:game]", game.events.toString());
		assertEquals("u42", game.user.channelUserId);
		assertEquals("Pz8-_V109", game.user.token);
		// A successful login also shows the floating view.
		assertTrue(FloatViewTool.instance(app).isShowing());
	}

	@Test
	public void loginWithoutAnAccountFails() {
		login(null);
		assertEquals("[loginFailed:no account:game]", game.events.toString());
	}

	@Test
	public void gameAndPlatformLogoutReachTheGame() {
		SFOnlineHelper.logout(app, "bye");
		// A logout started by the platform reaches the game as well, with "onLogout" as extra.
		PYWPlatform.logout();
		assertEquals("[logout:bye, logout:onLogout]", game.events.toString());
	}

	@Test
	public void exitReportsTheRoleFirstOnlyWhenLoggedIn() {
		// Exit reports the role to the platform only while a user is logged in; after a platform
		// logout it does not.
		login(new UserParams("u1", "t"));
		PYWPlatform.roleParams = null;
		SFOnlineHelper.exit(app, game);
		assertNotNull(PYWPlatform.roleParams);

		PYWPlatform.logout();
		PYWPlatform.roleParams = null;
		SFOnlineHelper.exit(app, game);
		assertNull(PYWPlatform.roleParams);
		assertEquals("[login:game, exit:true, logout:onLogout, exit:true]", game.events.toString());
	}

	@Test
	public void roleDataIsStoredAndTheReportKeysReachThePlatform() {
		// setRoleData stores the values in PywConfig.roleInfo.
		SFOnlineHelper.setRoleData(app, "r1", "Hero", "3", "z1", "Zone 1");
		assertEquals("Hero", PywConfig.roleInfo.roleName);
		assertEquals("Zone 1", PywConfig.roleInfo.zoneName);

		List<Object> reported = new ArrayList<Object>();
		// Only enterServer, LevelUp and createrole send a report; "other" is only stored.
		for (String key : new String[] { "enterServer", "LevelUp", "createrole", "other" }) {
			PYWPlatform.roleParams = null;
			// setData takes a JSON string and updates the stored role from its fields whatever the
			// key.
			SFOnlineHelper.setData(app, key, "{\"roleName\":\"" + key + "\",\"roleLevel\":\"9\"}");
			assertEquals(key, PywConfig.roleInfo.roleName);
			reported.add(PYWPlatform.roleParams == null ? null : PYWPlatform.roleParams.get("roleName"));
		}
		assertEquals("[enterServer, LevelUp, createrole, null]", reported.toString());
		assertEquals("9", PywConfig.roleInfo.roleLevel);
		assertEquals("1", PywConfig.roleInfo.zoneId);
	}
}
