/*
 * Drives the static entry points of Helper_Android and Helper against the Sky that GameTest
 * starts, and checks what each one reaches: lines on the game's stderr, Robolectric's log, started
 * intents or shadowed system services. Some tests count or snapshot output before acting, because
 * Sky's startup already writes some of the same lines, and counting keeps each check to what the
 * step itself adds.
 */
package evrotia.ftyx.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.cocos2dx.utils.DeviceInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import evrotia.ftyx.sky.mm.Sky;
import webserver.GameWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class GameCallsTest extends GameTest {
	/**
	 * Counts a whole output line by splitting on it with limit -1, which keeps the trailing empty
	 * piece: "a\nX\nb\nX\n" split on "X\n" gives three pieces, so 2. A longer line that ends with
	 * the same text also counts.
	 */
	private int timesTold(String line) {
		return gameOutput().split(java.util.regex.Pattern.quote(line + "\n"), -1).length - 1;
	}

	/**
	 * Replaces the shadowed connectivity manager's info for one network type with an available
	 * network in the given state; a later call for the same type overwrites it.
	 */
	private void network(int type, NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) sky.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	@Test
	public void openUriViewsTheAgreement() {
		// The started intent is queued by Robolectric rather than run, so getNextStartedActivity
		// can take it from the activity GameTest started.
		Helper_Android.OpenUri();
		Intent intent = shadowOf(sky).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.game.example/Agreement.html", intent.getDataString());
	}

	@Test
	public void theGameIsToldTheDevice() {
		// The telephony id and Sky.imei hold different values, so the checks show that getDeviceId
		// reads the telephony manager while getIMEI sends Sky.imei.
		shadowOf(sky.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		assertEquals("860000000000001", DeviceInfo.getDeviceId());
		Sky.imei = "860000000000002";
		Helper_Android.getIMEI();
		assertGameTold("Helper.sendIMEI(860000000000002)");
		// With the SIM operator GameTest sets before startup, the kind sent is 0.
		Helper_Android.sendSimCardKind();
		assertGameTold("Helper.sendSimCardKind(0)");
	}

	@Test
	public void networkStateFollowsTheConnections() {
		// Robolectric starts with an active connected network, which getNetState reports as 1.
		assertEquals(1, Helper_Android.getNetState());
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		// iNetworkState gives -1 with both wifi and mobile down, 1 for mobile alone and 0 once
		// wifi connects, so wifi wins over mobile.
		assertEquals(-1, Helper_Android.iNetworkState());
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		assertEquals(1, Helper_Android.iNetworkState());
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertEquals(0, Helper_Android.iNetworkState());
		ConnectivityManager manager = (ConnectivityManager) sky.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null info for one type does not hide a connected info for the other type, in either
		// direction.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(0, Helper_Android.iNetworkState());
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertEquals(1, Helper_Android.iNetworkState());
		// With no active network getNetState gives 0, although mobile still has a connected info.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(0, Helper_Android.getNetState());
	}

	@Test
	public void diamondCountsReachTheGame() {
		// refashDiamondCount takes an int while the Helper methods take the count as a string;
		// runMofiDiamond reports through the same sendRefashDiamndCount line as a refresh.
		Helper_Android.refashDiamondCount(120);
		assertGameTold("Helper.sendRefashDiamndCount(120)");
		Helper.runAddDiamond("30");
		assertGameTold("Helper.sendAddDiamndCount(30)");
		Helper.runMofiDiamond("150");
		assertGameTold("Helper.sendRefashDiamndCount(150)");
		Helper.testFun();
		assertTrue(logged("testFunc test2~~~~!!!"));
	}

	@Test
	public void goodsReachTheAnalytics() {
		// Number and price arrive as strings and reach UMGameAgent as an int and a double, hence
		// "price=30.0" in the log.
		Helper_Android.useGoods("宝石", "2", "30");
		assertTrue(logged("use 宝石 number=2 price=30.0"));
		Helper_Android.buyGoods("体力", "5", "12");
		assertTrue(logged("buy 体力 number=5 price=12.0"));
	}

	@Test
	public void feedbackAndUpdateReachUmeng() {
		Helper_Android.showFeedBackDialog();
		assertTrue(logged("startFeedbackActivity: feedback screen asked for"));
		// Answers under this tag are counted first, so the check sees exactly one more from this
		// call however many came before.
		int answers = ShadowLog.getLogsForTag("onUpdateReturned").size();
		Helper_Android.checkVersionUpdate();
		assertEquals(answers + 1, ShadowLog.getLogsForTag("onUpdateReturned").size());
	}

	@Test
	public void sendIpSetsTheRechargeWay() throws Exception {
		// sendIp asks GameWebServer from another thread; runUntil runs what that thread posts to
		// the main looper until the chosen recharge way is logged.
		GameWebServer.start();
		Helper_Android.sendIp("10.0.0.8");
		runUntil(() -> logged("充值方式为:3"));
		assertTrue(logged("GETWAY.ASHX?IP=10.0.0.8"));
		assertEquals(3, Sky.recharge_type);
		assertGameTold("Helper.sendSimCardKind(0)");
	}

	@Test
	public void pauseAndResumeReachTheAnalyticsAndTheGame() {
		// Startup already sent sendNetWorkInfo(1), so the count is taken first and resume must add
		// exactly one more.
		int reports = timesTold("Helper.sendNetWorkInfo(1)");
		controller.pause();
		assertTrue(logged("MobclickAgent onPause") && logged("UMGameAgent onPause"));
		controller.resume();
		assertTrue(logged("MobclickAgent onResume") && logged("UMGameAgent onResume"));
		assertEquals(reports + 1, timesTold("Helper.sendNetWorkInfo(1)"));
	}
}
