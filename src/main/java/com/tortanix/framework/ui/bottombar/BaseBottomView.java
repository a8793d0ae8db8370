/*
 * A horizontal LinearLayout base for bottom bar views. Each of the three constructors calls
 * initView, which sets wrap-content width and match-parent height. onAttachActivity and
 * handleEvent are empty hooks that subclasses can override.
 */
package com.tortanix.framework.ui.bottombar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.Serializable;

public class BaseBottomView extends LinearLayout {
	private Context mContext;

	public BaseBottomView(Context context) {
		super(context);
		initView(context);
	}

	public BaseBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BaseBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Any layout parameters set by the parent are replaced by the ones set here.
	 */
	public void initView(Context context){
		ViewGroup.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
		mContext = context;
	}

	public void onAttachActivity(Activity activity){

	}
	public void handleEvent(String sender, String msgType, Serializable data){

	}
}
