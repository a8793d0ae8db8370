/*
 * Keeps the PopupView given at construction and passes each show(anchor) call straight to it, so
 * callers need not know which popup they use.
 */
package com.mimevio.shop.widgets.load_view.loadpop;

import android.content.Context;
import android.view.View;

/**
 *
 * 提示弹窗控制类
 *
 */
public class PopupPresenter {
    PopupView popup;
    Context context;

    public PopupPresenter(Context context, PopupView popupView) {
        this.context = context;
        this.popup = popupView;
    }

    public void show(View view) {
        popup.show(view);
    }

}
