/*
 * Checks how ResViewMgr turns the screen size in DeviceInfo into baseRatio and scales a view
 * tree's sizes, text and margins by it, adding margin to centre content on screens of another
 * shape, and how the Zjd_Buttom on a tip dialog reacts to touches. screen() must run before
 * scaling, because onCreate recomputes the ratio from the static screen size.
 */
package org.cocos2dx.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrifen.uiwidget.Zjd_Buttom;

import org.cocos2dx.utils.DeviceInfo;
import org.cocos2dx.utils.DialogUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import evrotia.ftyx.sky.GameTest;
import evrotia.ftyx.sky.mm.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class ScreenTest extends GameTest {
	private static void screen(int width, int height) {
		DeviceInfo.ScreenWidth = width;
		DeviceInfo.ScreenHeight = height;
		ResViewMgr.onCreate();
	}

	private static MarginLayoutParams margins(View view) {
		return (MarginLayoutParams) view.getLayoutParams();
	}

	/** A panel holding a text of 20 px and a button image of 140x56, each with 10 px margins. */
	private LinearLayout panel(TextView text, ImageView button) {
		LinearLayout panel = new LinearLayout(sky);
		panel.setLayoutParams(new MarginLayoutParams(300, 200));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(100, 40);
		textParams.setMargins(10, 10, 10, 10);
		panel.addView(text, textParams);
		// The button gets no size of its own (0x0); its scaled size comes from this 140x56
		// drawable, as the checks show: 210x84 at ratio 1.5.
		button.setBackgroundResource(R.drawable.cancel0);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, 0);
		buttonParams.setMargins(10, 10, 10, 10);
		panel.addView(button, buttonParams);
		return panel;
	}

	/**
	 * isLockScreen is static and one test sets it, so it is cleared for the tests that follow.
	 */
	@After
	public void unlock() {
		DeviceInfo.isLockScreen = false;
	}

	@Test
	public void ratioAndPaddingFollowTheScreen() {
		// 720 px high is 1.5 times the 480 px height of the design screen.
		screen(1280, 720);
		assertEquals(1.5f, ResViewMgr.baseRatio, 0f);

		// A 1280x800 screen keeps ratio 1.5; the 80 spare pixels are halved, so the view described
		// as centred gets 40 on top of its scaled 15 px margin.
		screen(1280, 800);
		assertEquals(1.5f, ResViewMgr.baseRatio, 0f);
		TextView text = new TextView(sky);
		text.setContentDescription("centred");
		ResViewMgr.viewScaleOperate(panel(text, new ImageView(sky)), false);
		assertEquals(15 + 40, margins(text).topMargin);

		// At 960x480 the ratio is 1.0 and the spare width 960 - 854 = 106 is halved to 53 on the
		// centred view's left margin.
		screen(960, 480);
		assertEquals(1.0f, ResViewMgr.baseRatio, 0f);
		text = new TextView(sky);
		text.setContentDescription("centred");
		ResViewMgr.viewScaleOperate(panel(text, new ImageView(sky)), true);
		assertEquals(10 + 53, margins(text).leftMargin);

		// With the screen locked, a portrait 720x1280 size is swapped to landscape 1280x720,
		// giving ratio 1.5.
		DeviceInfo.isLockScreen = true;
		screen(720, 1280);
		assertEquals(1280, DeviceInfo.ScreenWidth);
		assertEquals(1.5f, ResViewMgr.baseRatio, 0f);
	}

	@Test
	public void viewsScaleTheirSizesTextAndMargins() {
		screen(1280, 720);
		TextView text = new TextView(sky);
		ImageView button = new ImageView(sky);
		LinearLayout panel = panel(text, button);
		// At ratio 1.5 the panel passed in keeps its 300 width while its children scale: width 100
		// to 150, text 20 to 30 px, margins 10 to 15 and the button image 140x56 to 210x84.
		ResViewMgr.viewScaleOperate(panel, false);
		assertEquals(300, panel.getLayoutParams().width);
		assertEquals(150, text.getLayoutParams().width);
		assertEquals(30f, text.getTextSize(), 0f);
		assertEquals(15, margins(text).leftMargin);
		assertEquals(210, button.getLayoutParams().width);
		assertEquals(84, button.getLayoutParams().height);

		text = new TextView(sky);
		button = new ImageView(sky);
		panel = panel(text, button);
		// viewScaleOperateAdd leaves layout widths as they are, still scales text and margins by
		// 1.5 and multiplies the image size by the extra factor: 140 x 1.5 x 2 = 420.
		ResViewMgr.viewScaleOperateAdd(panel, 2f);
		assertEquals(100, text.getLayoutParams().width);
		assertEquals(30f, text.getTextSize(), 0f);
		assertEquals(15, margins(button).topMargin);
		assertEquals(420, button.getLayoutParams().width);
	}

	@Test
	public void buttonLooksPressedWhileTouchedInside() {
		DialogUtil.showTipDia("确定?");
		// Idling lets the dialog lay out, so the bounds recorded next are real.
		shadowOf(Looper.getMainLooper()).idle();
		Zjd_Buttom button = (Zjd_Buttom) ShadowDialog.getLatestDialog().findViewById(R.id.okbutton);
		int left = button.getLeft();
		int top = button.getTop();
		int right = button.getRight();

		// A press at (5, 5) tints the background and moves left by 2 and top by 4 while the right
		// edge stays, so the button narrows by 2.
		assertTrue(button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		assertNotNull(button.getBackground().getColorFilter());
		assertEquals(left + 2, button.getLeft());
		assertEquals(top + 4, button.getTop());
		assertEquals(right, button.getRight());

		// Sliding outside the bounds drops the tint and sliding back inside restores it.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -20, 5, 0));
		assertNull(button.getBackground().getColorFilter());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
		assertNotNull(button.getBackground().getColorFilter());

		// Release and cancel both restore tint and position once the posted work has run.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(button.getBackground().getColorFilter());
		assertEquals(left, button.getLeft());
		assertEquals(top, button.getTop());

		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(button.getBackground().getColorFilter());
		assertEquals(left, button.getLeft());

		button.setEnabled(false);
		// A disabled button still takes the touch but shows no tint.
		assertTrue(button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		assertNull(button.getBackground().getColorFilter());
	}
}
