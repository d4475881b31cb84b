/*
 * Implements a payment channel on top of the GameInterface billing API. onPay builds a callback
 * that maps the billing result codes onto SDK pay results, derives a three-digit billing index
 * from the charging point ID, and starts billing on the SDK activity. The anti-addiction query
 * answers Adult at once, and real-name registration only logs a warning. Closing the app shows the
 * API's exit dialog and calls onCloseApp only when the user confirms.
 */
package sdk.pay.channel.cmcc;

import cn.cmgame.billing.api.GameInterface;

import sdk.cfg.SDK_Consts;
import sdk.pay.SDK_Pay;
import sdk.pay.channel.Pay_Channel;
import sdk.pay.data.Pay_ChargingPoint;
import sdk.util.SDK_DataFormater;
import sdk.util.SDK_Debug;

public class CH_CMCC extends Pay_Channel {

	/**
	 * 计费操作
	 * 
	 * @param cp
	 *            计费点信息
	 * @param payEnd
	 *            计费结果接口
	 */
	@Override
	protected void onPay(final Pay_ChargingPoint cp, final SDK_Consts.SDK_Event_Pay payEnd) {
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// 1:成功(附带"10"表示短信超时), 2:失败, 其他:取消
				switch (resultCode) {
				case 1:
					// Result code 1 carries an extra object; when its text is "10", the result is
					// reported as an SMS timeout failure instead of success.
					String payCode = obj.toString();
					if ("10".equals(payCode)) {
						payEnd.onPayEnd(cp, SDK_Consts.PayResult.Failed, "短信计费超时");
					} else {
						payEnd.onPayEnd(cp, SDK_Consts.PayResult.Success, "");
					}
					break;
				case 2:
					payEnd.onPayEnd(cp, SDK_Consts.PayResult.Failed, "购买失败");
					break;
				default:
					payEnd.onPayEnd(cp, SDK_Consts.PayResult.Canceld, "取消购买");
					break;
				}
			}
		};

		// Charging point IDs are zero-based while the billing index is one-based and zero-padded
		// to three digits, e.g. ID 4 gives "005".
		String bill_index = SDK_DataFormater.GetMinBit(cp.getID() + 1, 3);

		GameInterface.doBilling(SDK_Pay.getActivity(),
				2, bill_index, null,
				payCallback);
	}

	@Override
	public void doAntiAddictionQuery(SDK_Consts.SDK_Event_AntiAddictionQuery antiAddiction) {
		SDK_Debug.logWarn("此地区未实现此接口！！！");
		antiAddiction.onAntiAddictionQuery(SDK_Consts.AntiAddiction.Adult);
	}
	
	@Override
	public void doSdkRealNameRegister() {
		SDK_Debug.logWarn("此地区未实现此接口！！！");
	}

	@Override
	public void doCloseApp() {
		GameInterface.exit(SDK_Pay.getActivity(),
				new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						CH_CMCC.this.onCloseApp();
					}

					@Override
					public void onCancelExit() {
					}
				});
	}
}
