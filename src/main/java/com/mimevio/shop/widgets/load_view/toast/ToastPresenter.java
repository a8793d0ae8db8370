/*
 * Passes messages to a ToastView. A non-blank message goes to showMessage, while a blank or null
 * one shows the toast with its current text.
 */
package com.mimevio.shop.widgets.load_view.toast;

import android.content.Context;

import com.tortanix.framework.utils.StringUtils;

/**
 * Toast Presenter, 通过 {@link ToastView} 显示
 *
 */
public class ToastPresenter {

    private Context context;

    private ToastView toastView;

    public ToastPresenter(Context context, ToastView view) {
        super();
        this.context = context;
        this.toastView = view;
    }

    public void showMessage(String message) {
        if (StringUtils.isNotBlank((Object) message))
            toastView.showMessage(message);
        else
            showToast();
    }

    /**
     * Shows the view without changing its text.
     */
    public void showToast() {
        toastView.show();
    }
}
