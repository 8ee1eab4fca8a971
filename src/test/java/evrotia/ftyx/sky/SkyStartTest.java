/*
 * Checks what Sky's startup, run by GameTest through Robolectric's activity setup, tells the game
 * on stderr and which statics it leaves pointing at the activity and the screen.
 */
package evrotia.ftyx.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.res.ResViewMgr;
import org.cocos2dx.utils.DeviceInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evrotia.ftyx.sky.mm.Sky;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class SkyStartTest extends GameTest {
	@Test
	public void startTellsTheGameItsDeviceAndHoldsTheScreen() {
		assertGameTold("Helper.sendIMEI(null)");
		assertGameTold("Helper.sendChannel(1001)");
		assertGameTold("Helper.sendVersionInfo(1.0, 1)");
		assertGameTold("Helper.sendNetWorkInfo(1)");
		// The operator is the SIM operator GameTest sets before setup.
		assertEquals("46000", Sky.operator);
		assertSame(sky, Sky.context);
		assertSame(sky, Cocos2dxActivity.getContext());
		// The qualifiers give an 854x480 dp mdpi screen, where one dp is one pixel, so the screen
		// is 854x480 px and the base ratio is 1.0.
		assertEquals(854, DeviceInfo.ScreenWidth);
		assertEquals(480, DeviceInfo.ScreenHeight);
		assertEquals(1.0f, ResViewMgr.baseRatio, 0f);
	}
}
