/*
 * Handles the MM purchase SDK callbacks. The init result goes to IAPHandler as message 10000,
 * carrying the reason text. A billing result of 104 or 102 counts as success. It shows tip dialog
 * 0 and then polls the server with Sky.OrderID until the order is confirmed or the tries run out.
 * Confirmation refreshes the diamond count and shows dialog 2, and failure shows dialog 1. The
 * download, apply and unsubscribe callbacks only log.
 */
package evrotia.ftyx.sky.recharge.mm;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.utils.DialogUtil;
import org.cocos2dx.utils.WebGetUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import evrotia.ftyx.sky.Helper;
import evrotia.ftyx.sky.mm.Sky;

public class IAPListener  implements OnPurchaseListener {
	private Activity context;
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast throws ClassCastException unless the context is an Activity; MMbillingUtil.init
		// passes one.
		this.context = (Activity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
		Log.e(TAG, "onAfterApply");
	}

	@Override
	public void onAfterDownload() {
		Log.e(TAG, "onAfterDownload");
	}

	@Override
	public void onBeforeApply() {
		Log.e(TAG, "onBeforeApply");

	}

	@Override
	public void onBeforeDownload() {
		Log.e(TAG, "onBeforeDownload");
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Code 10000 tells the handler that this is the init result, and obj carries the reason
		// text from Purchase.getReason.
		Message message = iapHandler.obtainMessage(10000); 
		 String result = "初始化结果：" + Purchase.getReason(code); 
		 message.obj = result; 
		 message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		
		String result = "订购结果：订购成功";
		
		Message message = iapHandler.obtainMessage(10001);
		
		// Codes 104 and 102 take the success path; any other code only builds a text from
		// Purchase.getReason.
		if (code == 104||code==102) {

			// A field is appended only when present and not blank; for example OrderId "A1" and
			// Paycode "P" give "订购结果：订购成功,OrderID ： A1,Paycode:P".
			if (arg1 != null) {
				String left_day = (String) arg1.get("LeftDay");
				if (null != left_day && left_day.trim().length() != 0) {
					result += ",剩余时间 ： " + left_day;
				}
				
				String orderid = (String) arg1.get("OrderId");
				if (null != orderid && orderid.trim().length() != 0) {
					result += ",OrderID ： " + orderid;
				}
				
				String paycode = (String) arg1.get("Paycode");
				if (null != paycode && paycode.trim().length() != 0) {
					result =result +",Paycode:"+paycode;
				}
				
				String tradeid = (String) arg1.get("TradeID");
				if (null != tradeid && tradeid.trim().length() != 0) {
					result = result+",tradeID:"+tradeid;
				}
				
				String ordertype = (String) arg1.get("OrderType");
				if (null != ordertype && ordertype.trim().length() != 0) {
					result = result+",ORDERTYPE:"+ordertype;
				}
			}

			
			// Dialog 0 is shown before the server has confirmed the order.
			DialogUtil.showRechargeTipDialog(0);
			WebGetUtils.WebGetHanlder webGetHanlder=new WebGetUtils.WebGetHanlder() {
				
				@Override
				public void GetOrderID(String jsonString) {
				}
				
				@Override
				public void CheckOrderID(String jsonString, int cnt) {
					 Log.e("CheckOrderID", cnt+"");
					 try {  
					        JSONTokener jsonParser = new JSONTokener(jsonString);  
					        JSONObject person = (JSONObject) jsonParser.nextValue(); 
					        // Only ret 91 carries a userInfo object to inspect, and any other ret
					        // shows failure dialog 1 at once without a retry.
					        int ret=person.getInt("ret");
					        if(ret==91){
					        	 JSONObject person2 = person.getJSONObject("userInfo");
					        	 int msg= person2.getInt("state");
					        	 Log.e("msg", msg+"");
					        	 // A state above 0 means the server has finished the order.
					        	 // finish_time is in seconds and is multiplied by 1000 to make a
					        	 // Date. value is passed both as given and times ten, so 2 becomes
					        	 // 20.
					        	 if(msg>0){
					        		 Date date = new Date(person2.getLong("finish_time")*1000);
								     SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");   
								     Helper.sendRefashDiamndCount(person2.getInt("diamond")+"");
					        		 DialogUtil.setRechargeTipDialogText(person2.getInt("diamond"),person2.getInt("value")*10,format.format(date),person2.getInt("value"));
					        		 DialogUtil.showRechargeTipDialog(2);
						        	 Log.e("end",person2.toString());
					        	 }
					        	 else
					        	 {
					        		// The wait comes before the count test, so the checks run with
					        		// cnt 0 to 4 and sleep 10 seconds after each failed one. That
					        		// makes five checks and about 50 seconds before dialog 1.
					        		// Passing this handler sends every retry through the same
					        		// logic.
					        		try {
										Thread.sleep(10000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}//等待服务器处理
					        		 if(cnt<4)
					        			 WebGetUtils.CheckOrder(Sky.OrderID, (cnt+1), this);
					        		 else
					        			 DialogUtil.showRechargeTipDialog(1);
					        	 }
					        }else{
					        	DialogUtil.showRechargeTipDialog(1);
					        }
					    } catch (JSONException ex) {  
					        // A reply that isn't JSON, or that lacks a key read above, ends
					        // polling here with no dialog.
					        ex.printStackTrace();  
					    }  
				}
			};
			// The first check starts the count at 0.
			WebGetUtils.CheckOrder(Sky.OrderID, 0, webGetHanlder);
		}
		else
			result = "订购结果：" + Purchase.getReason(code);
				
		Log.e(TAG, "onBillingFinish result:" + result);

	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);

		Message message = iapHandler.obtainMessage(10002);

		String result = "查询成功,该商品已购买";
    	// Only code 101 takes the purchased path; any other code gets a text from
    	// Purchase.getReason.
    	if (code == 101) {
    		
		if(true) {
			String left_day = (String)arg1.get("LeftDay");
			if (null!=left_day&&left_day.trim().length() != 0) {
				result += ",剩余时间 ： " + left_day;
			}
			
			String orderid = (String)arg1.get("OrderId");
			if (null!=orderid&&orderid.trim().length() != 0) {
				result += ",OrderID ： " + orderid;
			}
			
			String paycode = (String)arg1.get("Paycode");
			if (null!=paycode&&paycode.trim().length() != 0) {
				result +=",Paycode:"+paycode;
		    }
		}
   }
   else
	   result = "查询结果：" + Purchase.getReason(code);
}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		Log.e(TAG, "onUnsubscribeFinish");
	}

}
