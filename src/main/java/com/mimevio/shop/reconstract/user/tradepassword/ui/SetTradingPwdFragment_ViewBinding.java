/*
 * Fills and clears SetTradingPwdFragment's three view fields for ButterKnife. The constructor
 * finds the two password inputs and the confirm button by id and casts them into the fields, and
 * unbind nulls them.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SetTradingPwdFragment_ViewBinding<T extends SetTradingPwdFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SetTradingPwdFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at bind time, with the field named in
        // the message.
        target.editInputTradingPassWord = Utils.findRequiredViewAsType(source, R.id.edit_input_tradingPassWord, "field 'editInputTradingPassWord'", EditText.class);
        target.editConfirmTradingPassWord = Utils.findRequiredViewAsType(source, R.id.edit_confirm_tradingPassWord, "field 'editConfirmTradingPassWord'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_setTradingPassWordLayout, "field 'tvConfirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws; target is cleared at the end to mark this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editInputTradingPassWord = null;
        target.editConfirmTradingPassWord = null;
        target.tvConfirm = null;

        this.target = null;
    }
}
