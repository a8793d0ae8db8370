/*
 * Base type for the bar's left slot; TopBar.setLeftView accepts only this type, and getLeftView
 * casts to it.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用于定制TopBar的左侧区域
 */
public abstract class TopLeftView extends TopBaseView {

    public TopLeftView(Context context) {
        super(context);
    }

    public TopLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
