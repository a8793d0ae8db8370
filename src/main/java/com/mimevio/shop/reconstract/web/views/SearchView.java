/*
 * Supplies a top-bar center view with no content of its own, and its light and dark style hooks
 * are empty, so switching styles changes nothing.
 */
package com.mimevio.shop.reconstract.web.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tortanix.framework.ui.topbar.TopCenterView;

/**
 * 自定义TopBar’s 中心样式
 */
public class SearchView extends TopCenterView {


    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLightStyle() {
        //设置浅色风格
    }

    @Override
    public void setDarkStyle() {
        //设置深色风格
    }
}
