/*
 * Stand-in for Umeng's update SDK (no update service here): an update check logs itself and answers
 * the set listener, if any, that there is no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	private static final int NO_UPDATE = 1;
	private static UmengUpdateListener listener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.i(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		Log.i(TAG, "update " + context.getPackageName() + ": no update");
		if (listener != null) {
			listener.onUpdateReturned(NO_UPDATE, null);
		}
	}
}
