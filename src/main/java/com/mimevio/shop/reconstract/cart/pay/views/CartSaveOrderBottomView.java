/*
 * A bottom bar for the order-saving screen: it shows a formatted order total and a save-order
 * button. It inflates its layout into itself and binds the two text views with ButterKnife.
 * Callers set the total with setOrderTotalPrice and attach the save action through
 * setOnClickListener.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 保存订单底部
 */
public class CartSaveOrderBottomView extends RelativeLayout {

    Context context;
    @BindView(R.id.tv_toSaveOrder)
    public TextView tvToSaveOrder;

    @BindView(R.id.tv_orderTotalPrice)
    public TextView tvOrderTotalPrice;

    public CartSaveOrderBottomView(Context context) {
        super(context);
        init(context);
    }

    public CartSaveOrderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.include_cart_save_order_bottom_layout, this));
    }



    /**
     * The price goes through NumberUtils.formatPrice, and String.valueOf turns whatever that
     * returns into text for the total label.
     */
    public void setOrderTotalPrice(double price) {
        tvOrderTotalPrice.setText(String.valueOf(NumberUtils.formatPrice(price)));
    }


    /**
     * This override hangs the listener on the save-order text only. Taps elsewhere on the bar
     * never reach it, and the bar itself gets no listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        tvToSaveOrder.setOnClickListener(l);
    }
}
