// Stand-in for the Unity engine's UnityPlayer, which hosts this code and is not rebuilt here. It
// holds only what SDK_Pay uses: UnitySendMessage writes what the game would receive to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
