/*
 * Holds a PopupWindow and a click listener that dismisses it.
 */
package com.mimevio.shop.reconstract.widgets;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow holder
 */
public class PopupWindowHolder {

    PopupWindow popupWindow;

    /**
     * 点击后关闭弹窗
     */
    class DismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // popupWindow must be assigned before any click.
            popupWindow.dismiss();
        }
    }
}
