package org.cocos2dx.dialog;

import android.content.Context;
import android.view.View;

import evrotia.ftyx.sky.mm.R;

/**
 * @brief 通用可配置的对话框，本对话框内容自适应
 */
public class DialogUniversalWrapContent extends DialogUniversal {
	public View m_contentView = null;
	
	public DialogUniversalWrapContent(Context context, int layout, boolean isCancelable) {
		super(context, R.style.commonDia, isCancelable);
		
		setContentView(layout);
	}
	
	/**
	 * The given view is kept in m_contentView so callers can reach it later.
	 */
	public DialogUniversalWrapContent(Context context, View v, boolean isCancelable) {
		
		super(context, R.style.commonDia, isCancelable);
		
		m_contentView= v;
		setContentView(m_contentView);
	}
}
