/*
 * Stand-in for Umeng's game analytics SDK (no analytics service here): each call logs what it is
 * given.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Each method only writes its arguments to the Android log under this tag, where Umeng's SDK
 * records game analytics.
 */
public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void use(String item, int number, double price) {
		Log.i(TAG, "use " + item + " number=" + number + " price=" + price);
	}

	public static void buy(String item, int number, double price) {
		Log.i(TAG, "buy " + item + " number=" + number + " price=" + price);
	}
}
