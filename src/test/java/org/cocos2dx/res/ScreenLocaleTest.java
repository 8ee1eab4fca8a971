package org.cocos2dx.res;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.utils.DeviceInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Its own instrumented package gives it a sandbox of its own, where ResViewMgr is first loaded
 * under a locale that writes decimals with a comma. It does not start Sky, whose native library
 * the other sandbox holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE-w854dp-h480dp-land-mdpi", instrumentedPackages = "org.cocos2dx.res")
public class ScreenLocaleTest {
	@Test
	public void ratioIsReadUnderACommaLocale() {
		// A 1280x720 screen must still give 1.5 where decimals are written with a comma.
		DeviceInfo.ScreenWidth = 1280;
		DeviceInfo.ScreenHeight = 720;
		ResViewMgr.onCreate();
		assertEquals(1.5f, ResViewMgr.baseRatio, 0f);
	}
}
