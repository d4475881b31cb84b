/*
 * When created, it loads the native library and initializes the GameInterface billing API with
 * this activity and an empty login callback. It then starts SDK_Pay with this activity.
 */
package com.milelio.zeroracing;

import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

import sdk.pay.SDK_Pay;
import sdk.util.SDK_IO;

public class SplashActivity extends ZeroRacingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SDK_IO.LoadLibrary("megjb");
		
		GameInterface.initializeApp(this, "0123456789012345",	new GameInterface.ILoginCallback() {
			public void onResult(int result, String userId, Object data) {

			}});
		
		 SDK_Pay.init(this);
	}
}
