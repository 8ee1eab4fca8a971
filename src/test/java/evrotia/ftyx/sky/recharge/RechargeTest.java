/*
 * Runs the MM recharge flow from Helper_Android.MessageRechange through order ids from
 * GameWebServer, the billing in Purchase and the result dialog, with Purchase unpaid unless a test
 * pays it. Work that the recharge threads post to the main looper is run step by step with
 * awaitPostedWork, idle and runUntil, so a test can act between steps.
 */
package evrotia.ftyx.sky.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import evrotia.ftyx.sky.GameTest;
import evrotia.ftyx.sky.Helper_Android;
import evrotia.ftyx.sky.mm.R;
import evrotia.ftyx.sky.mm.Sky;
import evrotia.ftyx.sky.recharge.mm.IAPHandler;
import evrotia.ftyx.sky.recharge.mm.IAPListener;
import evrotia.ftyx.sky.recharge.mm.MMbillingUtil;
import webserver.GameWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class RechargeTest extends GameTest {
	/**
	 * The text the shared recharge tip dialog shows when an order or its query fails.
	 */
	private static final String FAILED = "本次充值失败！囧！可能因为网络故障，或者您当前话费余额不足。";

	@Before
	public void startServer() throws Exception {
		GameWebServer.start();
	}

	/**
	 * Purchase is a single instance and isRecharge is static, so both would otherwise carry into
	 * the next test.
	 */
	@After
	public void resetBilling() {
		Purchase.getInstance().setPaid(false);
		SDKRecharge.isRecharge = false;
	}

	@Test
	public void paidRechargeTellsTheGameTheDiamondTotal() throws Exception {
		Purchase.getInstance().setPaid(true);
		Helper_Android.MessageRechange(7001, 5, 0);
		awaitPostedWork();
		shadowOf(Looper.getMainLooper()).idle(); // mm_pay, after the first order id
		awaitPostedWork(); // the order, after the second order id
		// The server marks the order paid while the order still waits unrun on the looper, so what
		// runs after it finds the order paid.
		assertTrue(GameWebServer.markPaid(Sky.OrderID, 5));
		// IAPListener logs "end" after posting the success text, which then clears isRecharge.
		runUntil(() -> !ShadowLog.getLogsForTag("end").isEmpty() && !SDKRecharge.isRecharge);

		// Five yuan gives 50 diamonds and, with no diamonds before, the total shown is also 50.
		assertGameTold("Helper.sendRefashDiamndCount(50)");
		assertTrue(shownText(R.id.dia_recharge_tip_text1).endsWith(",成功充值5元"));
		assertEquals("获得钻石50钻石,您现在共有50钻石！", shownText(R.id.dia_recharge_tip_text2));
		assertFalse(SDKRecharge.isRecharge);
	}

	@Test
	public void unpaidRechargeShowsNoSuccess() throws Exception {
		// Unpaid, Purchase answers at once with its unpaid code; the logged result carries that
		// reason and no dialog is shown.
		Helper_Android.MessageRechange(7002, 5, 0);
		runUntil(() -> logged("onBillingFinish result:订购结果：订购失败：未付费"));

		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(SDKRecharge.isRecharge);
	}

	@Test
	public void noOrderIdFailsTheRecharge() throws Exception {
		// With 0 as the first argument the recharge ends in the failure text.
		Helper_Android.MessageRechange(0, 5, 0);
		runUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(FAILED, shownText(R.id.dia_recharge_tip_text1));

		Sky.UserID = "0";
		MMbillingUtil.mm_pay(5);
		// The same dialog is reused, so the wait is for its text to change away from the failure
		// text.
		runUntil(() -> !FAILED.equals(shownText(R.id.dia_recharge_tip_text1)));
		assertEquals("不好意思，您的网络异常,请确定网络通畅后重新充值!", shownText(R.id.dia_recharge_tip_text1));
		assertFalse(SDKRecharge.isRecharge);
	}

	@Test
	public void rechargeWhilePendingOnlyToasts() {
		// A recharge already pending stops a new one at once: only a toast, no dialog and no
		// looper work to run.
		SDKRecharge.isRecharge = true;
		Helper_Android.MessageRechange(7003, 5, 0);

		assertEquals("系统正在帮你查询充值结果,请稍后再次充值!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unknownOrderFailsTheQuery() throws Exception {
		Sky.OrderID = "unknown";
		// 102 is Purchase's success code; with an empty result map the listener marks a recharge
		// pending at once and then queries Sky.OrderID, which the server does not know.
		new IAPListener(sky, new IAPHandler(sky)).onBillingFinish(102, new HashMap<String, String>());
		assertTrue(SDKRecharge.isRecharge);
		runUntil(() -> !SDKRecharge.isRecharge);

		// The failed query shows the failure text and never reports diamonds to the game.
		assertEquals(FAILED, shownText(R.id.dia_recharge_tip_text1));
		assertFalse(gameOutput().contains("Helper.sendRefashDiamndCount"));
	}
}
