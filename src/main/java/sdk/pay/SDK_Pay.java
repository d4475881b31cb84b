/*
 * Static facade between the Unity game and one payment channel. init fixes the channel to CMCC,
 * runs its setup and login, and caches the login outcome. Login and payment results go back to
 * Unity as delimited strings through UnitySendMessage. The current activity, channel and lifecycle
 * state are shared statics. init must run first; most wrappers otherwise do nothing or return 0,
 * -1 or null.
 */
package sdk.pay;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import sdk.cfg.SDK_Consts;
import sdk.pay.channel.Pay_Channel;
import sdk.pay.channel.cmcc.CH_CMCC;
import sdk.pay.data.Pay_ChargingPoint;
import sdk.util.SDK_Debug;

public class SDK_Pay implements SDK_Consts
{
	/**
	 * Lifecycle state; init, onPause, onResume and onDestroy check it before touching the channel.
	 */
	private static SDK_State M_State = SDK_State.Chaos;
	private static Activity M_CurrrentActivity;
	private static Pay_Channel M_channel;

	// 渠道的名字
	private static String m_channelName = "unknown";
	/**
	 * Starts as pure and becomes cmcc in init, so getChannelID reports ordinal 0 before init and 3
	 * after it.
	 */
	private static CH m_channelID = CH.pure;

	// 用户ID，
	public static String Local_UserID = "";

	// 渠道返回的登录结果。
	// 因登录过程放在了游戏和SKD初始化的时候，所以需要缓存起来。
	public static LoginState m_login_channel = LoginState.HaveNot;

	// 远程设置的一些参数
	public static boolean Remote_ShowUserInf = false;// 是否显示用户信息，也就是头像等。
	public static int Remote_GameID = 0;	// 服务器返回的用户的游戏ID
	public static String Remote_NickName = "";	// 服务器返回的用户昵称
	public static String Remote_PortraitUrl = "";	// 服务器返回的用户头像地址

	public static boolean Remote_AllowAofeiSeries = true;
	public static boolean Remote_showSpLogo = false;// 显示开发商Logo

	// 登录结束时监听
	private static SDK_Event_Login m_loginEnd = new SDK_Event_Login()
	{
		@Override
		public void onLoginEnd(LoginState loginState)
		{
			m_login_channel = loginState;
			Log.d("Login", "发送渠道登陆结果：" + loginState.name());

			// 发送登陆结果给游戏。
			String cfg = "";
			// Each entry is key, U+250A, value, with '|' between entries and none at the end, e.g.
			// Remote_NickName┊abc|Remote_PortraitUrl┊ when the URL is empty.
			cfg += "Remote_NickName\u250a" + Remote_NickName + "|";
			cfg += "Remote_PortraitUrl\u250a" + Remote_PortraitUrl;

			sendUnityMessage_Login(cfg);
		}
	};

	/*********************************************************************
	 * 初始化
	 ***********************************************************************/
	private SDK_Pay()
	{
	};

	public static void init(Activity activity)
	{
		// Initing, Inited and Destroyed all compare at or above Initing, so init runs at most once
		// per process and never again after onDestroy.
		if (M_State.compareTo(SDK_State.Initing) >= 0)
			return;

		M_CurrrentActivity = activity;

		M_State = SDK_State.Initing;

		// doInit must come before doLogin because the base doLogin relies on the login proxy that
		// doInit creates.
		if (M_channel == null)
		{
			m_channelName = "cmcc";
			m_channelID = CH.valueOf(m_channelName);
			M_channel = new CH_CMCC();

			if (M_channel != null)
			{
				M_channel.doInit();
				M_channel.doLogin(m_loginEnd);
				Log.w("InitSDK", "finished initing channle:" + m_channelName);
			} else
			{
				Log.e("InitSDK", "can't find channel object:" + m_channelName);
			}
		}
		M_State = SDK_State.Inited;
	}

	public static String getChannelName()
	{
		return m_channelName;
	}

	public static int getChannelID()
	{
		return m_channelID.ordinal();
	}

	/*********************************************************************
	 * SDK相关配置
	 ***********************************************************************/
	public static String getChannelCfg()
	{
		// Uses the same U+250A and '|' format as the login message; IsDebuging is read from the
		// channel, so this needs init to have run.
		String cfg = "";
		cfg += "Channel_Name\u250a" + m_channelName + "|";
		cfg += "Channel_ID\u250a" + getChannelID() + "|";

		cfg += "Remote_ShowUserInf\u250a" + Remote_ShowUserInf + "|";
		cfg += "Remote_AllowAofeiSeries\u250a" + Remote_AllowAofeiSeries + "|";
		cfg += "Remote_showSpLogo\u250a" + Remote_showSpLogo + "|";

		cfg += "IsDebuging\u250a" + M_channel.m_isDebuging;

		return cfg;
	}

	/*********************************************************************
	 * 退出游戏
	 ***********************************************************************/
	public static void closeApp()
	{
		if (M_channel != null)
			M_channel.doCloseApp();
	}

