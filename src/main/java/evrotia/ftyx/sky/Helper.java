/*
 * Passes strings from Java into native game code and queues diamond-count updates onto the
 * Cocos2d-x GL thread. The native methods carry login, device, channel, card and diamond data as
 * plain strings. The two run* wrappers post a Runnable through the shared GL surface view, so
 * their native call runs on the render thread rather than the caller's thread.
 */
package evrotia.ftyx.sky;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Helper {


public static void testFun(){
	Log.i("testFunc","testFunc test2~~~~!!!");
}

/**
 * Each of these is implemented in a loaded native library, and every argument crosses as a Java
 * string, so numeric values must be formatted before the call.
 */
public static native void setLogin(String loginInfo);
public static native void setPackageName(String packageName);
public static native void setUserName(String userName);
public static native void setUserInfo(String userInfo);
public static native void sendIMEI(String imei);
public static native void sendNetWorkInfo(String networkInfo);
public static native void sendSimCardKind(String simCardKind);
public static native void sendVersionInfo(String websiteURL,String versionNum);
public static native void sendChannel(String ChannelID);
public static native void sendRechargeableCard(String mobile_pay_type, String card_value,
		String card_type, String card_no);
public static native void sendPurpleGoldIslandCard(String min_buy,  String name_money);
public static native void sendRefashDiamndCount(String diamond);
public static native void sendAddDiamndCount(String diamond);



public static void runAddDiamond(final String diamond)
{
	// queueEvent defers the Runnable to the GL thread, so sendAddDiamndCount runs after this
	// method returns, not during it.
	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
        @Override
        public void run() {
        	sendAddDiamndCount(diamond);
            Log.e("##########runAddDiamond", "runAddDiamond");
        }
    });
}

/**
 * Follows the same queued pattern as runAddDiamond, but the Runnable calls sendRefashDiamndCount
 * instead.
 */
public static void runMofiDiamond(final String diamond)
{
	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
        @Override
        public void run() {
        	sendRefashDiamndCount(diamond);
            Log.e("##########runMofiGold", "runMofiGold");
        }
    });
}

	
	






}
