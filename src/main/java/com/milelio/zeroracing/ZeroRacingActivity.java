/*
 * Hosts the game in a Unity activity: creation hands the asset manager to A3D_IO, and pause,
 * resume and destroy are passed on to SDK_Pay.
 */
package com.milelio.zeroracing;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import sdk.pay.SDK_Pay;
import util.io.A3D_IO;

/**
 * 承载游戏的Activity,把生命周期转给SDK_Pay
 */
public class ZeroRacingActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs after super.onCreate, which in the Unity base has already set
		// UnityPlayer.currentActivity.
		A3D_IO.Init(getAssets());
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDK_Pay.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK_Pay.onResume();
	}

	@Override
	protected void onDestroy() {
		// SDK_Pay is torn down before the superclass destroys the activity.
		SDK_Pay.onDestroy();
		super.onDestroy();
	}
}
