/*
 * Abstract Dialog base that passes a theme resource to Dialog; its setMessage does nothing unless
 * a subclass overrides it.
 */
package com.tortanix.framework.widget;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
	
	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	public void setMessage(String message){
		
	}
}
