/*
 * Binds the payment screen's four view fields by id and routes taps on the back view to
 * MCActivity.onClick. unbind reverses this and keeps the back view so that it can remove the
 * listener.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MCActivity_ViewBinding<T extends MCActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public MCActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The back view is looked up once and used both as the field and as the click source, so
        // its reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops repeated taps that arrive close together, so onClick does
        // not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitle = null;
        target.webView = null;
        target.line = null;

        // Removing the listener drops its reference to the target before the back view and target
        // are nulled. Calling unbind a second time throws above.
        this.backView.setOnClickListener(null);
        this.backView = null;

        this.target = null;
    }
}
