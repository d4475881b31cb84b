/*
 * Wraps android.util.Log at the info, debug, warn and error levels. Each level has a no-argument
 * form that logs an empty message, a message-only form that uses the shared tag_sdk_pay tag, and a
 * form that takes an explicit tag.
 */
package sdk.util;

import android.util.Log;

/**
 * 打印调试信息类
 */
public class SDK_Debug {
	
	/**
	 * Public and non-final, so assigning it changes the tag of every later message from the
	 * default-tag overloads.
	 */
	public static String tag_sdk_pay = "SDK_Pay";
	
	public static void  logInfor(){
		Log.i(tag_sdk_pay,"");
	}
	
	public static void  logInfor(String msg){
		Log.i(tag_sdk_pay,msg);
	}
	
	public static void  logInfor(String tag,String msg){
		Log.i(tag,msg);
	}

	public static void  logDebug(){
		Log.d(tag_sdk_pay,"");
	}
	
	public static void  logDebug(String msg){
		Log.d(tag_sdk_pay,msg);
	}
	
	public static void  logDebug(String tag,String msg){
		Log.d(tag,msg);
	}

	public static void  logWarn(){
		Log.w(tag_sdk_pay,"");
	}
	
	public static void  logWarn(String msg){
		Log.w(tag_sdk_pay,msg);
	}
	
	public static void  logWarn(String tag,String msg){
		Log.w(tag,msg);
	}

	public static void  logError(){
		Log.e(tag_sdk_pay,"");
	}
	
	public static void  logError(String msg){
		Log.e(tag_sdk_pay,msg);
	}
	
	public static void  logError(String tag,String msg){
		Log.e(tag,msg);
	}
}
