/*
 * Abstract header for the deposit-payment success screen. initViews inflates its layout into this
 * view, binds the done text view and forwards its taps to onDoneButtonListener, which each
 * subclass supplies. The click listener is attached here by hand rather than through a bound click
 * method.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 预付款支付成功 头视图
 */

public abstract class PayDepositSuccHeaderView extends YMTLinearLayout {

    @BindView(R.id.tvDone_payEarnest) TextView tvDone_payEarnest;

    public PayDepositSuccHeaderView(Context context) {
        super(context);
    }

    public PayDepositSuccHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.activity_new_pay_earnest_succ_header, this);
        ButterKnife.bind(this);
        tvDone_payEarnest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PayDepositSuccHeaderView.this.onDoneButtonListener();
            }
        });
    }

    /**
     * Called on each tap of the done view; the header does nothing else on that tap.
     */
    public abstract void onDoneButtonListener();

}
