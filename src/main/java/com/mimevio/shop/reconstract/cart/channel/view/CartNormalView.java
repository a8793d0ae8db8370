/*
 * Fills the normal-state part of a cart row from a CartProdEntity: an activity or price-type
 * label, a two-line description, the formatted price, quantity, SKU text, refund and delivery
 * types, and a compensation badge when global config enables it. The whole view opens product
 * detail when clicked, after logging the click. CartMainView hides this view in edit mode, and a
 * hidden view gets no clicks, so the listener needs no edit-mode check.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.live.views.ProductPropertyView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.ylog.ShoppingCartLogger;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;

import java.util.Locale;

/**
 * 类描述：
 * 常规商品布局 状态为正常
 * <p/>
 */
public class CartNormalView extends RelativeLayout {

    @BindView(R.id.tv_desc)
    LabelHeaderTextView tvDesc;            //描述信息

    @BindView(R.id.tv_price)
    TextView tvPrice;                       //单价

    @BindView(R.id.tv_price_type)
    PriceTypeTextView tvPriceType;          //价格类型

    @BindView(R.id.price_wrap)
    RelativeLayout priceWrap;

    @BindView(R.id.tv_sku_desc)
    TextView tvSkuDesc;

    @BindView(R.id.tv_prod_num)
    TextView tvProdNum;

    @BindView(R.id.deliver_type)
    DeliverTypeView deliverType;

    @BindView(R.id.refund_type)
    RefundsTypeView refundType;

    @BindView(R.id.linear_type)
    LinearLayout linearType;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.iv_compensate)
    ProductPropertyView ivCompensate;


    public CartNormalView(Context context) {
        this(context, null);
    }

    public CartNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.cart_sate_normal_layout, this);
        ButterKnife.bind(this);
    }


    public void setData(final CartProdEntity entity) {
        // A non-empty activity name takes the label's place; otherwise the plain price type is
        // shown.
        if (! TextUtils.isEmpty(entity.activityName)) {
            tvPriceType.setActivity(entity.activityName);
        } else {
            tvPriceType.setPriceType(entity.priceType);
        }
        // Fixed at two lines before the content is bound.
        tvDesc.getContent_TV().setLines(2);
        // The middle argument is 1 when isPspProduct is true and 0 otherwise.
        tvDesc.bindContent(entity.tariffType, entity.isPspProduct ? 1 : 0, entity.description);
        // Locale.CHINA fixes a dot separator and two decimals, so a price of 12.5 shows as the
        // money_icon string followed by 12.50.
        String price = getContext().getString(R.string.money_icon) + String.format(Locale.CHINA, "%.2f", Double.valueOf(entity.price));
        tvPrice.setText(price);
        SpannableString spannableString = new SpannableString("X"+entity.purchaseNum);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        // Only the first character, the X, is shrunk to 70%, so purchaseNum 3 reads as a small X
        // and a full-size 3.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProdNum.setText(spannableString);
        tvSkuDesc.setText(entity.skuInfo );
        refundType.setRefundType(entity.refundType);
        deliverType.setDeliveryType(entity.deliveryType);
        // When the setting is off the badge is hidden; when it is on, the badge gets its icon and
        // label.
        if(GlobalConfigManager.isCompensationEnabled()){
            ivCompensate.setIconText(R.drawable.ic_prod_promise, "假一赔十");
        }else{
            ivCompensate.setVisibility(GONE);
        }

        // Replaced on each setData call, so a click always uses the latest entity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartLogger.getInstance().logProductListClick(entity.id);
                ProductActions.openProductDetail(getContext(), entity.id, false, entity.showSnapshot, entity.version);
            }
        });
    }
}
