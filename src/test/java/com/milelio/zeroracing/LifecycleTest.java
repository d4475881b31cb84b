/*
 * Walks SDK_Pay through three states in one run. Before start, lifecycle calls are ignored. While
 * live, charge points are accepted. After destroy, appends, lookups, payments and the exit dialog
 * all do nothing, and a second launch neither reports login again nor brings the points back.
 */
package com.milelio.zeroracing;

import static com.milelio.zeroracing.AppStartTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import sdk.pay.SDK_Pay;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void afterOnDestroyTheChannelIsGone() {
		// before init, lifecycle calls are ignored
		SDK_Pay.onPause();
		SDK_Pay.onResume();

		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		controller.pause().resume();
		SDK_Pay.appendCharingPoints("Gift|10");
		assertEquals(1, SDK_Pay.getTotalCpCount());

		controller.pause().stop().destroy();
		SDK_Pay.appendCharingPoints("Coins|5");
		// The append after destroy is dropped, and the earlier Gift point is gone too.
		assertEquals(0, SDK_Pay.getTotalCpCount());
		assertEquals(-1, SDK_Pay.getCpID("Gift"));
		SDK_Pay.doPay("Gift");
		assertTrue(received("OnPayed").isEmpty());
		SDK_Pay.closeApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SDK_Pay.onResume();

		// init does not run again
		AppStartTest.launch();
		// received reads the whole log, so one entry means only the first launch reported a login.
		assertEquals(1, received("OnUserLogin").size());
		assertEquals(0, SDK_Pay.getTotalCpCount());
	}
}
