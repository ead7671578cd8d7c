/*
 * Robolectric tests of TDSdk against a TalkingDataGA stub that records calls. Calls made before
 * SetInitInfo must record nothing; after it, each call must reach the stub with converted values
 * and the account must be filled in.
 */
package com.zm.analytics;

import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TDSdkTest {

	private static void play() {
		TDSdk.SetUsetInfo("u1", 7, 3, "Server 3");
		TDSdk.SetGameMission(1, "m1", "");
		TDSdk.SetGameMission(2, "m1", "");
		TDSdk.SetGameMission(3, "m2", "timeout");
		TDSdk.onPurchase("sword", 2, 50);
		TDSdk.onUse("sword", 1);
		TDSdk.ChargeRequest("o1", "gems", 600, 60);
		TDSdk.ChargeSuccess("o1");
	}

	@Test
	public void nothingIsRecordedBeforeSetInitInfo() throws Exception {
		TestApp.start();
		// Forces TDSdk back to its uninitialised state, since an earlier test may have initialised
		// it.
		TDSdk.isInit = false;
		TalkingDataGA.calls.clear();
		play();
		// Even SetAccount records nothing before initialisation.
		TDSdk.SetAccount("1", "-1", "Server 1");
		assertEquals("[]", TalkingDataGA.calls.toString());
	}

	@Test
	public void callsReachTheAnalyticsWithTheirValues() throws Exception {
		TestApp.start();
		TalkingDataGA.calls.clear();
		TDSdk.SetInitInfo("player", "pyw");
		play();
		// Mission states 1, 2 and 3 become begin, complete and fail; the "timeout" cause reaches
		// onFailed as the fixed text shown. The charge of 600 fen reaches the stub as 6.0 CNY.
		assertEquals("[init[YOUR_TALKINGDATA_APP_ID, pyw], onResume[], setAccount[3], onBegin[m1], "
				+ "onCompleted[m1], onFailed[m2, 死亡], onPurchase[sword, 2, 50], onUse[sword, 1], "
				+ "onChargeRequest[o1, gems, 6.0, CNY, 60, pyw], onChargeSuccess[o1]]",
				TalkingDataGA.calls.toString());
		TDGAAccount account = TDSdk.account;
		// SetUsetInfo filled the account: server name, the name from SetInitInfo, registered type
		// and level 7.
		assertEquals("Server 3 player REGISTERED 7", account.gameServer + " " + account.accountName
				+ " " + account.accountType + " " + account.level);

		TDSdk.SetAccount("1", "-1", "Server 1");
		// SetAccount with "-1" gives an anonymous account.
		assertEquals(TDGAAccount.AccountType.ANONYMOUS, TDSdk.account.accountType);
	}
}
