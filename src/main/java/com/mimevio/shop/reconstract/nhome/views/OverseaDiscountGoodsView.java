/*
 * Shows one discounted product: picture, name, country flag with country name, a price with a
 * small currency sign and large digits, and the amount taken off. setData stores the entity and
 * fills the child views, or hides the view when given null. Tapping opens the product detail for
 * the stored id and then logs the click. formatPrice styles the price string that setData builds.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

public class OverseaDiscountGoodsView extends YMTRelativeLayout {

    @BindView(R.id.asiv_oversea_limited_goods_pic)
    AutoScaleImageView asivOverseaLimitedGoodsPic;
    @BindView(R.id.tv_oversea_limited_goods_name)
    TextView tvOverseaLimitedGoodsName;
    @BindView(R.id.gcfv_oversea_limited_goods)
    GlobalCountryFlagView gcfvOverseaLimitedGoods;
    @BindView(R.id.tv_oversea_limited_price)
    TextView tvOverseaLimitedPrice;
    @BindView(R.id.tv_limited_goods_low_price)
    TextView tvLimitedGoodsLowPrice;


    /**
     * Set only by a non-null setData call; setData(null) hides the view but keeps the previous
     * product.
     */
    private OverseaDiscountGoodsDataItem.OverseaDiscountGoodsEntity data;

    public OverseaDiscountGoodsView(Context context) {
        super(context);
    }

    public OverseaDiscountGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_oversea_limited_goods, this);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the first non-null setData, so earlier taps do nothing.
                if (data != null) {
                    ProductActions.openProductDetail(mContext, data.id);
                    HomePageLog.getInstance().trackLimitedProductClick(data.id,pageId);
                }
            }
        });
    }

    public void setData(OverseaDiscountGoodsDataItem.OverseaDiscountGoodsEntity data) {
        if (null != data) {
            this.data = data;
            ImageLoadUtils.displayWithFallback(data.pic, asivOverseaLimitedGoodsPic);
            tvOverseaLimitedGoodsName.setText(data.name);
            gcfvOverseaLimitedGoods.setCountryInfo(data.countryName, data.countryIconUrl);
            // The currency sign is put first so that formatPrice can size that one character on
            // its own; a price of 99.5 gives the string ¥99.5.
            tvOverseaLimitedPrice.setText(formatPrice(mContext, "\u00A5" + data.price));
            // The cut amount is placed between the two Chinese words; a cutPrice of 20 gives
            // 已降20元.
            tvLimitedGoodsLowPrice.setText("已降" + data.cutPrice + "元");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 格式化价钱
     */
    private Spannable formatPrice(Context ctx, String prices) {
        // The first character gets 17dp text and the rest 30dp; for ¥99.5 (length 5) the spans
        // cover [0,1) and [1,5). The first span always covers index 0 to 1, so the string needs at
        // least one character, which the sign prepended in setData provides.
        int priceStrLen = prices.length();
        Spannable recordLable = new SpannableString(prices);
        recordLable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(17)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        recordLable.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(30)), 1, priceStrLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour span runs over the whole string and overlaps both size spans.
        recordLable.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_c9)), 0, priceStrLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return recordLable;
    }
}
