/*
 * Header for the balance-payment success screen. initViews inflates its layout into this view,
 * binds it and shows a fixed image in the logistics tip view. Two bound click handlers start
 * activities: one for the main screen with a tab extra, one for the order center. The order
 * handler then notifies an optional callback set through setClickOrderCallback.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 尾款支付成功 头视图
 */

public class PayBalanceSuccHeaderView extends YMTLinearLayout {

    @BindView(R.id.iv_show_logistics_tip)
    AutoScaleImageView iv_logisticsTip;


    /**
     * Optional; it is called with a null view after the order screen is started, so
     * implementations must not use the view argument.
     */
    View.OnClickListener clickOrderListener;

    public PayBalanceSuccHeaderView(Context context) {
        super(context);
    }

    public PayBalanceSuccHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating with this as root attaches the layout to the view itself, which is why
        // ButterKnife.bind(this) can then find the ids on this view.
        contentView = inflate(mContext, R.layout.activity_new_pay_balance_succ_header, this);
        ButterKnife.bind(this);

        iv_logisticsTip.setScaleRatio(1.43f);

        ImageLoadUtils.displayImage2("drawable://2130837677", iv_logisticsTip);
    }

    @OnClick(R.id.tv_pay_success_go_home)
    public void goHome(){
        Intent it = new Intent(mContext, MainActivity.class);
        it.putExtra("tab_index", "Home");
        mContext.startActivity(it);
    }

    @OnClick(R.id.tv_pay_success_go_order)
    public void goOrder(){
        Intent intent = new Intent(mContext, OrderCenterActivity.class);
        intent.putExtra("extras://to_order_type", 2);
        mContext.startActivity(intent);
        // The callback runs right after startActivity returns, in the same click handler.
        if (null != clickOrderListener) {
            clickOrderListener.onClick(null);
        }
    }

    public void setClickOrderCallback(View.OnClickListener listener){
        clickOrderListener = listener;
    }

}
