/*
 * Binds YmtRefreshWebView's three views by ID and connects the web_touch_view click to
 * hiddenCommentPanel. unbind reverses each step and may run only once.
 */
package com.mimevio.shop.reconstract.web.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.YmtRefreshLayout;
import com.mimevio.shop.reconstract.web.YmtWebView;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class YmtRefreshWebView_ViewBinding<T extends YmtRefreshWebView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View webTouchView;

    @UiThread
    public YmtRefreshWebView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wvGeneral, "field 'webView'", YmtWebView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefresh'", YmtRefreshLayout.class);
        target.pbGeneralLoading = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'pbGeneralLoading'", DotLoadingAnimView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.web_touch_view, "method 'hiddenCommentPanel'");
        webTouchView = view;
        // The debouncing listener drops rapid repeat clicks before hiddenCommentPanel is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hiddenCommentPanel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.swipeRefresh = null;
        target.pbGeneralLoading = null;

        webTouchView.setOnClickListener(null);
        webTouchView = null;

        this.target = null;
    }
}
