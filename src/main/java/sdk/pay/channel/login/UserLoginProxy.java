/*
 * Login handler contract: doLogin reports through the given event, and the other three methods
 * relay lifecycle events.
 */
package sdk.pay.channel.login;

import sdk.cfg.SDK_Consts;

/**
 * 用户验证代理程序
 */
public interface UserLoginProxy {

	/**
	 * 执行登陆操作
	 * @param loginEvent 登陆事件回调
	 */
	void doLogin(SDK_Consts.SDK_Event_Login loginEvent);

	void onDestroy();

	void onResume();
	
	void onPause();
}
