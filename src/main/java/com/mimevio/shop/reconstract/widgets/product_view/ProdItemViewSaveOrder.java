/*
 * Shows one product row when confirming an order. Construction inflates
 * include_prod_view_confirm_order into this layout and binds the children through
 * ProdItemViewSaveOrder_ViewBinding. bindProduct then fills them from a
 * SaveOrderInfoResult.ProductInfo plus a quantity supplied by the caller, and hands the delivery
 * and refund marks on to ProductMarkLayout.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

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
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

public class ProdItemViewSaveOrder extends LinearLayout {
    Context context;

    @BindView(R.id.img_product)
    ProductTagImageView imgProduct;
    @BindView(R.id.tv_pay_product_description)
    LabelHeaderTextView tvProductDescription;
    @BindView(R.id.tv_product_specification)
    TextView tvProductSpecification;
    @BindView(R.id.ll_product_specification)
    LinearLayout llProductSpecification;
    @BindView(R.id.tv_forecastPrice)
    TextView tvForecastPrice;
    @BindView(R.id.tv_enjionTip)
    PriceTypeTextView tvEnjionTip;
    @BindView(R.id.tv_products_num)
    TextView tvProductsNum;
    @BindView(R.id.linear_payDeposit)
    LinearLayout linearPayDeposit;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.linear_productDetails)
    LinearLayout linearProductDetails;
    @BindView(R.id.prodMarkLayout)
    ProductMarkLayout prodMarkLayout;
    @BindView(R.id.linear_productMark)
    LinearLayout linearProductMark;

    public ProdItemViewSaveOrder(Context context) {
        super(context);
        setupView(context);
    }

    public ProdItemViewSaveOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Private and called only from the constructors, so the layout is inflated and bound once per
     * view; the null parent is why match-width, wrap-height params are given to addView.
     */
    private void setupView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.include_prod_view_confirm_order, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        addView(view, layoutParams);
    }

    /**
     * The quantity comes from productNumbers, not from productInfo; productInfo must be non-null,
     * and a later call overwrites the same views.
     */
    public void bindProduct(SaveOrderInfoResult.ProductInfo productInfo, int productNumbers) {
        imgProduct.loadPicture(productInfo.pic);

        imgProduct.setProductTagType(productInfo.productType);
        imgProduct.shrinkTagText();
        // The content text view may not exist, so the size change is skipped when it is null;
        // setTextSize(float) takes scaled pixels, giving 14sp.
        if (tvProductDescription.getContent_TV() != null) {
            tvProductDescription.getContent_TV().setTextSize(14f);
        }
        tvProductDescription.setContentWithLabel(productInfo.tariffType, productInfo.description);
        tvProductsNum.setText("x" + productNumbers);
        tvForecastPrice.setText(NumberUtils.formatYuanValue(productInfo.price));

        // priceType is passed on unchanged, and this method never changes the tip's visibility.
        tvEnjionTip.setPriceType(productInfo.priceType);


        // When StringUtils.isBlank reports the sku info as blank, the literal "无" is shown instead
        // of empty text; this method does not hide the specification row.
        if (StringUtils.isBlank((Object) productInfo.skuInfo)) {
            tvProductSpecification.setText("无");
        } else {
            tvProductSpecification.setText(productInfo.skuInfo);
        }

        // Any positive refundType counts as supporting local refund, e.g. 2 gives true, while 0 or
        // a negative value gives false.
        boolean isSupportLocalRefund = productInfo.refundType > 0 ? true : false;
        prodMarkLayout.bind(productInfo.deliveryType, isSupportLocalRefund);
    }
}
