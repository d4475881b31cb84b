/*
 * Loads the megjb native library through SDK_IO when the application starts.
 */
package com.milelio.zeroracing;

import android.app.Application;

import sdk.util.SDK_IO;

public class CmgameApplication extends Application
{
	@Override
	public void onCreate()
	{
		
		  SDK_IO.LoadLibrary("megjb");
	  
	}
}
