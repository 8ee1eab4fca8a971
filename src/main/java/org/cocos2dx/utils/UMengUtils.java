/*
 * Wraps the Umeng update, feedback, analytics and game analytics libraries behind static calls
 * tied to an activity's lifecycle. onCreate reads two local flags and either schedules a delayed
 * retry of itself or runs full setup. Full setup starts an update check, registers an update
 * listener, syncs the feedback conversation and configures analytics. The feedback agent it stores
 * is the only state a later call reads, in startFeedbackActivity. onResume and onPause forward to
 * both analytics agents, and no method here reads the string constants.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

import evrotia.ftyx.sky.mm.R;

public class UMengUtils {
	/**
	 * 手机单机充值卡、游戏点卡、话费充值等
	 */
	public final static String DIANXIN_2_YUAN = "电信2元";
	public final static String DIANXIN_4_YUAN = "电信4元";
	public final static String DIANXIN_CHONGZHIKA = "电信充值卡";
	public final static String LIANTONG_2_YUAN = "联通2块";
	public final static String LIANTONG_5_YUAN = "联通5块";
	public final static String LIANTONG_10_YUAN = "联通10元";
	public final static String LIANTONG_CHONGZHIKA = "联通值卡";
	public final static String YIDONG_2_YUAN = "移动2块";
	public final static String YIDONG_5_YUAN = "移动5块";
	public final static String YIDONG_CHONGZHIKA = "移动充值卡";
	public final static String YIDONG_10_YUAN = "移动10块";
	public final static String YIDONG_30_YUAN = "移动30块";
	public final static String ZIJINDAOKA = "紫金岛卡";
	/**
	 * 支付宝
	 */
	public final static String ZHIFUBAO_1_YUAN = "支付宝1元";
	public final static String ZHIFUBAO_2_YUAN = "支付宝2元";
	public final static String ZHIFUBAO_5_YUAN = "支付宝5块";
	public final static String ZHIFUBAO_10_YUAN = "支付宝10块";
	public final static String ZHIFUBAO_20_YUAN = "支付宝20元";
	public final static String ZHIFUBAO_30_YUAN = "支付宝30块";
	public final static String ZHIFUBAO_50_YUAN = "支付宝50块";
	public final static String ZHIFUBAO_100_YUAN = "支付宝100块";

	/**
	 * Assigned only in the setup branch of onCreate, so it stays null until that branch runs.
	 */
	private static FeedbackAgent agent;

	public static void onCreate(final Context act) {
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 目前我们默认在Wi-Fi接入情况下才进行自动提醒。
													// 如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
		long umengUpdate = 1;
		long forceUpdate = 0;

		// 任一标志为 -1 时稍后重试初始化
		if (forceUpdate == -1 || umengUpdate == -1) {
			System.out.println("友盟重新初始化。。。");
			// Each pending retry waits 1000 ms; because count runs from 0 and retries happen while
			// it is at most 6, a chain of failures makes at most seven extra calls.
			new Handler(act.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (6 >= count) {
						// Retries use Cocos2dxActivity.getContext() rather than the original act.
						onCreate(Cocos2dxActivity.getContext());
						count++;
					}
				}
			}, 1000);
		} else {
				Log.e("UMengUtils", "更新检测");
				isfirst = false;
				// With umengUpdate fixed at 1 above, the check goes to UmengUpdateAgent.update and
				// the else branch only logs.
				if (umengUpdate == 1) {
					Log.e("UMengUtils", "选择友盟的更新！");
					UmengUpdateAgent.update(act);
				} else {
					Log.e("UMengUtils", "选择自己的更新！");
					Log.e("UMengUtils", "自己的更新方式是否为强制更新:" + forceUpdate);
					float current_versionID = 1;// 当前的版本ID
					float server_versionID = 1;// 服务器的版本ID
					Log.e("UMengUtils", "客户端自己版本：----------->"
							+ current_versionID);
					String current_apkName = act.getPackageName();// 获取当前客户端的包名
					Log.e("UMengUtils", "客户端自己的包名：----------->"
							+ current_apkName);
					Log.e("UMengUtils", "服务器版本：" + server_versionID);

				}
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					Log.e("onUpdateReturned", "onUpdateReturned");
					// Every status returns at once; the log line above is the only effect.
					switch (updateStatus) {
					default:
						return;
					}
				}
			});
			agent = new FeedbackAgent(act);
			agent.getDefaultConversation()
					.sync(new Conversation.SyncListener() {

						@Override
						public void onSendUserReply(List<Reply> userReplies) {
						}

						@Override
						public void onReceiveDevReply(List<DevReply> devReplies) {
							// Raises a long toast only when at least one developer reply arrives;
							// a null or empty list shows nothing.
							if ((devReplies != null) && (devReplies.size() > 0)) {
								Toast.makeText(
										act,
										act.getString(R.string.umeng_fb_notification_ticker_text),
										Toast.LENGTH_LONG).show();
							}
						}
					});
			// Sets the session continuation interval to 60 * 1000 = 60,000 ms.
			MobclickAgent.setSessionContinueMillis(60 * 1000);
			MobclickAgent.updateOnlineConfig(act);
			UMGameAgent.setDebugMode(true);
			UMGameAgent.init(act);
		}
	}
	
	/**
	 * Retries already made; being static, it caps the whole retry chain across calls.
	 */
	static int count = 0;
	static boolean isfirst;
	public static void runUpdate(String DLXmlName){
	}

	public static void startFeedbackActivity() {
		// Does nothing until onCreate's setup branch has created the agent.
		if (agent != null) {
			agent.startFeedbackActivity();
		}
	}

	/**
	 * Pair with onPause below so both agents see every foreground period.
	 */
	public static void onResume(Activity act) {
		MobclickAgent.onResume(act);
		UMGameAgent.onResume(act);
	}

	public static void onPause(Activity act) {
		MobclickAgent.onPause(act);
		UMGameAgent.onPause(act);
	}

}
