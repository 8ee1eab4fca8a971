/*
 * Scales inflated view trees from an 854x480 design size to the device screen. onCreate reads the
 * screen size from DeviceInfo, which must be filled first, takes the smaller of the two rounded
 * width and height ratios as baseRatio, and records the pixels left over on the other axis.
 * viewScaleOperate and viewScaleOperateAdd then walk a view tree recursively, resizing
 * backgrounds, text and margins by baseRatio. Views with a non-empty content description also get
 * half the leftover padding added to their non-negative margins, which centres the scaled layout.
 */
package org.cocos2dx.res;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.cocos2dx.utils.DeviceInfo;

public class ResViewMgr {

	/**
	 * Set by onCreate and 0 until then, so scaling before onCreate sizes views to 0.
	 */
	public static float baseRatio;
	public static final float DefaultScreenWidth = 854;
	public static final float DefaultScreenHeight = 480;
	static final DecimalFormat digits = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
	
	/**
	 * Each onCreate call sets only one of these two, and neither is reset.
	 */
	private static int remainWidthPadding = 0;
	private static int remainHeightPadding = 0;
	
	public static void onCreate()
	{   
		// When the keyguard was active, the stored DeviceInfo sizes are swapped in place, not just
		// locally.
		if(DeviceInfo.isLockScreen) {
			int tempScreenWidth = DeviceInfo.ScreenWidth;
			DeviceInfo.ScreenWidth = DeviceInfo.ScreenHeight;
			DeviceInfo.ScreenHeight = tempScreenWidth;
		}
		// Float division, because the design sizes are floats.
		double ratioWidth = DeviceInfo.ScreenWidth/DefaultScreenWidth;
		double ratioHeight = DeviceInfo.ScreenHeight/(DefaultScreenHeight);
		// Ratios are rounded to two decimals before comparing, written with a point whatever the locale.
		float curRatioWidth = Float.valueOf(digits.format(ratioWidth));
 		float curRatioHeight = Float.valueOf(digits.format(ratioHeight));

		Log.e("info",curRatioWidth + "*" +  curRatioHeight);
		
		// Example: 2340x1080 gives 2.74 and 2.25, so baseRatio is 2.25, width is
		// (int)(854*2.25)=1921 and remainWidthPadding is 2340-1921=419.
		if(curRatioWidth>curRatioHeight)
		{
			baseRatio = curRatioHeight;
			int width = (int) (DefaultScreenWidth * baseRatio );
			remainWidthPadding = DeviceInfo.ScreenWidth - width;
			
		}
		else {
			baseRatio = curRatioWidth;
			int height = (int) (DefaultScreenHeight * baseRatio );
			remainHeightPadding = DeviceInfo.ScreenHeight - height;
		}
		
	}

	/**
	 * A background sets the layout size to the drawable's intrinsic size times baseRatio,
	 * replacing any size from the layout; layout params must be non-null.
	 */
	private static void viewScale(View view) {
		if (view == null)
			return;

		if (view.getBackground() != null) {
			int width = (int) (view.getBackground().getIntrinsicWidth() * baseRatio );
			int height = (int) (view.getBackground().getIntrinsicHeight() * baseRatio );
			
			view.getLayoutParams().width = width;
			view.getLayoutParams().height = height;
			view.setLayoutParams(view.getLayoutParams());
		}
		// marginScale casts the layout params, so every scaled view needs MarginLayoutParams.
		marginScale(view);
		// getTextSize returns pixels, so the size is set back in pixel units to avoid applying
		// density a second time.
		if(view instanceof TextView)
		{
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,((TextView)view).getTextSize() * baseRatio);
			
			// A text view with a background was already sized from it, so its layout size is not
			// scaled again.
			if(view.getBackground() != null)
			{
				return ;
			}

			// Only positive sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their
			// meaning.
			if (view.getLayoutParams().width > 0) {
				int width = (int) (view.getLayoutParams().width  * baseRatio);
				view.getLayoutParams().width = width;
			}
			if (view.getLayoutParams().height > 0) {
				int height = (int) (view.getLayoutParams().height * baseRatio);
				view.getLayoutParams().height = height;
			}
			view.setLayoutParams(view.getLayoutParams());
		}
		
	}
	/**
	 * Example: a 100 px background with baseRatio 1.5 and add_percent 1.2 becomes 180 px. Text
	 * uses plain baseRatio, and text views without a background keep their layout size.
	 */
	private static void viewScaleAdd(View view,float add_percent) {
		
		if (view == null)
			return;
		if (view.getBackground() != null) {
			int width = (int) (view.getBackground().getIntrinsicWidth() * baseRatio * add_percent);
			int height = (int) (view.getBackground().getIntrinsicHeight() * baseRatio * add_percent);
			
			view.getLayoutParams().width = width;
			view.getLayoutParams().height = height;
			view.setLayoutParams(view.getLayoutParams());
		}
		marginScale(view);
		if(view instanceof TextView)
		{
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,((TextView)view).getTextSize() * baseRatio);
		}
	}
	/**
	 * A root ViewGroup is scaled only if isScale is set, while every descendant is scaled. Values
	 * are multiplied in place, so running twice on one tree compounds the factor.
	 */
	public static void viewScaleOperate(View view, boolean isScale) {
		if (view == null)
			return;
		
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			if (isScale) {
				viewScale(view);
			}
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View childView = viewGroup.getChildAt(i);
				viewScaleOperate(childView, true);
			}
		} else {
			viewScale(view);
		}
	}
	/**
	 * Same walk as viewScaleOperate, but the root is always scaled.
	 */
	public static void viewScaleOperateAdd(View view, float add_percent) {
		if (view == null)
			return;
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			viewScaleAdd(view,add_percent);
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View childView = viewGroup.getChildAt(i);
				viewScaleOperateAdd(childView,add_percent);
			}
		} else {
			viewScaleAdd(view,add_percent);
		}
	}
	private static void marginScale(View view)
	{
		int topMargin = ((MarginLayoutParams) view.getLayoutParams()).topMargin;
		int leftMargin = ((MarginLayoutParams) view.getLayoutParams()).leftMargin;
		int rightMargin = ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
		int bottomMargin = ((MarginLayoutParams) view.getLayoutParams()).bottomMargin;
		// Example: baseRatio 2.25, remainWidthPadding 419 and leftMargin 10 give
		// (int)(22.5+209)=231.
		if(view.getContentDescription() != null && view.getContentDescription().length() >0 )
		{
				// Negative margins are only scaled and never shifted by the padding.
				topMargin = (int)(topMargin >=0 ? topMargin*baseRatio+remainHeightPadding/2 : topMargin * baseRatio);	
				leftMargin = (int)(leftMargin >= 0 ? leftMargin*baseRatio+remainWidthPadding/2 : leftMargin * baseRatio);
				rightMargin = (int)(rightMargin >= 0 ?rightMargin*baseRatio+remainWidthPadding/2 : rightMargin * baseRatio);
				bottomMargin = (int)(bottomMargin >= 0? bottomMargin*baseRatio+remainHeightPadding/2 : bottomMargin * baseRatio);
		}
		else
		{
			topMargin = (int)(topMargin * baseRatio);	
			leftMargin = (int)(leftMargin *baseRatio);
			rightMargin = (int)(rightMargin *baseRatio);
			bottomMargin = (int)(bottomMargin *baseRatio);
		}
		((MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
	}

}
