/*
 * Shows the platform coupon picker on the confirm-order page, with an underlined agreement link
 * beneath it. setCouponData wraps the chosen coupon and the usable and unusable lists in a
 * CouponBag of TYPE_YMT and passes it to the inner UseOrderCouponView. Tapping the link logs an
 * event and opens the agreement page through WebNavigator.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

/**
 * 描述：确认订单优惠券视图
 */

public class SaveOrderYMTCouponView extends LinearLayout {

    @BindView(R.id.ymtCouponView)
    UseOrderCouponView ymtCouponView;
    private Context context;

    @BindView(R.id.tv_couponUseRuleTip)
    TextView tvYTMAuthorizeTip;//授权描述

    public SaveOrderYMTCouponView(Context context) {
        super(context);
        initView(context);
    }

    public SaveOrderYMTCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.include_save_order_ymtcoupon_layout, this);
        // ButterKnife.bind(this) searches this view, so it must come after the inflate.
        // initAuthorizeTip and setCouponTypeName then rely on the bound fields.
        ButterKnife.bind(this);
        this.setBackgroundResource(R.color.color_c12);
        initAuthorizeTip();
        ymtCouponView.setCouponTypeName("平台优惠券/优惠码");
    }

    /**
     * 设置优惠券页面数据
     */
    public void setCouponData(CouponDataItem couponDataItem, List<CouponDataItem> couponItems, List<CouponDataItem> unAvailableCouponItems) {
        // A new bag is built on each call, so the bag passed on holds only this call's coupon and
        // lists.
        CouponBag couponBag = new CouponBag();
        couponBag.type = CouponBag.TYPE_YMT;
        couponBag.validCoupons = couponItems;
        couponBag.invalidCoupons = unAvailableCouponItems;
        couponBag.coupon = couponDataItem;
        ymtCouponView.setCouponBag(couponBag);
    }

    private void initAuthorizeTip() {
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is switched back on by the next line.
        tvYTMAuthorizeTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvYTMAuthorizeTip.getPaint().setAntiAlias(true);//抗锯齿
        tvYTMAuthorizeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengEventUtil.onEvent(view.getContext(), "b_li_license_order_click");
                //打开webview 授权详情
                WebNavigator.getInstance().openInsuranceAgreement(context);
            }
        });
    }
}
