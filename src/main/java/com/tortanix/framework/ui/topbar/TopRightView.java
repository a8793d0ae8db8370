/*
 * Base type for right-slot views; TopBar.setRightView takes any View, so extending this type is
 * optional.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用于定制TopBar的右侧区域
 */
public abstract class TopRightView extends TopBaseView {

    public TopRightView(Context context) {
        super(context);
    }

    public TopRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
