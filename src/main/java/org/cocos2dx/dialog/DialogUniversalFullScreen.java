/*
 * Dialog that shows the given layout resource with the commonDiaTrans style and sizes its window
 * to the screen size held in DeviceInfo.
 */
package org.cocos2dx.dialog;

import android.content.Context;

import org.cocos2dx.utils.DeviceInfo;

import evrotia.ftyx.sky.mm.R;

/*
 * 通用可配置的对话框，本对话框内容全屏显示
 */
public class DialogUniversalFullScreen extends DialogUniversal {
	
	public DialogUniversalFullScreen(Context context, int layout, boolean isCancelable) {
		
		super(context, R.style.commonDiaTrans, isCancelable);
		setContentView(layout);
        // Both sizes stay 0 until DeviceInfo.onCreate has filled them.
        getWindow().setLayout(DeviceInfo.ScreenWidth, DeviceInfo.ScreenHeight);
	}
	
}
