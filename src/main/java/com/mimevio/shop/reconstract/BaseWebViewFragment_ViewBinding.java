/*
 * Butter Knife binding for BaseWebViewFragment. The constructor finds the loading layout and the
 * refresh web view by id and assigns them to the target. Both are optional, so a missing id leaves
 * the field null. unbind clears both fields and the target.
 */
package com.mimevio.shop.reconstract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class BaseWebViewFragment_ViewBinding<T extends BaseWebViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseWebViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoadingLayout = Utils.findOptionalViewAsType(source, R.id.ymtll_web_fragment, "field 'mLoadingLayout'", YMTLoadingLayout.class);
        target.webViewContainer = Utils.findOptionalViewAsType(source, R.id.rl_tab_web_view, "field 'webViewContainer'", YmtRefreshWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingLayout = null;
        target.webViewContainer = null;

        this.target = null;
    }
}
