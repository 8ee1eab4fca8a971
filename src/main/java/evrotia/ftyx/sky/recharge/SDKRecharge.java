/*
 * Starts a recharge in two steps. change_recharge_type turns a UI payment type into a server
 * channel number in Sky.channelID. recharge then asks the server for an order ID with Sky.UserID
 * and that channel. On a reply it stores Sky.OrderID and branches on the type, and types 3 and 4
 * hand off to the MM billing flow.
 */
package evrotia.ftyx.sky.recharge;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.common.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.DialogUtil;
import org.cocos2dx.utils.WebGetUtils;

import evrotia.ftyx.sky.Helper_Android;
import evrotia.ftyx.sky.mm.Sky;
import evrotia.ftyx.sky.recharge.mm.MMbillingUtil;

public class SDKRecharge {
	public static int sdk_recharge_type=2;
	/**
	 * This amount is what change_recharge_type passes to recharge as jinqian.
	 */
	public static int recharge_money=2;
	public static int give_money=2;
	public static boolean isRecharge=false;
	//充值函数
	public static void recharge(int channelID,final int jinqian,final int id){
		// The request uses Sky.channelID and not the channelID argument, so Sky.channelID must be
		// set before the call, as change_recharge_type does.
		WebGetUtils.GetOrderID(Sky.UserID, Sky.channelID, new WebGetUtils.WebGetHanlder() {
			public void GetOrderID(String jsonString) {
				// A reply of the literal "false" means no order ID was issued; tip dialog 1 is
				// shown and no payment starts.
				if(jsonString.equals("false")){
					DialogUtil.showRechargeTipDialog(1);
					Log.e("GetOrderID", "false");
				}
				else
				{
					// The order ID is stored before the branch, so any later order check uses it.
					Sky.OrderID = jsonString;
					 switch (id) {
						case 0:
							Log.e("recharge", "充值类型为:"+id+"########指易付");
							Helper_Android.zyfPay(jinqian);
							break;

						case 1:
							Log.e("recharge", "充值类型为:"+id+"########支付宝");
							break;
							
						case 2:
							Log.e("recharge", "充值类型为:"+id+"########联动优势话付宝");
							break;
						case 3:
							Log.e("recharge", "充值类型为:"+id+"########移动mm");
							MMbillingUtil.mm_pay(jinqian);
							break;
						case 4:
							Log.e("recharge", "充值类型为:"+id+"########移动mm特价礼包");
							// The flag marks the special-price gift and then runs the same MM
							// payment as type 3.
							Sky.isOnSaleGift =true;
							MMbillingUtil.mm_pay(jinqian);
							break;
						default:
							((Activity) Sky.context).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(Cocos2dxActivity.getContext(), "没有这种充值类型！", Toast.LENGTH_LONG).show();

								}
							});
							
							break;
						}
				}
		
			}
			
			@Override
			public void CheckOrderID(String jsonString, int cnt) {
			}
		});
		
	}
	//充值类型转换
		public static  void change_recharge_type(int type){
			// For example, type 3 sets Sky.channelID to 1 and calls recharge(1, recharge_money,
			// 3), which then reaches mm_pay. Type 4 and any unlisted type do nothing here.
			switch (type) {
		
			case 0://zyf
				Sky.channelID=4;
				recharge(Sky.channelID, SDKRecharge.recharge_money, type);
				Log.e("recharge_type_convert", "申请订单号的channelID为:"+Sky.channelID+"#######指易付");
				break;

			
			case 1:  //zf_bao
				Sky.channelID=6;
				recharge(Sky.channelID, SDKRecharge.recharge_money, type);
				Log.e("recharge_type_convert", "申请订单号的channelID为:"+Sky.channelID+"#######支付宝");
				break;
				
			case 2:  //联动优势
				Sky.channelID=8;
				recharge(Sky.channelID, SDKRecharge.recharge_money, type);
				Log.e("recharge_type_convert", "申请订单号的channelID为:"+Sky.channelID+"#######联动优势话付宝");
				break;
				
				
			case 3://移动mm
				Sky.channelID=1;
				recharge(Sky.channelID, SDKRecharge.recharge_money, type);
				Log.e("recharge_type_convert", "申请订单号的channelID为:"+Sky.channelID+"#######移动MM");
				break;

			default:
				break;
			}
		}
}
