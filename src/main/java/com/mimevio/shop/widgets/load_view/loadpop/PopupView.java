/*
 * Contract for a popup that is displayed anchored to a given view.
 */
package com.mimevio.shop.widgets.load_view.loadpop;

import android.view.View;

/**
 *
 * 提示弹窗接口
 *
 */
public interface PopupView {
    public abstract void show(View view);
}
