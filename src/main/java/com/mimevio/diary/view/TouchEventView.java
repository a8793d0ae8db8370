/*
 * Holds child views and calls its stored click listener whenever the framework offers it a touch
 * event to intercept, leaving the intercept decision to FrameLayout.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 拦截触摸事件时回调点击监听的布局
 */
public class TouchEventView extends FrameLayout {
	private View.OnClickListener clickListener = null;

	public TouchEventView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchEventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (clickListener != null)
			clickListener.onClick(this);

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		// The listener is stored without calling View's version, so this view is not made
		// clickable by it.
		this.clickListener = onClickListener;
	}
}
