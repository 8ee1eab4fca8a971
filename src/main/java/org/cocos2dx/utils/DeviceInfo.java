/*
 * Holds static device facts filled by onCreate: screen size, a summary string, the keyguard state
 * and a cached TelephonyManager. onCreate must run before getDeviceId, whose manager is otherwise
 * null, and before ResViewMgr.onCreate reads the sizes.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

public class DeviceInfo {
	private static TelephonyManager telephonyManager = null;
	
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
	public static int DensityDpi = 0;
	public static String SDCardPath =  Environment.getExternalStorageDirectory().getPath();
	public static String toString;
	public static boolean isLockScreen = false;
	private static DisplayMetrics metrics = new DisplayMetrics();
	
	public static void onCreate(Activity act)
	{
		ScreenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		ScreenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
		toString = String.format("设备型号:%s,SDK版本:%d，宽高%s", Build.MODEL , Build.VERSION.SDK_INT,ScreenWidth+"*"+ScreenHeight);
		Log.e("info", toString);
		
		// Only the first call's activity supplies the manager.
		if(telephonyManager == null)
		{
			telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		KeyguardManager keyguardManager=(KeyguardManager)act.getSystemService(Context.KEYGUARD_SERVICE);
		
		// ResViewMgr.onCreate swaps the stored width and height when this is true.
		isLockScreen = keyguardManager.inKeyguardRestrictedInputMode();
	}
	
	public static String getDeviceId()
	{
		return telephonyManager.getDeviceId();
	}
}
