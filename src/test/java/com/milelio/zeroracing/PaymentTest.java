/*
 * Tests SDK_Pay's charge point table and its payment flow. Each test starts from a launch with
 * Gift (id 0, price 10, number 20) and Coins (id 1, price 5, number 1). A payment's answer is
 * posted to the main looper, so pay idles it and then reads every OnPayed message sent so far. The
 * payload is state, name, id, price and number, plus a message when the payment did not succeed.
 * Also covered: the anti-addiction query, the real-name call and moreGame.
 */
package com.milelio.zeroracing;

import static com.milelio.zeroracing.AppStartTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.cfg.SDK_Consts;
import sdk.pay.SDK_Pay;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Before
	public void startWithChargePoints() {
		AppStartTest.launch();
		// repeats are left out, so each test sees the same two points
		SDK_Pay.appendCharingPoints("Gift|10|20");
		SDK_Pay.appendCharingPoints("Coins|5");
	}

	private static List<String> pay(String cpName) {
		SDK_Pay.doPay(cpName);
		shadowOf(Looper.getMainLooper()).idle();
		return received("OnPayed");
	}

	@Test
	public void chargePointsAreHeldByIdAndName() {
		SDK_Pay.appendCharingPoints("NoPrice");
		// Three lines are rejected: NoPrice has no price, this one has an empty name, and the next
		// repeats Gift. BadPrice and BadNumber are kept, which makes 4 points.
		SDK_Pay.appendCharingPoints("|5|1");
		SDK_Pay.appendCharingPoints("Gift|99|1");
		SDK_Pay.appendCharingPoints("BadPrice|x");
		SDK_Pay.appendCharingPoints("BadNumber|3|y");

		assertEquals(4, SDK_Pay.getTotalCpCount());
		assertEquals("Coins", SDK_Pay.getCpName(1));
		assertEquals(1, SDK_Pay.getCpID("Coins"));
		assertEquals(10, SDK_Pay.getCpPrice("Gift"));
		assertEquals(20, SDK_Pay.getCpPropNumber("Gift"));
		assertEquals(1, SDK_Pay.getCpPropNumber("Coins"));
		// A price that isn't a number is held as -1.
		assertEquals(-1, SDK_Pay.getCpPrice("BadPrice"));
		assertEquals(1, SDK_Pay.getCpPropNumber("BadNumber"));
		// The id is the position, 3, which here happens to equal BadNumber's price.
		assertEquals(3, SDK_Pay.getCpID("BadNumber"));

		// Ids outside 0 to count-1 give null.
		assertNull(SDK_Pay.getCpName(4));
		assertNull(SDK_Pay.getCpName(-1));
		assertEquals(-1, SDK_Pay.getCpID("Nope"));
		assertEquals(-1, SDK_Pay.getCpPrice("Nope"));
		assertEquals(-1, SDK_Pay.getCpPropNumber("Nope"));

		ShadowLog.clear();
		SDK_Pay.checkChargingPoints();
		// The whole table is one log entry, one "CP[id]--->name" line per point.
		assertEquals("CP[0]--->Gift\nCP[1]--->Coins\nCP[2]--->BadPrice\nCP[3]--->BadNumber\n",
				ShadowLog.getLogsForTag("SDK_Pay").get(0).msg);
	}

	@Test
	public void unpaidBillingIsReportedAsFailed() {
		// Coins gives id 1, price 5 and number 1. The billing log shows index 002 answered with
		// result code 2.
		assertEquals(List.of("Failed,Coins,1,5,1,购买失败"), pay("Coins"));
		assertTrue(ShadowLog.getLogsForTag("GameInterface").stream()
				.anyMatch(item -> item.msg.endsWith("doBilling 002 answers 2")));
	}

	@Test
	public void eachBillingAnswerReachesTheGame() {
		GameInterface.setNextBillingResult(1, "0");
		pay("Gift");
		GameInterface.setNextBillingResult(1, "10");
		pay("Gift");
		GameInterface.setNextBillingResult(3, null);
		// Code 1 with data "0" gives Success, code 1 with "10" gives Failed, and code 3 gives
		// Canceld. received keeps all three in order.
		assertEquals(List.of("Success,Gift,0,10,20", "Failed,Gift,0,10,20,短信计费超时", "Canceld,Gift,0,10,20,取消购买"),
				pay("Gift"));
	}

	@Test
	public void aSecondPayWhileOneRunsIsDropped() {
		SDK_Pay.doPay("Gift");
		// The Gift payment is still unanswered, so this call sends nothing at all.
		SDK_Pay.doPay("Coins");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Failed,Gift,0,10,20,购买失败"), received("OnPayed"));

		// once answered, the next one goes through
		assertEquals(2, pay("Coins").size());
	}

	@Test
	public void anUnknownChargePointFails() {
		assertEquals(List.of("Failed,null,-1,-1,-1,can't find charge point"), pay("Nope"));
		// A failed lookup doesn't block the next payment.
		assertEquals(2, pay("Nope").size());
	}

	@Test
	public void antiAddictionQueryAnswersAdult() {
		final SDK_Consts.AntiAddiction[] answer = new SDK_Consts.AntiAddiction[1];
		SDK_Pay.doAntiAddictionQuery(new SDK_Consts.SDK_Event_AntiAddictionQuery() {
			@Override
			public void onAntiAddictionQuery(SDK_Consts.AntiAddiction addiction) {
				answer[0] = addiction;
			}
		});
		// Checked with no idle, so the callback is called before doAntiAddictionQuery returns.
		assertEquals(SDK_Consts.AntiAddiction.Adult, answer[0]);
	}

	@Test
	public void realNameRegisterOnlyWarns() {
		ShadowLog.clear();
		SDK_Pay.doSdkRealNameRegister();
		assertEquals("此地区未实现此接口！！！", ShadowLog.getLogsForTag("SDK_Pay").get(0).msg);
		assertTrue(received("OnPayed").isEmpty());
	}

	@Test
	public void moreGameDoesNothing() {
		ShadowLog.clear();
		SDK_Pay.moreGame();
		// Not even a log line is written.
		assertTrue(ShadowLog.getLogs().isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
