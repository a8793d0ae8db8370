/*
 * A row of service promises on the product detail page. bindLogistics sets the delivery and refund
 * type views and shows or hides three icon rows: a compensation promise driven by a global config
 * flag, a 7-day no-reason return driven by a flag, and a coupon row driven by a positive limit
 * code. It also makes the whole row clickable, opening a service description dialog built from the
 * same four values. Views are bound by ButterKnife in initViews.
 */
package com.mimevio.shop.reconstract.live.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.model.CouponLimitType;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * description: 服务保障、退货规则、支持优惠券
 */

public class ProductLogisticsView extends YMTLinearLayout {

    /**
     * Ids are resolved by the generated ProductLogisticsView_ViewBinding when initViews calls
     * ButterKnife.bind.
     */
    @BindView(R.id.pptv_productdetail_delivery_type)
    DeliverTypeView deliverTypeView_DTV;
    @BindView(R.id.rtv_productdetail_refunds_type)
    RefundsTypeView refundsTypeView_RTV;
    @BindView(R.id.pptv_prod_detail_product_promise)
    ProductPropertyView promise_PPV;
    @BindView(R.id.ppv_productdetail_noreason_return)
    ProductPropertyView noReasonReturn_PPV;
    @BindView(R.id.ppv_productdetail_can_use_coupons)
    ProductPropertyView canUseCoupon_PPV;

    public ProductLogisticsView(Context context) {
        super(context);
    }

    public ProductLogisticsView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.layout_product_logistics, this);
        ButterKnife.bind(this);
    }

    /**
     * Can be called again. Each call resets every row and replaces the click listener with one
     * holding the new values.
     */
    public void bindLogistics(final int deliveryType, final int refundUseType, final boolean isNoReasonReturn,
                              final int couponLimitType) {
        deliverTypeView_DTV.setDeliveryType(deliveryType);
        refundsTypeView_RTV.setRefundsType(refundUseType);

        // The compensation row depends only on the global config, not on any of this product's
        // values.
        if (GlobalConfigManager.isCompensationEnabled()) {
            promise_PPV.setIconText(R.drawable.ic_prod_promise, "假一赔十");
            promise_PPV.setVisibility(VISIBLE);
        } else {
            promise_PPV.setVisibility(GONE);
        }

        if (isNoReasonReturn) {
            noReasonReturn_PPV.setVisibility(View.VISIBLE);
            noReasonReturn_PPV.setIconText(R.drawable.ic_seven_refund_36_36, "支持7天无理由退货");
        } else {
            noReasonReturn_PPV.setVisibility(View.GONE);
        }

        // The enum is looked up before the range check but used only when the code is positive, so
        // codes of 0 or below just hide the row.
        CouponLimitType couponLimitTypeEnum = CouponLimitType.getByCode(couponLimitType);
        if (couponLimitType > 0) {
            canUseCoupon_PPV.setVisibility(View.VISIBLE);
            canUseCoupon_PPV.setIconText(couponLimitTypeEnum.getIconId(), couponLimitTypeEnum.getText());
        } else {
            canUseCoupon_PPV.setVisibility(View.GONE);
        }

        // Built once per bind and captured by the listener, so the dialog shows the values from
        // the most recent bind.
        final ServiceDescDialogFragment.ServiceTypeEntity serviceTypeEntity = new ServiceDescDialogFragment.ServiceTypeEntity(deliveryType,
                                                                                                                              refundUseType, isNoReasonReturn, couponLimitType);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟埋点-产品详情页，点击物流方式进去，查看物流方式的按钮
                UmengEventUtil.onEvent(mContext, "b_btn_logistics_f_p_d_click");
                Bundle bundle = new Bundle();
                bundle.putSerializable("ServiceType", serviceTypeEntity);
                ServiceDescDialogFragment dialog = ServiceDescDialogFragment.newInstance(bundle);
                // With a non-Activity context the tap is still logged, but no dialog is shown.
                if (mContext instanceof Activity) {
                    dialog.show((Activity) mContext);
                }
            }
        });
    }
}
