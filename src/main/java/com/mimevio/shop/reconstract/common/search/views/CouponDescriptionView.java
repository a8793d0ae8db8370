/*
 * Shows a one-line coupon hint above a coupon product list, with the coupon's discount text in
 * red. initViews inflates the item layout and binds tips_TV. setData then either hides the whole
 * view or builds the sentence and colors the description inside it.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 优惠券商品列表-券描述
 *
 */
public class CouponDescriptionView extends YMTLinearLayout {

    @BindView(R.id.tv_adapter_item_coupon_description)
    TextView tips_TV;

    public CouponDescriptionView(Context context) {
        super(context);
    }

    public CouponDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_coupon_description, this);
        ButterKnife.bind(this);
    }

    public void setData(String couponCutDesc) {

        // A null or empty description hides the view and returns early, leaving the previous text
        // in tips_TV untouched.
        if (TextUtils.isEmpty(couponCutDesc)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        String totalStr = String.format("以下商品可使用 %s 优惠券", couponCutDesc);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalStr);

        // Despite its name, curFilterInputEndPos holds the start of the red span, where the
        // description first appears, and the next value is its end. For "满100减10" the prefix
        // "以下商品可使用 " is 8 chars, so the span covers 8 to 15. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge uncolored.
        int curFilterInputEndPos = totalStr.indexOf(couponCutDesc);
        int curFilterInputStartPos = curFilterInputEndPos + couponCutDesc.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), curFilterInputEndPos, curFilterInputStartPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips_TV.setText(spannableStringBuilder);
    }
}
