/*
 * Shows the empty state of an after-sales list with a single link that opens the order center and
 * then finishes the hosting screen. initViews inflates the layout into this view and lets
 * ButterKnife fill tvToOrderCenter, and only after that can the click listener be attached to it.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 售后单空列表提示 to "我的订单" View
 */
public class AfterMarketEmptyView extends YMTLinearLayout {

    @BindView(R.id.tv_toOrderCenter)
    TextView tvToOrderCenter;

    View contentView;

    public AfterMarketEmptyView(Context context) {
        super(context);
    }

    public AfterMarketEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // contentView refers to this view itself.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.include_aftermarket_empty_layout, this);
        ButterKnife.bind(this);

        bindClickListeners();
    }

    private void bindClickListeners() {
        tvToOrderCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity on click, so this view must be hosted with an
                // Activity context or the cast throws ClassCastException. The order center is
                // opened before the current screen finishes.
                OrderUtils.openOrderCenter(mContext, 0);
                ((Activity)mContext).finish();
            }
        });
    }
}
