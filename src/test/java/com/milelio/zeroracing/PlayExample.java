package com.milelio.zeroracing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sdk.pay.SDK_Pay;

/**
 * Does the game scripts' part, which Unity would play: starts the app, sets up charge points,
 * pays for one and asks to close. Run with: mvn -q test -Dtest=PlayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(SplashActivity.class).setup();

		SDK_Pay.appendCharingPoints("Gift|10|20");
		SDK_Pay.appendCharingPoints("Coins|5");
		SDK_Pay.checkChargingPoints();
		System.out.println("channel config: " + SDK_Pay.getChannelCfg());

		SDK_Pay.doPay("Gift");
		shadowOf(Looper.getMainLooper()).idle();

		SDK_Pay.closeApp();
		System.out.println("exit dialog shown: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	}
}
