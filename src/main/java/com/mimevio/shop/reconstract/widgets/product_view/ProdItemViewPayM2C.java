/*
 * Shows one product row of a payment screen. On construction it inflates include_prod_view_m2c
 * into itself and binds the child views to its @BindView fields; bindProduct then fills them from
 * a PaymentProductInfo. ButterKnife.bind finds ProdItemViewPayM2C_ViewBinding for this class, so
 * the fields are usable only after setupView has run, which both constructors do first.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentProductInfo;
import com.mimevio.shop.reconstract.live.model.PriceType;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.ui.view.ImageTextView;
import com.tortanix.framework.utils.NumberUtils;

public class ProdItemViewPayM2C extends LinearLayout {
    Context context;

    @BindView(R.id.img_product)
    ProductTagImageView imgProductPayM2c;
    @BindView(R.id.tv_product_description_payM2c)
    ImageTextView tvProductDescriptionPayM2c;
    @BindView(R.id.tv_product_specification_payM2c)
    TextView tvProductSpecificationPayM2c;
    @BindView(R.id.ll_product_specification)
    LinearLayout llProductSpecification;
    @BindView(R.id.tv_forecastPrice_payM2c)
    TextView tvForecastPricePayM2c;
    @BindView(R.id.tv_enjionTip)
    PriceTypeTextView tvEnjionTipPayM2c;
    @BindView(R.id.tv_products_num_payM2c)
    TextView tvProductsNumPayM2c;
    @BindView(R.id.prodMarkLayout_PayM2C)
    ProductMarkLayout prodMarkLayout_PayM2C;
    @BindView(R.id.linear_payDeposit)
    LinearLayout linearPayDeposit;
    @BindView(R.id.ll_order_product_list)
    LinearLayout llOrderProductList;
    @BindView(R.id.linear_productDetails)
    LinearLayout linearProductDetails;

    public ProdItemViewPayM2C(Context context) {
        super(context);
        setupView(context);
    }

    public ProdItemViewPayM2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Each call inflates a new copy of the layout, appends it and re-points the fields at that
     * copy, so it runs once, from the constructor.
     */
    public void setupView(Context context) {
        this.context = context;
        // Inflating with a null parent skips the layout root's own params, so explicit
        // match-width, wrap-height params are passed to addView instead.
        View view = LayoutInflater.from(this.context).inflate(R.layout.include_prod_view_m2c, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lookups go through the inflated view, not this, so binding works before the view is
        // attached; the returned Unbinder is not kept, so the fields stay bound for the life of
        // this view.
        ButterKnife.bind(this, view);
        addView(view, layoutParams);

    }

    /**
     * Expects a non-null productInfo and an already set-up view; it can be called again for
     * another product, since each view it touches is set anew on every call.
     */
    public void bindProduct(PaymentProductInfo productInfo) {
        imgProductPayM2c.loadPicture(productInfo.getProductFirstPicUrl());
        imgProductPayM2c.setProductTagType(-1);
        imgProductPayM2c.shrinkTagText();
        tvProductDescriptionPayM2c.setTaxTextWithScale(productInfo.getWrappedProductDesc(), 0.75f);
        String productSpecification = OrderUtils.extractValues(productInfo.Catalog);
        // TextUtils.isEmpty treats null and "" alike, so the specification row is hidden whenever
        // the catalog yields no text.
        if (!TextUtils.isEmpty(productSpecification)) {
            llProductSpecification.setVisibility(VISIBLE);
            tvProductSpecificationPayM2c.setText(productSpecification);
        } else {
            llProductSpecification.setVisibility(GONE);
        }
        tvForecastPricePayM2c.setText(NumberUtils.formatYuanValue(productInfo.ActuallyPrice));
        // Shows the quantity as a multiplier, e.g. ProductNum 3 becomes "x3".
        tvProductsNumPayM2c.setText("x" + productInfo.ProductNum);
        if (productInfo.IsActivityProduct) {
            tvEnjionTipPayM2c.setPriceType(PriceType.ACTIVITY.getCode());
        } else {
            tvEnjionTipPayM2c.setPriceType(PriceType.ORIGINAL.getCode());
        }
        // The tip is visible only for activity products, so the ORIGINAL code set above lands on a
        // hidden view.
        tvEnjionTipPayM2c.setVisibility(productInfo.IsActivityProduct ? View.VISIBLE : View.GONE);
        prodMarkLayout_PayM2C.bind(productInfo.DeliveryMethod, productInfo.SupportLocalRefund);
        imgProductPayM2c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
