/*
 * Stand-in for China Mobile's MM billing SDK (the billing service can't be had here). Init always
 * succeeds. It answers unpaid: an order finishes with ORDER_UNPAID and no purchase. Only a test's own
 * call to setPaid(true) switches it to paid; then an order with a paycode finishes with ORDER_OK and
 * its OrderId, Paycode and TradeID. An order without a paycode always fails.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final String TAG = "Purchase";
	private static final int INIT_OK = 100;
	private static final int ORDER_OK = 102;
	private static final int ORDER_UNPAID = 401;
	private static final int NO_PAYCODE = 402;
	private static Purchase instance;
	private int orders;
	private boolean paid;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "订购失败：未付费";
		case NO_PAYCODE:
			return "订购失败：计费代码为空";
		default:
			return "未知状态码" + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init");
		listener.onInitFinish(INIT_OK);
	}

	/** Called only by tests: switches the stand-in between paid and unpaid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public String order(Context context, String paycode, int orderCount, boolean nextOrder,
			OnPurchaseListener listener) {
		return order(context, paycode, orderCount, null, nextOrder, listener);
	}

	public String order(Context context, String paycode, int orderCount, String data, boolean nextOrder,
			OnPurchaseListener listener) {
		Log.i(TAG, "order paycode=" + paycode + " count=" + orderCount + " data=" + data);
		if (paycode == null) {
			listener.onBillingFinish(NO_PAYCODE, null);
			return null;
		}
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return null;
		}
		orders++;
		String orderId = "MM" + orders;
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", orderId);
		result.put("Paycode", paycode);
		result.put("TradeID", "TRADE" + orders);
		listener.onBillingFinish(ORDER_OK, result);
		return orderId;
	}
}
