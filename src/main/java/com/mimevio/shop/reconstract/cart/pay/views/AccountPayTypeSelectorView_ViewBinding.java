/*
 * Connects AccountPayTypeSelectorView's view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor looks up each required view under source and
 * casts it to the field's type. ButterKnife's findRequiredViewAsType fails if a view is missing or
 * has another type. unbind nulls every bound field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AccountPayTypeSelectorView_ViewBinding<T extends AccountPayTypeSelectorView> implements Unbinder {
    protected T target;

    @UiThread
    public AccountPayTypeSelectorView_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_disableAccountSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_disableAccountSelectTip, "field 'tv_disableAccountSelectTip'", TextView.class);
        target.toggle_accountBalance = Utils.findRequiredViewAsType(source, R.id.toggle_accountBalance, "field 'toggle_accountBalance'", ToggleButton.class);
        target.tv_accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'tv_accountBalance'", TextView.class);
        target.tv_accountBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_accountBalanceValue, "field 'tv_accountBalanceValue'", TextView.class);
        target.tv_accountBalancePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_accountBalancePayPrice, "field 'tv_accountBalancePayPrice'", TextView.class);
        target.rela_accountBalance = Utils.findRequiredViewAsType(source, R.id.rela_accountBalance, "field 'rela_accountBalance'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target reference is cleared at the end of unbind, so this check rejects a repeated
        // unbind instead of nulling fields on a released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_disableAccountSelectTip = null;
        target.toggle_accountBalance = null;
        target.tv_accountBalance = null;
        target.tv_accountBalanceValue = null;
        target.tv_accountBalancePayPrice = null;
        target.rela_accountBalance = null;

        this.target = null;
    }
}
