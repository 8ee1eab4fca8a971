/*
 * Hosts the game as an activity and loads its native library named game before any instance
 * exists. onCreate stores the activity in static fields that the recharge classes read, starts MM
 * billing, then reports the channel tag, version and network state to Helper and starts the helper
 * utilities and the Umeng game agent. UserID, OrderID and channelID are shared between the
 * recharge classes through this class. onResume reports network state again, and onPause and
 * onResume forward to the analytics helpers.
 */
package evrotia.ftyx.sky.mm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.res.ResViewMgr;
import org.cocos2dx.utils.DeviceInfo;
import org.cocos2dx.utils.DialogUtil;
import org.cocos2dx.utils.UMengUtils;

import evrotia.ftyx.sky.Helper;
import evrotia.ftyx.sky.Helper_Android;
import evrotia.ftyx.sky.recharge.mm.MMbillingUtil;

public class Sky extends Cocos2dxActivity{
	/**
	 * Set to this activity in onCreate, as is APP; the recharge classes cast it to Activity to run
	 * work on the UI thread, so onCreate must have run first.
	 */
	public  static Context context;
	public  static String imei;
	public  static  String UserID;
	/**
	 * Holds the reply of the last successful order-ID request; IAPListener passes it to
	 * WebGetUtils.CheckOrder to confirm a payment.
	 */
	public  static String  OrderID;//订单ID
	/**
	 * Written by SDKRecharge.change_recharge_type before an order ID is requested, and read again
	 * by MMbillingUtil.mm_pay.
	 */
	public  static int  channelID;//支付渠道ID

	public  static Activity APP;
	public static String  phoneIP="";
	public static int recharge_type=0;
	public static String operator="";
	public static boolean isOnSaleGift =false;
	public static Handler skyHandler =new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				default:
				break;
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		APP = this;
		context=this;
		// Billing starts early so the purchase SDK is ready before any recharge calls
		// MMbillingUtil.order.
		MMbillingUtil.init(Sky.this);
		TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		Helper_Android.getIMEI();
         
		// The tag is an empty string if the package lookup fails.
		String mTag=readMetaDataFromApplication();
		 Helper.sendChannel(mTag);
		 Log.e("Sky", "渠道号="+mTag);

		PackageInfo pi;
		try {
			pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			String currVersion = pi.versionName;
			int currentVersionCode = pi.versionCode;
			// The version code is turned into a string by joining it with an empty string.
			Helper.sendVersionInfo(currVersion, currentVersionCode+"");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DeviceInfo.onCreate(this);
		ResViewMgr.onCreate();
		UMengUtils.onCreate(this); 
		DialogUtil.onCreate(this);
		
		//读取SIM卡服务
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		operator = telManager.getSimOperator();
		
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
		
		// Availability is sent as the string "1" or "0".
		boolean isOpen = getNetWorkState(APP);
		int isOpenInt=1;
		if(!isOpen){
			isOpenInt=0;
		}
		Helper.sendNetWorkInfo(isOpenInt+"");
	}
	
	// 获取网络状态
	public static Boolean getNetWorkState(final Activity act) {  
        // The result is true only when the connectivity service exists and the active network info
        // is both non-null and available; the boolean is autoboxed into the Boolean return type.
        boolean network_state = false;  
        Context appContext = act.getApplicationContext();  
        ConnectivityManager conn = (ConnectivityManager) appContext  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (conn == null) {  
            return false;  
        } else {  
            final NetworkInfo networkinfo = conn.getActiveNetworkInfo();  
            if (networkinfo == null || !networkinfo.isAvailable()) {  
                network_state = false;  
            } else {  
                network_state = true;  
            }  
        }  
        return network_state;  
    }  
	@Override
	protected void onResume() {
		UMengUtils.onResume(this);
		super.onResume();
		UMGameAgent.onResume(this);
		
		
		// Sending the state again on resume lets the game see a change made while the activity was
		// paused.
		boolean isOpen = getNetWorkState(APP);
		int isOpenInt=1;
		if(!isOpen){
			isOpenInt=0;
		}
		Helper.sendNetWorkInfo(isOpenInt+"");
	}
	@Override  
    protected void onPause() {  
        UMengUtils.onPause(this);
        super.onPause();  
        UMGameAgent.onPause(this);
    }  
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
    }  
    @Override  
    protected void onRestart() {  
        super.onRestart();  
    }  
    @Override  
    protected void onStart() {  
        super.onStart();  
    }  
    @Override  
    protected void onStop() {  
        super.onStop();  
    }  
    static {  
        // The static block runs when the class loads, so the native code is in place before
        // onCreate calls into it.
        System.loadLibrary("game");  
    }
    /**
     * Reads the UMENG_CHANNEL meta-data as an int from the manifest; Bundle.getInt gives 0 when
     * the key is missing or not an int, so a value of 1001 becomes "1001" and a missing one
     * becomes "0".
     */
    public String readMetaDataFromApplication() {
    	
        ApplicationInfo appInfo = null;
        String mTag = "";
		try {
		    appInfo = Cocos2dxActivity.getContext().getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
		    int channelId = appInfo.metaData.getInt("UMENG_CHANNEL");
		    mTag =  channelId +"";
        Log.e("#########mTag","dev="+mTag)              ;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
        
        return mTag;
    }
}
