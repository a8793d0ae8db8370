/*
 * Contract for the network error popup; the two-argument form also passes a NetworkErrorViewType.
 */
package com.mimevio.shop.widgets.load_view.loadpop;

import android.view.View;

/**
 * 网络请求错误窗口
 */
public interface LoadErrorPopUIHandler {
    void show(View anchor);

    void show(View anchor, LoadErrorPopupWindow.NetworkErrorViewType loadingFailedViewType);
}
