package com.mimevio.shop.widgets.load_view.toast;

/**
 * Toast 显示抽象
 *
 */
public interface ToastView {

    /**
     * 显示消息
     *
     * @param message
     */
    public void showMessage(String message);

    /**
     * Shows the toast without changing its text.
     */
    public void show();
}
