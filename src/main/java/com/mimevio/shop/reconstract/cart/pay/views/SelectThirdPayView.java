/*
 * Shows a third-party payment checkbox and a money label. initViews inflates and binds the layout.
 * updateMoney then either shows the amount and locks the checkbox, or hides the amount and resets
 * the checkbox to unticked and enabled.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SelectThirdPayView extends YMTLinearLayout {

    @BindView(R.id.tv_third_pay_money)
    TextView payMoney_TV;
    @BindView(R.id.cb_third_pay)
    public CheckBox payType_CB;
    /**
     * Holds the last amount passed to updateMoney; showMoneyLabel prints this value.
     */
    private double money = 0;

    public SelectThirdPayView(Context context) {
        super(context);
    }

    public SelectThirdPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_select_third_pay, this);
        ButterKnife.bind(this);
    }

    public void updateMoney(double money, boolean isValid) {
        this.money = money;
        // Example: money 12.5, box ticked and isValid false shows the label. Any other mix, such
        // as money 0, unticks and re-enables the box.
        if (this.money > 0 && payType_CB.isChecked() && !isValid) {
            showMoneyLabel();
        } else {
            payMoney_TV.setVisibility(INVISIBLE);
            payType_CB.setChecked(false);
            payType_CB.setEnabled(true);
        }
    }

    public void showMoneyLabel() {
        payMoney_TV.setVisibility(VISIBLE);
        // The box stays disabled until a later updateMoney call takes the else branch.
        payType_CB.setEnabled(false);
        // The text is the currency symbol resource followed by String.valueOf(money), so 12.5
        // appears as 12.5 after the symbol.
        payMoney_TV.setText(getResources().getString(R.string.money_icon) + String.valueOf(money));
    }
}
