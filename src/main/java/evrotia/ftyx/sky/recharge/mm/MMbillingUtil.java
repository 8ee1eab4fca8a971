/*
 * Wraps the MM Purchase singleton. init must run first: it builds the handler and listener, sets
 * the app info and starts the SDK. mm_pay asks the server for an order ID on the UI thread and
 * stores it in Sky.OrderID. order then picks a pay code from the amount and calls Purchase.order
 * with the shared listener.
 */
package evrotia.ftyx.sky.recharge.mm;

import android.app.Activity;
import android.util.Log;

import mm.purchasesdk.Purchase;

import org.cocos2dx.utils.DialogUtil;
import org.cocos2dx.utils.WebGetUtils;

import evrotia.ftyx.sky.mm.Sky;

/**
 * 支付处理相关
 *
 */
public class MMbillingUtil {
	private static final String TAG = "MMbillingUtil";
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * Stays null until init runs, and order dereferences it.
	 */
	private static Purchase purchase = null;
	/**
	 * The same listener is given to init and to every order, so all results reach one IAPListener.
	 */
	private static IAPListener mListener;
	/**
	 * Holds what the last Purchase.order call returned.
	 */
	private static String ID;
	/**
	 * Keeps the last code chosen; an amount other than 2, 5, 10, 20 or 30 leaves the earlier
	 * value, or null before any match.
	 */
	private static String paycode;
	/*包月，2元*/
	public static final String LEASE_PAYCODE_2 = "30000852623001";
	
	/*包月，5元*/
	public static final String LEASE_PAYCODE_5 = "30000852623002";
	
	/*包月，10元*/
	public static final String LEASE_PAYCODE_10 = "30000852623003";
	
	/*包月，20元*/
	public static final String LEASE_PAYCODE_20 = "30000852623004";

	/*包月，30元*/
	public static final String LEASE_PAYCODE_30 = "30000852623005";
	public static void init(Activity act) {
		IAPHandler iapHandler = new IAPHandler(act);
		mListener = new IAPListener(act, iapHandler);
		purchase = Purchase.getInstance();
		// Each step has its own try, so an exception from setAppInfo still lets init run.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(act, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "init end");
	}
	/**
	 * 支付
	 * @param data 订单附加数据，为null时不传
	 * @param orderCount 订阅次数
	 */
	public static void order(final int recharge_money, final int orderCount,final String data) {
		((Activity) Sky.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				 // For example, recharge_money 10 selects LEASE_PAYCODE_10.
				 switch (recharge_money) {
				case 2: 
					paycode = LEASE_PAYCODE_2;
					break;
				case 5: 
					paycode = LEASE_PAYCODE_5;
					break;
				case 10: 
					paycode = LEASE_PAYCODE_10;
					break;
				case 20: 
					paycode = LEASE_PAYCODE_20;
					break;
				case 30: 
					paycode = LEASE_PAYCODE_30;
					break;
				
				default:
					break;
				}
				Log.e("order", paycode+"");
				// A null data picks the order overload with no data argument.
				if (data == null) {
					ID = purchase.order(Sky.getContext(), paycode, orderCount, false, mListener);
				}else {
					ID = purchase.order(Sky.getContext(), paycode, orderCount, data, false, mListener);
				}
			}
		});
	}
	//移动MM支付
	public static void mm_pay(final int yuan) {
		((Activity) Sky.context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtil.dismissWaitDialog();
				 // When reached from SDKRecharge.recharge this is a second order-ID request, and
				 // its reply replaces Sky.OrderID.
				 WebGetUtils.GetOrderID(Sky.UserID,Sky.channelID,  new WebGetUtils.WebGetHanlder() {
						public void GetOrderID(String jsonString) {
							Log.e("Sky.channelID", Sky.channelID+"");
							// A "false" reply shows tip dialog 4 and starts no purchase.
							if(jsonString.equals("false")){
								DialogUtil.dismissWaitDialog();
								DialogUtil.showRechargeTipDialog(4);
							}
							else
							{
								Sky.OrderID = jsonString;
								Log.e("orderID", jsonString);
								DialogUtil.dismissWaitDialog();
								 // Orders one unit, with data in the form UserID#orderID; user
								 // "u7" and order "123" give "u7#123".
								 MMbillingUtil.order(yuan, 1, Sky.UserID+"#"+jsonString);	
							}
						}
						@Override
						public void CheckOrderID(String jsonString, int cnt) {
						}
					});
				
			}
		});
	}

}
