/*
 * Connects a PayActivity to its inflated layout: the constructor looks up each required view by
 * id, casts it where a class is given, and stores it in the activity's fields, then routes clicks
 * on the back icon to finishActivity. unbind reverses this by nulling those same fields and
 * detaching the click listener, so the activity no longer holds views afterwards. The constructor
 * must run before the activity reads any of these fields, and unbind may run only once per
 * binding.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.PayTimeCountDownView;
import com.mimevio.shop.reconstract.cart.pay.views.SelectThirdPayView;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null target is how unbind tells the binding
     * was already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the back icon.
     */
    private View backButton;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted string names the field in that error, so a layout missing one of
        // these ids fails at bind time rather than later.
        target.payCountDown_V = Utils.findRequiredViewAsType(source, R.id.ptcv_activity_pay, "field 'payCountDown_V'", PayTimeCountDownView.class);
        target.orderValidTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_order_valid_time_tip, "field 'orderValidTime_TV'", TextView.class);
        target.payTotal_TV = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'payTotal_TV'", TextView.class);
        target.canUseBalance_TV = Utils.findRequiredViewAsType(source, R.id.tv_pay_show_invalid_balance_tip, "field 'canUseBalance_TV'", TextView.class);
        target.userBalance_TV = Utils.findRequiredViewAsType(source, R.id.tv_pay_valid_balance, "field 'userBalance_TV'", TextView.class);
        target.useBalance_SB = Utils.findRequiredViewAsType(source, R.id.sb_choose_balance, "field 'useBalance_SB'", SwitchButton.class);
        target.selectAlipay_STPV = Utils.findRequiredViewAsType(source, R.id.stpv_third_pay_ali, "field 'selectAlipay_STPV'", SelectThirdPayView.class);
        target.alipayTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_ali_tip, "field 'alipayTip_TV'", TextView.class);

        // These two are stored as plain View, with no class check, unlike their neighbours.
        target.relaAlipay = Utils.findRequiredView(source,R.id.rela_alipay,"field 'relaAlipay'");
        target.selectWeixin_V = Utils.findRequiredView(source, R.id.rl_third_pay_weixin, "field 'selectWeixin_V'");
        target.selectWeixin_STPV = Utils.findRequiredViewAsType(source, R.id.stpv_third_pay_weixin, "field 'selectWeixin_STPV'", SelectThirdPayView.class);
        target.wxpayTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_weixin_tip, "field 'wxpayTip_TV'", TextView.class);
        target.payConfirm_TV = Utils.findRequiredViewAsType(source, R.id.tv_pay_confirm, "field 'payConfirm_TV'", TextView.class);

        target.linearPay = Utils.findRequiredViewAsType(source, R.id.linear_pay, "field 'linearPay'", LinearLayout.class);

        target.ivThirdPayMc = Utils.findRequiredViewAsType(source, R.id.iv_third_pay_mc, "field 'ivThirdPayMc'", ImageView.class);
        target.tvThirdPayMc = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_mc, "field 'tvThirdPayMc'", TextView.class);
        target.tvThirdPayMcTip = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_mc_tip, "field 'tvThirdPayMcTip'", TextView.class);
        target.stpvThirdPayMc = Utils.findRequiredViewAsType(source, R.id.stpv_third_pay_mc, "field 'stpvThirdPayMc'", SelectThirdPayView.class);
        target.rlThirdPayMc = Utils.findRequiredViewAsType(source, R.id.rl_third_pay_mc, "field 'rlThirdPayMc'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_activity_pay_back, "method 'finishActivity'");
        backButton = view;
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap calls finishActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the clearing use one reference; a second call finds
        // null and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payCountDown_V = null;
        target.orderValidTime_TV = null;
        target.payTotal_TV = null;
        target.canUseBalance_TV = null;
        target.userBalance_TV = null;
        target.useBalance_SB = null;
        target.selectAlipay_STPV = null;
        target.alipayTip_TV = null;
        target.relaAlipay=null;
        target.selectWeixin_V = null;
        target.selectWeixin_STPV = null;
        target.wxpayTip_TV = null;
        target.payConfirm_TV = null;
        target.linearPay = null;
        target.ivThirdPayMc = null;
        target.tvThirdPayMc = null;
        target.tvThirdPayMcTip = null;
        target.stpvThirdPayMc = null;
        target.rlThirdPayMc = null;

        // Removing the listener drops the anonymous class's captured target, which the view would
        // otherwise still reach.
        backButton.setOnClickListener(null);
        backButton = null;

        // Cleared last, so any later unbind call hits the exception above.
        this.target = null;
    }
}
