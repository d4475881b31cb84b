/*
 * Base for payment channels, holding the charging point table, an optional login proxy and default
 * behaviour for subclasses to override. SDK_Pay calls doInit and then doLogin, after which lookups
 * and doPay work. doPay blocks overlapping payments through the listener's isPaying flag, finds
 * the point by name and hands it to the subclass's onPay. Lifecycle calls go to the login proxy
 * when one exists.
 */
package sdk.pay.channel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import sdk.cfg.SDK_Consts;
import sdk.pay.SDK_Pay;
import sdk.pay.channel.login.UserLoginProxy;
import sdk.pay.data.Pay_ChargingPoint;
import sdk.pay.data.Pay_ChargingPoints;
import sdk.util.SDK_Debug;

public abstract class Pay_Channel implements SDK_Consts
{

	/**
	 * Reported to Unity as IsDebuging by SDK_Pay.getChannelCfg.
	 */
	public boolean m_isDebuging = false;
	public boolean m_isPaying = false;// 正在支付状态

	protected UserLoginProxy m_loginProxy;
	protected Pay_ChargingPoints m_chargePoints = new Pay_ChargingPoints();

	/***************************************************************************
	 * 初始化
	 ***************************************************************************/
	public void doInit()
	{
		// Created once; the base createLoginProx returns null, so a channel that doesn't override
		// it has no proxy and doLogin reports Failed.
		if (m_loginProxy == null)
			m_loginProxy = createLoginProx();
	}

	/***************************************************************************
	 * 充值相关
	 ***************************************************************************/
	public void appendChargingPoints(String charingPoint)
	{
		m_chargePoints.append(charingPoint);
	}

	public int getTotalCount()
	{
		return m_chargePoints.getTotalCount();
	}

	public String getCpName(int cpID)
	{
		// Lookups give null or -1 when no point matches.
		Pay_ChargingPoint cp = m_chargePoints.getChargingPoint(cpID);
		return (cp != null) ? cp.getName() : null;
	}

	public int getCpID(String cpName)
	{
		Pay_ChargingPoint cp = m_chargePoints.getChargingPoint(cpName);
		return (cp != null) ? cp.getID() : -1;
	}

	public int getCpPrice(String cpName)
	{
		Pay_ChargingPoint cp = m_chargePoints.getChargingPoint(cpName);
		return (cp != null) ? cp.getPrice() : -1;
	}

	public int getCpPropNumber(String cpName)
	{
		Pay_ChargingPoint cp = m_chargePoints.getChargingPoint(cpName);
		return (cp != null) ? cp.getNumber() : -1;
	}

	/***************************************************************************
	 * 登陆
	 ***************************************************************************/
	public void doLogin(SDK_Event_Login loginEnd)
	{
		if (m_loginProxy != null)
		{
			m_loginProxy.doLogin(loginEnd);}
		else
		{
			Log.w("Login", "channel don't need user login");
			// Reported synchronously, so the listener runs before doLogin returns.
			loginEnd.onLoginEnd(LoginState.Failed);
		}
	}

	public UserLoginProxy createLoginProx()
	{
		return null;
	}

	/***************************************************************************
	 * 支付相关
	 ***************************************************************************/
	public void doPay(String CpName, SDK_Event_Pay payEnd)
	{
		// A null listener skips both the busy check and any result report.
		if(payEnd!=null)//有可能是系统调用支付，没有事件。
		{
			if (payEnd.isPaying())
			{
				SDK_Debug.logError("正在支付中，不能频繁支付");return;
			}
			payEnd.setPaying(true);
		}
		

		if (m_chargePoints == null)
		{	SDK_Debug.logError("m_chargePoints not inited");return;}

		Pay_ChargingPoint cp = m_chargePoints.getChargingPoint(CpName);
		// The listener still gets a Failed result with a null point, which for SDK_Pay's default
		// listener also clears its busy flag.
		if (cp == null)
		{
			String err = "can't find charge point";

			if (payEnd != null)
				payEnd.onPayEnd(cp, PayResult.Failed, err);

			SDK_Debug.logError(err);
			return;
		}

		// With SDK_Pay's default listener, later payments stay rejected until onPay's outcome
		// reaches payEnd.onPayEnd.
		onPay(cp, payEnd);
	}

	// 子类去实现
	protected abstract void onPay(Pay_ChargingPoint cp, SDK_Event_Pay payEnd);

	/***************************************************************************
	 * 查询接口
	 ***************************************************************************/
	public void doAntiAddictionQuery(SDK_Event_AntiAddictionQuery antiAddiction)
	{
		SDK_Debug.logWarn("此地区未实现此接口！！！");
		// Answers Adult at once without any query, so callers get a result on every channel.
		antiAddiction.onAntiAddictionQuery(AntiAddiction.Adult);
	}

	public void doSdkRealNameRegister()
	{
		SDK_Debug.logWarn("此地区未实现此接口！！！");
	}

	/***************************************************************************
	 * 退出游戏
	 ***************************************************************************/
	public void doCloseApp()
	{
		// Built on SDK_Pay.getActivity(); like any Android dialog it must be shown from the UI
		// thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(SDK_Pay.getActivity()).setTitle("退出游戏")
				.setMessage("您现在需要离开游戏吗？\n记得明天来领取奖励哦！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Confirming goes through the overridable onCloseApp, which by default ends the
				// process through SDK_Pay; cancelling only dismisses the dialog.
				onCloseApp();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// 游戏继续
			}
		});

		Dialog dialog = builder.create();
		dialog.show();
	}

	protected void onCloseApp()
	{
		SDK_Pay.onCloseApp();
	}

	public void doMoreGame()
	{

	}

	/***************************************************************************
	 * 生命周期相关
	 ***************************************************************************/
	// 暂停
	public void onPause()
	{
		if(m_loginProxy != null)
			m_loginProxy.onPause();
	};

	// 恢复
	public void onResume()
	{
		if(m_loginProxy != null)
			m_loginProxy.onResume();
	};

	// 销毁
	public void onDestroy()
	{
		if(m_loginProxy != null)
			m_loginProxy.onDestroy();
	}
}
