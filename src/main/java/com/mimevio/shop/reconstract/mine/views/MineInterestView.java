/*
 * Both constructors only forward to YMTLinearLayout, so everything this view does comes from that
 * base class.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;

import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;

/**
 * 描述：个人中心用户权益View
 */
public class MineInterestView extends YMTLinearLayout {


    public MineInterestView(Context context) {
        super(context);
    }

    public MineInterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
