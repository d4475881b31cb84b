/*
 * Tests how SDK_Pay ends the app. closeApp shows a confirm dialog: cancel leaves everything
 * running, and OK finishes the activity, kills the process and clears the charge points. doRestart
 * sets an RTC alarm for the launch activity and then ends the app. Each test launches fresh,
 * points SDK_Pay at the new activity and clears the recorded killed processes.
 */
package com.milelio.zeroracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import sdk.pay.SDK_Pay;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	private Activity m_activity;

	@Before
	public void start() {
		m_activity = AppStartTest.launch();
		SDK_Pay.setActivity(m_activity);
		// Without this, a kill recorded by an earlier test would make wasKilled pass here.
		ShadowProcess.clearKilledProcesses();
	}

	@Test
	public void closeAppAsksAndEndsOnlyWhenConfirmed() {
		SDK_Pay.closeApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button handlers' work is posted to the main looper, so it has to run before the
		// state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(m_activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		SDK_Pay.appendCharingPoints("Gift|10");
		// After a cancel, SDK_Pay still accepts charge points.
		assertEquals(1, SDK_Pay.getTotalCpCount());

		SDK_Pay.closeApp();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m_activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Confirming also empties the charge point list.
		assertEquals(0, SDK_Pay.getTotalCpCount());
	}

	@Test
	public void restartSchedulesTheLaunchIntentAndEnds() {
		long now = System.currentTimeMillis();
		SDK_Pay.doRestart();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) m_activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The trigger has to be 200 ms after some moment during doRestart: if now is 1000, it must
		// lie between 1200 and the end time plus 200.
		assertTrue(alarm.getTriggerAtMs() >= now + 200 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 200);
		assertEquals(SplashActivity.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(m_activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
