/*
 * Shared enums and callback types for the SDK layer; SDK_Pay and the channels implement this
 * interface so they can use these names unqualified. The abstract event classes are the listeners
 * handed to the login, payment and anti-addiction calls.
 */
package sdk.cfg;

import sdk.pay.data.Pay_ChargingPoint;

public interface SDK_Consts {

	enum AntiAddiction {
		Unknow, Child, Adult
	};

	public enum LoginState {
		HaveNot, Success, Failed, Canceld
	};

	/**
	 * 渠道支持的支付方式
	 * 
	 */
	enum CH {
		pure, aofei, empty_2, cmcc /* 移动基地 */, ctcc /* 电信 */, cucc /* 联通 */, cmcc_tv, vszone
	};

	/**
	 * 响应SDK的一些事件
	 * 
	 */
	public interface SDK_Event {

	}

	public static abstract class SDK_Event_AntiAddictionQuery implements SDK_Event {
		public abstract void onAntiAddictionQuery(AntiAddiction addiction);
	}

	public static abstract class SDK_Event_Login implements SDK_Event {
		public abstract void onLoginEnd(LoginState loginState);
	}

	/**
	 * Carries a busy flag as well as the callback; Pay_Channel.doPay sets it and refuses a new
	 * payment while it is set.
	 */
	public static abstract class SDK_Event_Pay implements SDK_Event {
		// 正在支付中
		public boolean isPaying = false;

		public boolean isPaying() {
			return isPaying;
		}

		public void setPaying(boolean isPaying) {
			this.isPaying = isPaying;
		}
		
		public abstract void onPayEnd(Pay_ChargingPoint cp, PayResult result, String errCode);
	};

	/**
	 * 游戏退出监听。
	 */
	enum CloseResult {
		UserConfirmed, UserCanceld

	};

	// 支付错误代码
	enum PayResult {
		Success, Failed, Canceld
	};

	// 支付点激活状态
	enum CP_Active {
		Unknown, Actived, NotActived;
	};

	// 支付时的状态
	enum PayState {
		Idle, Connecting, Processing, Finished
	};

	// Sdk状态
	enum SDK_State {
		/**
		 * Declaration order matters because SDK_Pay.init compares the current state against
		 * Initing with compareTo.
		 */
		Chaos, Initing, Inited, Destroyed
	};
}
