/*
 * Connects DrawDetailActivity's five text views to the inflated layout and sends clicks on the
 * submit view to submitClick. Only the submit view is kept in a field, because unbind must remove
 * its listener.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class DrawDetailActivity_ViewBinding<T extends DrawDetailActivity> implements Unbinder {
    protected T target;

    private View submitView;

    @UiThread
    public DrawDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and the message
        // names the field.
        target.tvAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'tvAccountHint'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'tvAmountHint'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // Taps are forwarded to submitClick, with rapid repeats filtered out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAccountHint = null;
        target.tvAccount = null;
        target.tvAmountHint = null;
        target.tvAmount = null;
        target.tvSubmit =  null;
        // Clearing the listener drops the activity reference held through the anonymous class.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
