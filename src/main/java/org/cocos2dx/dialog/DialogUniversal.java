/*
 * Base dialog taking a theme, with one flag setting both back-key and touch-outside cancelling.
 */
package org.cocos2dx.dialog;

import android.app.Dialog;
import android.content.Context;

abstract public class DialogUniversal extends Dialog {

		DialogUniversal(Context context, int theme, boolean isCancelable) {
			super(context, theme);
			setCancelable(isCancelable);
			setCanceledOnTouchOutside(isCancelable);
		}
	
}
