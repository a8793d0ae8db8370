/*
 * Compound view that shows which discount an order uses and computes what remains to pay.
 * bindPaymentItem reads the order's PaymentOrderInfo and fills the labels for a gift amount or a
 * coupon, or hides the whole view when neither applies. It stores the rounded remainder, which
 * getFilterCouponNeedPayMoney later returns. That value is only meaningful after bindPaymentItem
 * has run; before then it is 0.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentOrderInfo;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

public class FavorableInfoView extends LinearLayout {

    private View contentView;
    private Context context;
    @BindView(R.id.tv_couponTitle)
    TextView tv_couponTitle;
    @BindView(R.id.tv_couponInfo)
    TextView tv_couponInfo;
    @BindView(R.id.tv_couponInfoValue)
    TextView tv_couponInfoValue;
    @BindView(R.id.tv_redMoneyDeductTip)
    TextView tv_redMoneyDeductTip;
    @BindView(R.id.tv_couponPayPrice)
    TextView tv_couponPayPrice;

    /**
     * Order total minus the applied discount, rounded; overwritten by each bindPaymentItem call.
     */
    double filterCouponNeedPayMoney = 0;


    public FavorableInfoView(Context context) {
        super(context);
        initView(context);
    }

    public FavorableInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added as the only child, filling this
        // LinearLayout, so the @BindView fields are bound against contentView.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_favorable_info_view, null);
        ButterKnife.bind(this, contentView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }

    public void bindPaymentItem(OrderPaymentDataItem orderPaymentDataItem) {
        // Both orderPaymentDataItem and its OrderInfo are dereferenced without checks, so neither
        // may be null.
        PaymentOrderInfo orderInfo = orderPaymentDataItem.OrderInfo;
        //红包优先
        if (orderInfo.UseGiftAmount > 0) {
            tv_couponTitle.setText("使用红包");
            tv_couponInfo.setText("红包: ");
            tv_couponInfoValue.setText("￥" + StringUtils.formatDecimal(orderInfo.UseGiftAmount));
            tv_couponPayPrice.setText("￥" + StringUtils.formatDecimal(orderInfo.UseGiftAmount));
            tv_redMoneyDeductTip.setVisibility(View.VISIBLE);
            this.setVisibility(View.VISIBLE);
            //过滤优惠券后需要支付的金额
            filterCouponNeedPayMoney = orderPaymentDataItem.getOrderTotalPrice() - orderInfo.UseGiftAmount;
        } else if (orderInfo.UsedCoupon) {//没有使用红包，再考虑优惠券
            tv_couponTitle.setText("使用优惠劵");
            tv_redMoneyDeductTip.setVisibility(View.GONE);
            tv_couponInfoValue.setText(orderInfo.CouponInfo + "");
            // A coupon with no face value shows a cashback note in smaller text instead of a
            // price, and with CouponValue 0 the amount to pay equals the full order total.
            if (orderInfo.CouponValue > 0) {
                tv_couponPayPrice.setText("￥" + StringUtils.formatDecimal(orderInfo.CouponValue));
            } else {
                tv_couponPayPrice.setTextSize(14);
                tv_couponPayPrice.setText("成功后返现");
            }
            this.setVisibility(View.VISIBLE);
            //过滤优惠券后需要支付的金额
            filterCouponNeedPayMoney = orderPaymentDataItem.getOrderTotalPrice() - orderInfo.CouponValue;
        }
        //没有使用红包，也没有使用优惠券
        else {
            //过滤优惠券后需要支付的金额
            filterCouponNeedPayMoney = orderPaymentDataItem.getOrderTotalPrice();
            // With no discount the view is hidden, and the full total is kept as the amount to
            // pay.
            this.setVisibility(View.GONE);
        }

        // The result of every branch passes through NumberUtils.round before it is stored.
        filterCouponNeedPayMoney = NumberUtils.round(filterCouponNeedPayMoney);
    }

    public double getFilterCouponNeedPayMoney() {
        return filterCouponNeedPayMoney;
    }
}
