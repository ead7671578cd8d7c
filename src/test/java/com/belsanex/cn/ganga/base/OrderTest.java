/*
 * Robolectric tests of the order-then-pay flow: each test starts the app, pays or charges through
 * SFOnlineHelper, and waits for the game's listener to record events. They then check the order
 * the order server recorded and the parameters the platform stub received. Shipped pay points (see
 * PywConfigTest) decide whether a product or a custom amount is used.
 */
package com.belsanex.cn.ganga.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.zalnevex.open.support.PYWPlatform;

import java.util.Map;

import orderserver.OrderServer;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.cocos2dx.lua.TestApp.Recorder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	private AppActivity app;

	private final Recorder game = new Recorder();

	@Before
	public void start() throws Exception {
		// Starts the app and returns its activity.
		app = TestApp.start();
		// Role data is set first, because the charge parameters carry the role in product_extra.
		SFOnlineHelper.setRoleData(app, "r1", "Hero", "3", "z1", "Zone 1");
		// Cleared so that every test sees only the charge it makes.
		PYWPlatform.chargeParams = null;
	}

	@After
	public void unpaid() {
		// Resets the stub's pay result after each test so that a paid answer set in one test does
		// not carry over; OrderTest shows 5 ending as "pay faild".
		PYWPlatform.payResult = 5;
	}

	private <T extends PayInfo> T payInfo(T payInfo, String itemName, int unitPrice) {
		payInfo.itemName = itemName;
		payInfo.unitPrice = unitPrice;
		// With count 2 every total is twice unitPrice: 300 fen gives 600 fen, which is 6 yuan.
		payInfo.defaultCount = 2;
		payInfo.callbackInfo = "cb";
		payInfo.payCallback = game;
		return payInfo;
	}

	private void awaitResult(int events) throws InterruptedException {
		// Payment results arrive on the main thread from a background request, so the test waits
		// until the listener has recorded this many events.
		TestApp.await(() -> game.events.size() == events);
	}

	private String lastOrderId() {
		// The order server numbers orders by count, so the newest id is "order-" plus the number
		// of orders.
		return "order-" + TestApp.orders.orders.size();
	}

	@Test
	public void payAtAPayPointOpensTheChargeCenterWithTheOrder() throws Exception {
		// Gold60 at 300 fen times 2 is 600 fen, which matches pay point 101 at 600, so the product
		// is 101 and pay_money is 6.
		SFOnlineHelper.pay(app, payInfo(new PayInfo(), "Gold60", 300));
		awaitResult(2);
		String orderId = lastOrderId();
		// The order id comes first, then the stub's default result, which is a failure.
		assertEquals("[order:" + orderId + ", failed:pay faild]", game.events.toString());
		assertEquals("Gold60", TestApp.orders.orders.get(orderId).get("itemName"));
		Map<String, Object> params = PYWPlatform.chargeParams;
		assertEquals("101", params.get("product_id"));
		assertEquals(6, params.get("pay_money"));
		assertEquals(orderId, params.get("order_id"));
		assertTrue(params.get("product_extra").toString().contains("\"roles_nick\":\"Hero\""));
		assertFalse(PYWPlatform.customAmount);
	}

	@Test
	public void aPaidAnswerReachesOnSuccess() throws Exception {
		// A result of 2 makes the stub answer as paid.
		PYWPlatform.payResult = 2;
		SFOnlineHelper.pay(app, payInfo(new PayInfo(), "Gold300", 1500));
		awaitResult(2);
		assertEquals("success:pay success", game.events.get(1));
	}

	@Test
	public void aPriceZeroPointTakesACustomAmountAndNoMatchOpensNothing() throws Exception {
		// Recharge has price 0 among the pay points, so any total is taken as a custom amount: 150
		// times 2 is 300 fen, which is 3 yuan.
		SFOnlineHelper.pay(app, payInfo(new PayInfo(), "Recharge", 150));
		awaitResult(2);
		assertTrue(PYWPlatform.customAmount);
		assertEquals(3, PYWPlatform.chargeParams.get("pay_money"));

		PYWPlatform.chargeParams = null;
		// Gold60 at 301 times 2 is 602 fen, which does not match the point's 600, so no charge is
		// opened and only the result event arrives.
		SFOnlineHelper.pay(app, payInfo(new PayInfo(), "Gold60", 301));
		awaitResult(3);
		assertNull(PYWPlatform.chargeParams);
	}

	@Test
	public void chargeOpensACustomAmountWithoutAProduct() throws Exception {
		// 500 times 2 is 1000 fen, which is 10 yuan, with no product id because charge bypasses
		// pay points.
		SFOnlineHelper.charge(app, payInfo(new PayInfo(), "Gems", 500));
		awaitResult(2);
		assertEquals(lastOrderId(), PYWPlatform.chargeParams.get("order_id"));
		assertEquals(10, PYWPlatform.chargeParams.get("pay_money"));
		assertFalse(PYWPlatform.chargeParams.containsKey("product_id"));
		assertTrue(PYWPlatform.customAmount);
	}

	@Test
	public void payExtendSendsItsItemCodeAndPriceMode() throws Exception {
		// fixprice must not open a custom amount; any other paytype, here "custom", must.
		String[] paytypes = { "fixprice", "custom" };
		for (int i = 0; i < paytypes.length; i++) {
			PayExtendInfo info = payInfo(new PayExtendInfo(), "Skin", 600);
			info.itemCode = "77";
			info.remain = "{\"paytype\":\"" + paytypes[i] + "\"}";
			SFOnlineHelper.payExtend(app, info);
			awaitResult(i + 1);
			// The decimal itemCode reaches the platform as the int 77.
			assertEquals(77, PYWPlatform.chargeParams.get("product_id"));
			assertEquals(lastOrderId(), PYWPlatform.chargeParams.get("order_id"));
			assertEquals(i == 1, PYWPlatform.customAmount);
		}
	}

	@Test
	public void anOrderThatFailsReachesOnFailed() throws Exception {
		// With no itemName the game hears a single failure and no charge is made.
		SFOnlineHelper.pay(app, payInfo(new PayInfo(), null, 600));
		awaitResult(1);

		// A stopped server gives a URL that refuses connections, which exercises the
		// request-failure path.
		OrderServer down = new OrderServer();
		down.stop();
		String server = System.getProperty(Charger.ORDER_SERVER);
		System.setProperty(Charger.ORDER_SERVER, down.url());
		try {
			SFOnlineHelper.pay(app, payInfo(new PayInfo(), "Gold60", 300));
			awaitResult(2);
		} finally {
			// Restored in finally so that later tests use the real order server even if this one
			// fails.
			System.setProperty(Charger.ORDER_SERVER, server);
		}
		assertEquals("[failed:, failed:]", game.events.toString());
		// Neither failure may open a charge.
		assertNull(PYWPlatform.chargeParams);
	}
}
