/*
 * Holds one static instance each of four dialogs: a text tip, a full-screen wait spinner, a
 * recharge status notice and a recharge purchase confirmation. It offers static show, dismiss and
 * text setters for them. onCreate must run first with an Activity, because every other method
 * dereferences the static fields it fills. The recharge and wait helpers post their view work to
 * the UI thread through Sky.context cast to Activity, while the tip helpers and setTitle touch
 * views on the caller's thread. The recharge dialogs read SDKRecharge.give_money to pick their
 * wording, and RechargeTipDialog.show also writes SDKRecharge.isRecharge.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.ScheduledFuture;

import org.cocos2dx.dialog.DialogUniversalFullScreen;
import org.cocos2dx.dialog.DialogUniversalWrapContent;
import org.cocos2dx.res.ResViewMgr;

import evrotia.ftyx.sky.mm.R;
import evrotia.ftyx.sky.mm.Sky;
import evrotia.ftyx.sky.recharge.SDKRecharge;

public class DialogUtil {
	
	
	
	static WaitDialog waitDialog;
	static TipDia tipDia;
	static RechargeTipDialog rechargeTipDialog;
	static RechargeTipOKDialog rechargeTipOKDialog;
	private static ScheduledFuture<?> t;

	/**
	 * Builds each dialog once from the given Activity; calling it again replaces the instances
	 * without dismissing the old ones.
	 */
	public static void onCreate(Activity mact) {
		tipDia = new TipDia(mact);
		Log.e("TipDia", "create");
		waitDialog = new WaitDialog(mact);
		Log.e("WaitDialog", "create");
		rechargeTipDialog = new RechargeTipDialog(mact);
		Log.e("RechargeTipDialog", "create");  
		rechargeTipOKDialog = new RechargeTipOKDialog(mact);
		Log.e("RechargeTipOKDialog", "create");  
	}

	public static void showTipDia(int resid) {
		tipDia.show(resid);
	}

	public static void showTipDia(String text) {
		tipDia.show(text);
	}

	public static void dismissTipDia() {
		tipDia.dismiss();
	}

	public static void showWaitDialog() {
		waitDialog.showWait();
	}

	public static void dismissWaitDialog() {
		waitDialog.stopWait();
	}

	/**
	 * Posts to the UI thread, so any thread may call it; i picks a case in RechargeTipDialog.show,
	 * and a value outside 0 to 4 is read as a string resource id.
	 */
	public static void showRechargeTipDialog(final int i) {
		((Activity) Sky.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rechargeTipDialog.show(i);
			}
		});
	}
	/**
	 * Sets the same title on both recharge dialogs on the caller's thread;
	 * RechargeTipOKDialog.show later replaces its title with a fixed text, while RechargeTipDialog
	 * keeps it for the oncheck message.
	 */
	public static void setTitle(final String msg){
		rechargeTipDialog.setTitle(msg);
		rechargeTipOKDialog.setTitle(msg);
	}
	public static void setRechargeTipDialogText(final Integer totalIntegral,final Integer Integral,final String datatime,final Integer Price){
		((Activity) Sky.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example with give_money 0, Price 6, Integral 60 and totalIntegral 100: the first
				// line reports a 6 yuan recharge at datatime, and the second reports 60 diamonds
				// gained and 100 held, with no bonus clause.
				if(SDKRecharge.give_money>0){
					rechargeTipDialog.setText("您在"+datatime+",成功充值"+String.valueOf(Price)+"元","获得钻石"+String.valueOf(Integral)+"钻石,赠送您"+SDKRecharge.give_money+"钻石,您现在共有"+String.valueOf(totalIntegral)+"钻石！");
				}else{
					rechargeTipDialog.setText("您在"+datatime+",成功充值"+String.valueOf(Price)+"元","获得钻石"+String.valueOf(Integral)+"钻石,您现在共有"+String.valueOf(totalIntegral)+"钻石！");
				}
				// The ontrue case changes no text, so the two lines set just above stay in place;
				// this call posts a second runnable instead of showing at once.
				DialogUtil.showRechargeTipDialog(RechargeTipDialog.ontrue);
				Log.e("showRechargeTipDialog", "show");  
			}
		});
	}
	
	public static void showRechargeTipOKDialog(final int yuan) {
		// The visibility check and dismiss run on the caller's thread, before the posted show.
		if(rechargeTipOKDialog.isShowing()){
			rechargeTipOKDialog.dismiss();
		}
		((Activity) Sky.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rechargeTipOKDialog.show(yuan);
			}
		});
	}
	
	
		/**
		 * Field initializers such as wait_bj run after the superclass constructor returns, so
		 * findViewById sees the view that constructor set up.
		 */
		static class WaitDialog extends DialogUniversalFullScreen {
			View wait_bj = findViewById(R.id.wait_bj);
			ImageView wait_anim;

			public WaitDialog(Context context) {
				super(context, R.layout.dia_waitting, false);
				// Stretches the background to the full DeviceInfo screen size before scaling.
				wait_bj.getLayoutParams().width = DeviceInfo.ScreenWidth;
				wait_bj.getLayoutParams().height = DeviceInfo.ScreenHeight;
				// Passing the same params object back makes the view apply the changed width and
				// height.
				wait_bj.setLayoutParams(wait_bj.getLayoutParams());
				animation = AnimationUtils.loadAnimation(context,
						R.anim.wait_rotate);
				wait_anim = (ImageView) findViewById(R.id.wait_ainim);
				ResViewMgr.viewScaleOperate(findViewById(R.id.wait_bj), true);
			}

			Animation animation;

			public void showWait() {
				((Activity) Sky.context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The rotation restarts on every show; stopWait clears it before
						// dismissing.
						wait_anim.startAnimation(animation);
						show();
					}
				});
			}

			/**
			 * Posted to the UI thread like showWait, so it runs after a show posted before it.
			 */
			public void stopWait() {
				((Activity) Sky.context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						wait_anim.clearAnimation();
						dismiss();
					}
				});
			}

			@Override
			public boolean isShowing() {
				return super.isShowing();
			}
		}
		
		
		
		/**
		 * Status notice for a recharge whose single button closes it; the five int constants below
		 * select its message.
		 */
		public static class RechargeTipDialog extends DialogUniversalWrapContent implements View.OnClickListener {
			public static final int onWait=0;//等待
			public static final int onfalse=1;//false
			public static final int ontrue=2;//true
			public static final int oncheck=3;//不是会员充值
			public static final int getOrderFalse=4;//网络错误
			LinearLayout dia_recharge_tip_btn_LinearLayout=(LinearLayout)findViewById(R.id.dia_recharge_tip_btn_linearLayout);
			TextView dia_recharge_tip_title=(TextView)findViewById(R.id.dia_recharge_tip_title);
			TextView dia_recharge_tip_text1=(TextView)findViewById(R.id.dia_recharge_tip_text1);
			TextView dia_recharge_tip_text2=(TextView)findViewById(R.id.dia_recharge_tip_text2);
			ImageView dia_recharge_tip_btn_know=(ImageView)findViewById(R.id.dia_recharge_tip_btn_know);//确定
			
			public RechargeTipDialog(Context context) {
				super(context, R.layout.dia_recharge_tip, false);
				dia_recharge_tip_btn_know.setOnClickListener(this);
				ResViewMgr.viewScaleOperate(this.findViewById(R.id.dia_recharge_tip), true);
			}

			public void setTitle(String str){
				dia_recharge_tip_title .setText(str);
			}
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dia_recharge_tip_btn_know:
					Log.e("dia_recharge_tip_btn_know", "dia_recharge_tip_btn_know"); 
					dismiss();
					break;
				}
			}

			/**
			 * Every case turns off the bold flag on the first line except onWait, which turns it
			 * on, and every case makes the button row and button visible. onWait sets
			 * SDKRecharge.isRecharge to true, the next three cases set it to false, and
			 * getOrderFalse and the default leave it unchanged.
			 */
			public void show(int i){
				switch(i){
				case onWait:
					SDKRecharge.isRecharge=true;
					dia_recharge_tip_text1.getPaint().setFakeBoldText(true);
					dia_recharge_tip_text1.setText("您的请求已提交，系统正在处理！请耐心等待...");
					dia_recharge_tip_text2.setText("提示：话费不足、卡号类型限制、超过日限/月限等可能导致购买失败");
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				case onfalse:
					SDKRecharge.isRecharge=false;
					dia_recharge_tip_text1.getPaint().setFakeBoldText(false);
					dia_recharge_tip_title.setText("提示");
					dia_recharge_tip_text1.setText("本次充值失败！囧！可能因为网络故障，或者您当前话费余额不足。");
					dia_recharge_tip_text2.setText("去试试别的充值方式吧！");
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				// Leaves the title and both text lines untouched, so setText must have filled them
				// first.
				case ontrue:
					SDKRecharge.isRecharge=false;
					dia_recharge_tip_text1.getPaint().setFakeBoldText(false);
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				case oncheck:
					SDKRecharge.isRecharge=false;
					dia_recharge_tip_text1.getPaint().setFakeBoldText(false);
					// Inserts the current title text twice, so the title must be set before this
					// case runs.
					dia_recharge_tip_text1.setText("不好意思，您非"+dia_recharge_tip_title.getText()+"用户，所以无法进行"+dia_recharge_tip_title.getText()+"短信充值噢！");
					dia_recharge_tip_text2.setText("去试试别的充值方式吧！");
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				case getOrderFalse:
					dia_recharge_tip_text1.getPaint().setFakeBoldText(false);
					dia_recharge_tip_text1.setText("不好意思，您的网络异常,请确定网络通畅后重新充值!");
					dia_recharge_tip_text2.setText("");
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				default:
					dia_recharge_tip_text1.getPaint().setFakeBoldText(false);
					dia_recharge_tip_title.setText("提示");
					// With an int argument TextView.setText treats i as a string resource id and
					// throws Resources.NotFoundException if none matches.
					dia_recharge_tip_text1.setText(i);
					dia_recharge_tip_text2.setText("");
					dia_recharge_tip_btn_LinearLayout.setVisibility(View.VISIBLE);
					dia_recharge_tip_btn_know.setVisibility(View.VISIBLE);
					break;
				}
				// Shows only when hidden, so a repeat call on a visible dialog just swaps its
				// content.
				if(!isShowing()){
					super.show();
				}
				
			}

			public void setText(String str1,String str2) {
				dia_recharge_tip_text1.setText(str1);
				dia_recharge_tip_text2.setText(str2);
			}

		}
		
				/**
				 * Purchase confirmation; both buttons dismiss it and then pass a recharge type to
				 * SDKRecharge, 1 for cancel and 3 for confirm.
				 */
				public static class RechargeTipOKDialog extends DialogUniversalWrapContent implements View.OnClickListener {
				static boolean wahaha = false;

					TextView dia_recharge_tip_ok_title=(TextView)findViewById(R.id.dia_recharge_tip_ok_title);
					TextView dia_recharge_tip_ok_text1=(TextView)findViewById(R.id.dia_recharge_tip_ok_text1);
					TextView dia_recharge_tip_ok_text2=(TextView)findViewById(R.id.dia_recharge_tip_ok_text2);
					TextView dia_recharge_tip_ok_text3=(TextView)findViewById(R.id.dia_recharge_tip_ok_text3);
					ImageView dia_recharge_tip_ok_btn_true=(ImageView)findViewById(R.id.dia_recharge_tip_ok_btn_true);//确定
					ImageView dia_recharge_tip_ok_btn_false=(ImageView)findViewById(R.id.dia_recharge_tip_ok_btn_false);//取消

					public RechargeTipOKDialog(Context context) {
						super(context, R.layout.dia_recharge_tip_ok, false);
						dia_recharge_tip_ok_btn_true.setOnClickListener(this);
						dia_recharge_tip_ok_btn_false.setOnClickListener(this);
						ResViewMgr.viewScaleOperate(this.findViewById(R.id.dia_recharge_tip_ok), true);
					}

					public void setTitle(String str){
						dia_recharge_tip_ok_title.setText(str);
					}
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dia_recharge_tip_ok_btn_false:
							dismiss();
							SDKRecharge.change_recharge_type(1);
							break;
						case R.id.dia_recharge_tip_ok_btn_true:
							dismiss();
							SDKRecharge.change_recharge_type(3);
							Log.e("RechargeTipOKDialog", "RechargeTipOKDialog"); 
							break;
						}
					}
					public int yuan;
					/**
					 * Diamonds are yuan times ten; for yuan 2 the text offers 20 diamonds for 2
					 * yuan and the third line reads X20, with a bonus clause only when give_money
					 * is above 0.
					 */
					public void show(int yuan){
						this.yuan=yuan;
						if(SDKRecharge.give_money>0){
							dia_recharge_tip_ok_text1.setText("购买"+(yuan*10)+"钻石,资费"+yuan+"元,额外赠送您"+SDKRecharge.give_money+ "钻石,取消不扣费，确定购买？");
						}else{
							dia_recharge_tip_ok_text1.setText("推荐购买"+(yuan*10)+"钻石,资费"+yuan+"元,取消不扣费，确定购买？");
						}
						dia_recharge_tip_ok_text2.setText("");
						dia_recharge_tip_ok_text3.setText("X"+(yuan*10));
						 // Replaces any title given through DialogUtil.setTitle on each show.
						 setTitle("充值提示");
						super.show();
					}

				}
				
		
		/**
		 * Single-message tip whose OK button dismisses it.
		 */
		static class TipDia extends DialogUniversalWrapContent {
			private TextView dia_textView =  (TextView) findViewById(R.id.dia_textView);

			public TipDia(Context context) {
				super(context, R.layout.dia_tip, true);
				ImageView okButton = (ImageView) findViewById(R.id.okbutton);
				ResViewMgr.viewScaleOperate(findViewById(R.id.bg), true);
				okButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});
			}

			@Override
			public void onBackPressed() {
				super.onBackPressed();
			}

			/**
			 * resid is a string resource id; both overloads set the text and show on the calling
			 * thread.
			 */
			public void show(int resid) {
				dia_textView.setText(resid);
				show();
			}

			public void show(String text) {
				dia_textView.setText(text);
				show();
			}
		}

	
}
