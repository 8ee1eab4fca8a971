/*
 * Static bridge methods read and write shared static state on Sky and SDKRecharge, and report
 * device and network facts back through Helper's native methods. They also forward item use and
 * purchase events to UMGameAgent and start recharge flows. sendIp starts an asynchronous lookup
 * through WebGetUtils. Its callback stores Sky.recharge_type and then reports the SIM kind, so
 * that report arrives only after the lookup succeeds.
 */
package evrotia.ftyx.sky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.DialogUtil;
import org.cocos2dx.utils.UMengUtils;
import org.cocos2dx.utils.WebGetUtils;

import evrotia.ftyx.sky.mm.Sky;
import evrotia.ftyx.sky.recharge.SDKRecharge;

public class Helper_Android {
	public static int rechargeType = 0;

	/**
	 * Opens a fixed agreement page in whatever app handles ACTION_VIEW for that URI, started from
	 * the Cocos2d-x context.
	 */
	public static void OpenUri() 
	{
		Log.e("tag", "xxxxxxxxxxxxxxxxxxxxxxURI");
		Uri uri = Uri.parse("http://www.game.example/Agreement.html");  
		Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		Cocos2dxActivity.getContext().startActivity(it);  
	}
	public static void getIMEI() {
		Helper.sendIMEI(Sky.imei);
	}

	/**
	 * Maps the boolean from Sky.getNetWorkState to 1 when true and 0 when false.
	 */
	public static int getNetState() {
		Log.e("tag", "xxxxxxxxxxxxxxxxxxxxxxgetNetState");
		if (Sky.getNetWorkState(Sky.APP)) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * Formats the count as a decimal string for the native side, for example 250 becomes "250".
	 */
	public static void refashDiamondCount(int diamond) {
		Helper.sendRefashDiamndCount(String.valueOf(diamond));
	}

	/**
	 * Copied from Sky.operator by sendSimCardKind and MessageRechange, and MessageRechange only
	 * proceeds when it is non-null.
	 */
	static String operatorNum;

	public static void sendSimCardKind() {
		operatorNum = Sky.operator;
		// The kind sent is fixed at 0, so the native side receives "0" whatever the operator value
		// is.
		int kind = 0;
		Log.e("tag", "xxxxxxxxxxkind=" + kind);
		Helper.sendSimCardKind(String.valueOf(kind));
	}

	public static void showFeedBackDialog() {
		Log.e("tag", "xxxxxxxxxxxxxxxxxxxxxxshowFeedBackDialog");

		UMengUtils.startFeedbackActivity();

	}

	public static void checkVersionUpdate() {
		UmengUpdateAgent.update(Cocos2dxActivity.getContext());
	}

	/**
	 * Stores the diamond amount, the user ID as a decimal string and the yuan amount in shared
	 * static fields before branching, so later SDKRecharge code sees this request's values.
	 * Nothing further happens when Sky.operator is null. If SDKRecharge.isRecharge is already set,
	 * it only closes the wait dialog and shows a toast. Otherwise it sets the dialog title, sets
	 * channelID to 1 and switches the recharge type to 3.
	 */
	public static void MessageRechange(int userID, int yuan, int diamond) {

		SDKRecharge.give_money = diamond;
		Sky.UserID = String.valueOf(userID);
		SmsManager.getDefault();
		operatorNum = Sky.operator;
		SDKRecharge.recharge_money = yuan;
		Log.e("MessageRechange", "userID=" + userID + "recharge_money="
				+ SDKRecharge.recharge_money + "###operatorNum=" + operatorNum);
		if (operatorNum != null) {
			if (SDKRecharge.isRecharge) {


				((Activity) Sky.context).runOnUiThread(new Runnable() {
					public void run() {
						DialogUtil.dismissWaitDialog();

						Toast.makeText(Cocos2dxActivity.getContext(),
								"系统正在帮你查询充值结果,请稍后再次充值!", Toast.LENGTH_LONG)
								.show();

					}

				});

			} else {

				Log.e("tag", "中国移动");
				DialogUtil.setTitle("中国移动");
				Sky.channelID = 1;
				int mmSDK = 3;
				SDKRecharge.change_recharge_type(mmSDK);
			}

		}

	}

	public static void zyfPay(int recharge_money) {
		try {
			Sky.APP.getPackageManager().getPackageInfo(
					Sky.APP.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		HashMap<Integer, String> map1 = new HashMap<Integer, String>();
		map1.put(2, "1");
		map1.put(5, "2");
		map1.put(10, "3");
		map1.put(20, "4");
		map1.put(30, "5");

	}

	public static void xyhPay(int recharge_money) {


	}

	/**
	 * Integer.parseInt throws NumberFormatException on empty or non-numeric input, so nothing is
	 * reported in that case. For example, "3" and "10" become use(name, 3, 10).
	 */
	public static void useGoods(String goodsName, String number, String price) {
		int m_number = Integer.parseInt(number);
		int m_price = Integer.parseInt(price);
		Log.e("tag", "useGoodsgoodsName=" + goodsName + "number=" + number + "price=" + price);
		UMGameAgent.use(goodsName, m_number, m_price);
	}

	/**
	 * Logs before parsing, so bad input is still logged before parseInt throws.
	 */
	public static void buyGoods(String goodsName, String number, String price) {
		Log.e("tag", "buyGoodsgoodsName=" + goodsName + "number=" + number + "price=" + price);
		int m_number = Integer.parseInt(number);
		int m_price = Integer.parseInt(price);
		UMGameAgent.buy(goodsName, m_number, m_price);

	}

	/**
	 * getAddress builds its URL from Sky.phoneIP, not from its ip argument, so phoneIP must be
	 * stored first. A null address skips the lookup.
	 */
	public static void sendIp(String ipAddress) {
		Sky.phoneIP = ipAddress;
		 Log.e("tag","ip=" + Sky.phoneIP);
		if (Sky.phoneIP != null) {
			WebGetUtils.getAddress("", new WebGetUtils.WebGetHandler() {

				@Override
				public void getRechargeWay(String result) {
					Log.e("onCreate", "result:" + result);
					Sky.recharge_type = Integer.parseInt(result);

					sendSimCardKind();
					Log.e("recharge_type", "充值方式为:" + Sky.recharge_type);
				}

			});
		}

	}

	/**
	 * Returns 0 for connected Wi-Fi, 1 for connected mobile data, and -1 otherwise. Wi-Fi is
	 * checked first, so 0 is returned when both are up. A missing NetworkInfo counts as not
	 * connected.
	 */
	public static int iNetworkState() {
		ConnectivityManager connManager = (ConnectivityManager) Cocos2dxActivity.getContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info_wifi = connManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state_wifi = info_wifi == null ? null : info_wifi.getState();

		NetworkInfo info_gprs = connManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State state_gprs = info_gprs == null ? null : info_gprs.getState();
		if (NetworkInfo.State.CONNECTED == state_wifi)
			return 0;
		else if (NetworkInfo.State.CONNECTED == state_gprs)
			return 1;
		else
			return -1;
	}

	/**
	 * Starts a recharge with fixed first two arguments, 4 and 30, and the gift ID.
	 */
	public static void onSaleGift(int ID) {
		SDKRecharge.recharge(4, 30,ID);
	}

}