	// 如果中途不想退出，处理对应逻辑后，调用此函数正式退出
	public static void onCloseApp()
	{
		// Takes the activity before clearing the cached reference, then finishes it and kills the
		// process, so nothing after this call runs.
		Activity activity = getActivity();

		M_CurrrentActivity = null;
		M_channel = null;

		if (activity != null)
			activity.finish();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 更多游戏
	public static void moreGame()
	{
		if (M_channel != null)
			M_channel.doMoreGame();
	}

	/*********************************************************************
	 * Activity
	 ***********************************************************************/
	public static void setActivity(Activity activity)
	{
		M_CurrrentActivity = activity;
	}

	public static Activity getActivity()
	{
		// Falls back to Unity's current activity and caches it; the result is still null if Unity
		// has none.
		if (M_CurrrentActivity != null)
		{return M_CurrrentActivity;}

		M_CurrrentActivity = UnityPlayer.currentActivity;
		return M_CurrrentActivity;

	}

	/*********************************************************************
	 * 支付点
	 ***********************************************************************/
	public static void appendCharingPoints(String charingPoint)
	{
		if (M_channel != null)
			M_channel.appendChargingPoints(charingPoint);
	}

	// debug一下
	public static void checkChargingPoints()
	{
		int totalCount = getTotalCpCount();
		String infor = "";

		for (int i = 0; i < totalCount; i++)
		{
			String nameI = getCpName(i);
			infor += "CP[" + i + "]--->" + nameI + "\n";
		}

		SDK_Debug.logWarn(infor);
	}

	/*********************************************************************
	 * 开始支付
	 ***********************************************************************/
	protected static SDK_Event_Pay m_def_pay_event = new SDK_Event_Pay()
	{
		@Override
		public void onPayEnd(Pay_ChargingPoint cp, PayResult Result, String errString)
		{
			// Sends result,name,id,price,number plus an optional error; a missing point, for
			// example, yields Failed,null,-1,-1,-1,can't find charge point.
			String msg = "";
			msg += Result.toString() + ",";
			if (cp != null)
			{
				msg += cp.getName() + ",";
				msg += cp.getID() + ",";
				msg += cp.getPrice() + ",";
				msg += cp.getNumber();
			}
			else
			{
				// 未找到支付点时，按查询接口的默认值上报
				msg += "null,-1,-1,-1";
			}

			if (errString != null && errString.length() > 0)
				msg += "," + errString;

			SDK_Debug.logWarn("PayResult" + "---------->" + msg);

			sendUnityMessage_Pay(msg);
			
			// Cleared last, so a new doPay is accepted only after this result has been passed to
			// Unity.
			setPaying(false);
		}
	};

	public static void doPay(String cpName)
	{
		if (M_channel != null)
			M_channel.doPay(cpName, m_def_pay_event);
	}

	/*********************************************************************
	 * 查询接口
	 ***********************************************************************/
	public static void doAntiAddictionQuery(SDK_Event_AntiAddictionQuery antiAddiction)
	{
		if (M_channel != null)
			M_channel.doAntiAddictionQuery(antiAddiction);
	}

	// SDK实名制
	public static void doSdkRealNameRegister()
	{
		if (M_channel != null)
			M_channel.doSdkRealNameRegister();
	}

	// 得到支付选项的总数
	public static int getTotalCpCount()
	{
		// Without a channel these lookups give 0 for the count, null for names and -1 for ID,
		// price and number, matching the channel's not-found values.
		return (M_channel != null) ? M_channel.getTotalCount() : 0;
	}

	// 得到支付项的名字
	public static String getCpName(int cpID)
	{
		return (M_channel != null) ? M_channel.getCpName(cpID) : null;
	}

	// 得到支付项的ID
	public static int getCpID(String cpName)
	{
		return (M_channel != null) ? M_channel.getCpID(cpName) : -1;
	}

	// 得到支付项的价格
	public static int getCpPrice(String cpName)
	{
		return (M_channel != null) ? M_channel.getCpPrice(cpName) : -1;
	}

	// 得到道具的个数
	public static int getCpPropNumber(String cpName)
	{
		return (M_channel != null) ? M_channel.getCpPropNumber(cpName) : -1;
	}

	/*********************************************************************
	 * 异步发送消息
	 ***********************************************************************/
	protected static void sendUnityMessage_Login(String dataStr)
	{
		SDK_Debug.logWarn("SDK_Pay", "登陆结果:" + dataStr);
		// Calls the OnUserLogin method of the Unity GameObject named by m_UnityMsger, passing the
		// string as its argument.
		UnityPlayer.UnitySendMessage(m_UnityMsger, "OnUserLogin", dataStr);
	}

	protected static void sendUnityMessage_Pay(String dataStr)
	{
		SDK_Debug.logWarn("SDK_Pay", "支付结果:" + dataStr);
		UnityPlayer.UnitySendMessage(m_UnityMsger, "OnPayed", dataStr);
	}

	private static String m_UnityMsger = "__UnityMsger";

	public static void setUserID(String userID)
	{
		Local_UserID = userID;
	}

	public static void doRestart()
	{
		Activity activity = getActivity();

		if (activity != null)
		{
			// Schedules the app's launch intent 200 ms ahead on the wall clock, then finishes and
			// kills the process so the alarm starts a fresh one; with no activity it only kills
			// the process.
			Intent restartIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());

			PendingIntent intent = PendingIntent.getActivity(activity

			/** context **/
			, 0/** requestCode **/
			, restartIntent, PendingIntent.FLAG_IMMUTABLE/** flags **/
			);
			AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

			int delay = 200;// 延时200毫秒重启程序
			manager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);

			activity.finish();
		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void onPause()
	{
		// Forwarded only while Inited with a channel, so calls made before init or after onDestroy
		// are ignored.
		if (M_State != SDK_State.Inited || M_channel == null)
			return;

		M_channel.onPause();
	};

	public static void onResume()
	{
		if (M_State != SDK_State.Inited || M_channel == null)
			return;

		M_channel.onResume();
	};

	public static void onDestroy()
	{
		// Idempotent: the first call marks the state Destroyed, tells the channel and drops it;
		// because init refuses Destroyed, the facade stays unusable afterwards.
		if (M_State == SDK_State.Destroyed)
			return;
		M_State = SDK_State.Destroyed;

		if (M_channel == null)
			return;
		M_channel.onDestroy();
		M_channel = null;
	};
}
