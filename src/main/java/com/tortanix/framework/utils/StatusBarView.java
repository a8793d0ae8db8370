/*
 * A plain View subclass with no behavior of its own; it offers the constructor used from code and
 * the one used for XML inflation.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏视图
 *
 */
public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
