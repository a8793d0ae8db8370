/*
 * Logistics row in the cart, inflated from cart_logistics_layout, with a check button, a tariff
 * description and a delivery-type view bound by ButterKnife; it meets CartCheckable by keeping a
 * plain checked flag.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckable;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;

public class CartLogisticsView extends LinearLayout implements CartCheckable {

    @BindView(R.id.default_check_btn)
    ImageView defaultCheckBtn;

    @BindView(R.id.tv_tariff_desc)
    TextView tvTariffDesc;

    @BindView(R.id.deliver_type)
    DeliverTypeView deliverType;

    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked = false;

    /**
     * There is no single-argument constructor, so the view must be built with an AttributeSet, as
     * when inflated from XML.
     */
    public CartLogisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CartLogisticsView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init() {
        inflate(getContext(), R.layout.cart_logistics_layout,this);
        ButterKnife.bind(this);
    }

    public void setData(Object o) {

    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }
}
