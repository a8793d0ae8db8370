/*
 * Binds PayBalanceSuccActivity's list field to the pull-to-refresh view and routes debounced
 * clicks on the close icon to closeActivity; unbind clears the field, detaches that listener, and
 * throws if called a second time.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

public class PayBalanceSuccActivity_ViewBinding<T extends PayBalanceSuccActivity> implements Unbinder {
    protected T target;

    private View closeButton;

    @UiThread
    public PayBalanceSuccActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout lacks this id or the view is not a
        // PullToRefreshListView.
        target.payList = Utils.findRequiredViewAsType(source, R.id.ptrlv_pay_deposit_succ, "field 'payList'", PullToRefreshListView.class);

        view = Utils.findRequiredView(source, R.id.iv_live_list_search, "method 'closeActivity'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payList = null;

        // Detaching drops the listener's captured target, so the view no longer reaches the
        // activity.
        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
