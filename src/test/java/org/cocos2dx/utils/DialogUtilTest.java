/*
 * Checks the shared dialogs DialogUtil keeps as statics: the tip dialog, the wait dialog with its
 * turning image, the recharge tip dialog with its coded messages and the recharge prompt, whose
 * buttons choose a payment channel and ask GameWebServer for an order id. The recharge dialogs
 * read and write SDKRecharge.isRecharge and give_money, which the tests set and then restore.
 */
package org.cocos2dx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import evrotia.ftyx.sky.GameTest;
import evrotia.ftyx.sky.mm.R;
import evrotia.ftyx.sky.mm.Sky;
import evrotia.ftyx.sky.recharge.SDKRecharge;
import webserver.GameWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class DialogUtilTest extends GameTest {
	private static String text(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * isRecharge and give_money are static and changed here, so they go back to false and 2 for
	 * the tests that follow in the same sandbox.
	 */
	@After
	public void resetRecharge() {
		SDKRecharge.isRecharge = false;
		SDKRecharge.give_money = 2;
	}

	@Test
	public void tipDialogShowsTextAndCloses() {
		DialogUtil.showTipDia("网络不给力");
		assertTrue(DialogUtil.tipDia.isShowing());
		assertEquals("网络不给力", text(DialogUtil.tipDia, R.id.dia_textView));
		// Clicking OK closes the dialog; the same instance is reused by the next call.
		DialogUtil.tipDia.findViewById(R.id.okbutton).performClick();
		assertFalse(DialogUtil.tipDia.isShowing());

		// An int argument is read as a string resource.
		DialogUtil.showTipDia(R.string.app_name);
		assertEquals("Sky", text(DialogUtil.tipDia, R.id.dia_textView));
		DialogUtil.dismissTipDia();
		assertFalse(DialogUtil.tipDia.isShowing());
	}

	@Test
	public void waitDialogTurnsItsImageWhileShowing() throws Exception {
		DialogUtil.showWaitDialog();
		assertTrue(DialogUtil.waitDialog.isShowing());
		// The image animates only while the dialog shows; dismissing clears the animation.
		assertNotNull(DialogUtil.waitDialog.wait_anim.getAnimation());
		// The background is sized to the 854 px screen width.
		assertEquals(854, DialogUtil.waitDialog.wait_bj.getLayoutParams().width);
		DialogUtil.dismissWaitDialog();
		assertFalse(DialogUtil.waitDialog.isShowing());
		assertNull(DialogUtil.waitDialog.wait_anim.getAnimation());

		// Called off the main thread, show and dismiss are posted to the main looper; after idling
		// both have run, show first, leaving the dialog closed with no animation.
		Thread web = new Thread(new Runnable() {
			public void run() {
				DialogUtil.showWaitDialog();
				DialogUtil.dismissWaitDialog();
			}
		});
		web.start();
		web.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DialogUtil.waitDialog.isShowing());
		assertNull(DialogUtil.waitDialog.wait_anim.getAnimation());
	}

	@Test
	public void rechargeTipDialogShowsEachCode() {
		// One recharge tip dialog is kept and reused, so each code below rewrites the same views.
		DialogUtil.RechargeTipDialog dialog = DialogUtil.rechargeTipDialog;
		// setTitle writes the prompt dialog's title, not this dialog's.
		DialogUtil.setTitle("中国移动");
		assertEquals("中国移动", text(DialogUtil.rechargeTipOKDialog, R.id.dia_recharge_tip_ok_title));

		// onWait and getOrderFalse leave a recharge pending; oncheck clears it.
		DialogUtil.showRechargeTipDialog(DialogUtil.RechargeTipDialog.onWait);
		assertTrue(dialog.isShowing() && SDKRecharge.isRecharge);
		assertEquals("您的请求已提交，系统正在处理！请耐心等待...", text(dialog, R.id.dia_recharge_tip_text1));
		DialogUtil.showRechargeTipDialog(DialogUtil.RechargeTipDialog.getOrderFalse);
		assertTrue(SDKRecharge.isRecharge);
		assertEquals("不好意思，您的网络异常,请确定网络通畅后重新充值!", text(dialog, R.id.dia_recharge_tip_text1));
		DialogUtil.showRechargeTipDialog(DialogUtil.RechargeTipDialog.oncheck);
		assertFalse(SDKRecharge.isRecharge);
		assertEquals("不好意思，您非中国移动用户，所以无法进行中国移动短信充值噢！", text(dialog, R.id.dia_recharge_tip_text1));
		// onfalse also changes the title and the second line.
		DialogUtil.showRechargeTipDialog(DialogUtil.RechargeTipDialog.onfalse);
		assertEquals("提示", text(dialog, R.id.dia_recharge_tip_title));
		assertEquals("去试试别的充值方式吧！", text(dialog, R.id.dia_recharge_tip_text2));
		// A plain string resource fills the first line and empties the second.
		DialogUtil.showRechargeTipDialog(R.string.app_name);
		assertEquals("Sky", text(dialog, R.id.dia_recharge_tip_text1));
		assertEquals("", text(dialog, R.id.dia_recharge_tip_text2));

		SDKRecharge.isRecharge = true;
		// ontrue clears the pending recharge but keeps the text of the previous call.
		DialogUtil.showRechargeTipDialog(DialogUtil.RechargeTipDialog.ontrue);
		assertFalse(SDKRecharge.isRecharge);
		assertEquals("Sky", text(dialog, R.id.dia_recharge_tip_text1));
		dialog.findViewById(R.id.dia_recharge_tip_btn_know).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rechargeSuccessTextNamesTheGiftOnlyWhenThereIsOne() {
		// With a gift of 8 the second line names it; the total 58 is the first argument as passed.
		SDKRecharge.give_money = 8;
		DialogUtil.setRechargeTipDialogText(58, 50, "2026年12月13日12:00:00", 5);
		assertTrue(DialogUtil.rechargeTipDialog.isShowing());
		assertEquals("您在2026年12月13日12:00:00,成功充值5元", text(DialogUtil.rechargeTipDialog, R.id.dia_recharge_tip_text1));
		assertEquals("获得钻石50钻石,赠送您8钻石,您现在共有58钻石！", text(DialogUtil.rechargeTipDialog, R.id.dia_recharge_tip_text2));

		SDKRecharge.give_money = 0;
		// With no gift the gift phrase is left out, and the total of 100 beside 50 diamonds shows
		// the total is printed as given, not summed.
		DialogUtil.setRechargeTipDialogText(100, 50, "2026年12月13日12:00:00", 5);
		assertEquals("获得钻石50钻石,您现在共有100钻石！", text(DialogUtil.rechargeTipDialog, R.id.dia_recharge_tip_text2));
	}

	@Test
	public void rechargePromptConfirmsOrCancels() throws Exception {
		GameWebServer.start();
		Sky.UserID = "0";
		DialogUtil.RechargeTipOKDialog prompt = DialogUtil.rechargeTipOKDialog;
		SDKRecharge.give_money = 8;
		// 5 yuan is offered as 50 diamonds plus the give_money gift of 8, and the third line shows
		// X50.
		DialogUtil.showRechargeTipOKDialog(5);
		assertTrue(prompt.isShowing());
		assertEquals("充值提示", text(prompt, R.id.dia_recharge_tip_ok_title));
		assertEquals("购买50钻石,资费5元,额外赠送您8钻石,取消不扣费，确定购买？", text(prompt, R.id.dia_recharge_tip_ok_text1));
		assertEquals("X50", text(prompt, R.id.dia_recharge_tip_ok_text3));
		// Confirming closes the prompt, sets channel 1 and asks the server for an order id, logged
		// under GetOrderID.
		prompt.findViewById(R.id.dia_recharge_tip_ok_btn_true).performClick();
		assertFalse(prompt.isShowing());
		assertEquals(1, Sky.channelID);
		runUntil(() -> ShadowLog.getLogsForTag("GetOrderID").size() == 1);

		SDKRecharge.give_money = 0;
		// At 10 yuan the text is marked as recommended and, with no gift, leaves out the gift
		// phrase.
		DialogUtil.showRechargeTipOKDialog(10);
		assertEquals("推荐购买100钻石,资费10元,取消不扣费，确定购买？", text(prompt, R.id.dia_recharge_tip_ok_text1));
		// Cancelling does more than close: it switches to channel 6, logs that channel, and still
		// requests a second order id.
		prompt.findViewById(R.id.dia_recharge_tip_ok_btn_false).performClick();
		assertFalse(prompt.isShowing());
		assertEquals(6, Sky.channelID);
		assertTrue(logged("申请订单号的channelID为:6#######支付宝"));
		runUntil(() -> ShadowLog.getLogsForTag("GetOrderID").size() == 2);
	}
}
