/*
 * Fills and clears the activity's back icon and title fields for ButterKnife. The constructor
 * finds both views by id under the given source view and casts them into the fields. unbind nulls
 * them and throws on any later call.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class TradingPwdMgmtCenterActivity_ViewBinding<T extends TradingPwdMgmtCenterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TradingPwdMgmtCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // For an activity, ButterKnife.bind(this) passes the window's decor view as source, so
        // both ids must exist in the activity's layout or binding throws.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_include_titlebar_settings_back, "field 'ivBack'", ImageView.class);
        target.tvTitleNameTradingPWDCenterLayout = Utils.findRequiredViewAsType(source, R.id.tv_titleName_tradingPWDCenterLayout, "field 'tvTitleNameTradingPWDCenterLayout'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitleNameTradingPWDCenterLayout = null;

        this.target = null;
    }
}
