/*
 * Checks what one app start sets up: the application class, the channel values, the login report
 * and SDK_Pay's activity fallback. Other tests reuse both helpers: launch to start the app, and
 * received to read back what the game was sent. Sent messages are read from the log under the
 * Unity tag.
 */
package com.milelio.zeroracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.pay.SDK_Pay;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** What the game received through UnitySendMessage for one of its methods, in order. */
	static List<String> received(String method) {
		List<String> messages = new ArrayList<String>();
		// UnitySendMessage logs "gameObject.method: message", so for OnUserLogin the prefix is
		// "__UnityMsger.OnUserLogin: " and the text after it is the payload.
		String prefix = "__UnityMsger." + method + ": ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix))
				messages.add(item.msg.substring(prefix.length()));
		}
		return messages;
	}

	static Activity launch() {
		// setup drives the activity through create, start and resume, which is what starts
		// SDK_Pay.
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	@Test
	public void startSetsUpTheChannelAndReportsTheLogin() {
		Activity activity = launch();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// The native library must be loaded exactly once per start.
		assertEquals(1, ShadowLog.getLogsForTag("SDK_Pay").stream()
				.filter(item -> item.msg.equals("Loading lib:megjb")).count());
		// Pairs are separated by '|', and key and value by '┊'; both values are empty here,
		// matching the Failed login state.
		assertEquals(List.of("Remote_NickName\u250a|Remote_PortraitUrl\u250a"), received("OnUserLogin"));
		assertEquals(SDK_Pay.LoginState.Failed, SDK_Pay.m_login_channel);

		assertEquals("cmcc", SDK_Pay.getChannelName());
		assertEquals(3, SDK_Pay.getChannelID());
		assertEquals("Channel_Name\u250acmcc|Channel_ID\u250a3|Remote_ShowUserInf\u250afalse|"
				+ "Remote_AllowAofeiSeries\u250atrue|Remote_showSpLogo\u250afalse|IsDebuging\u250afalse",
				SDK_Pay.getChannelCfg());

		// getActivity falls back to Unity's current activity
		SDK_Pay.setActivity(null);
		// The Unity base activity stored itself in onCreate, so clearing SDK_Pay's own activity
		// makes getActivity return this one.
		assertSame(activity, UnityPlayer.currentActivity);
		assertSame(activity, SDK_Pay.getActivity());
	}
}
