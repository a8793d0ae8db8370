/*
 * Fills and clears the view fields of SetBindPhoneStatusInfoFragment for ButterKnife. The
 * constructor looks up each of the six ids in the inflated layout and stores the cast view in the
 * matching field, and unbind sets them all back to null. The fragment keeps the returned Unbinder
 * and calls unbind from onDestroyView.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SetBindPhoneStatusInfoFragment_ViewBinding<T extends SetBindPhoneStatusInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SetBindPhoneStatusInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
        // another type. A layout without one of these views therefore fails at bind time, not at
        // first use.
        target.editInputBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_inputBindPhoneNum, "field 'editInputBindPhoneNum'", EditText.class);
        target.linearInputBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.linear_inputBindPhoneNum, "field 'linearInputBindPhoneNum'", LinearLayout.class);
        target.tvBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_bindPhoneNum, "field 'tvBindPhoneNum'", TextView.class);
        target.linearShowBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.linear_showBindPhoneNum, "field 'linearShowBindPhoneNum'", LinearLayout.class);
        target.tvGetPhoneVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_getPhoneVerificationCode, "field 'tvGetPhoneVerificationCode'", TextView.class);
        target.tv_bindPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_bindPhoneTip, "field 'tv_bindPhoneTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, which is why the fragment nulls its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editInputBindPhoneNum = null;
        target.linearInputBindPhoneNum = null;
        target.tvBindPhoneNum = null;
        target.linearShowBindPhoneNum = null;
        target.tvGetPhoneVerificationCode = null;
        target.tv_bindPhoneTip = null;

        this.target = null;
    }
}
