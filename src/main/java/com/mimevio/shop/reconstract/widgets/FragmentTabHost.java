package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部标签宿主
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
