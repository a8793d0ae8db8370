/*
 * Shows one product in a payment view. init inflates the deposit layout and binds its children.
 * bindProduct then fills the image, description, estimated price, deposit amount, quantity, spec
 * text, price-type tip and marks from a PaymentProductInfo. The rawCatalog flag, fixed at
 * construction, chooses between two modes: showing Catalog as given with the money-info row
 * hidden, or showing what OrderUtils.extractValues returns with that row visible.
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
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.tortanix.framework.utils.NumberUtils;

/*
 * 订单中商品详情
 *
 */
public class ProdItemViewPayC2C extends LinearLayout {

    Context context;
    @BindView(R.id.img_product)
    ProductTagImageView imgProduct;
    @BindView(R.id.tv_pay_product_description)
    LabelHeaderTextView tvPayProductDescription;

    @BindView(R.id.linear_payMoneyInfo)
    LinearLayout linear_payMoneyInfo;
    @BindView(R.id.tv_product_specification)
    TextView tvProductSpecification;
    @BindView(R.id.ll_pay_product_specification)
    LinearLayout llPayProductSpecification;


    @BindView(R.id.tv_forecastPrice)
    TextView tvForecastPrice;//价格
    @BindView(R.id.tv_products_num)
    TextView tvProductsNum;//商品数量
    @BindView(R.id.tv_enjionTip)
    PriceTypeTextView tv_enjionTip;
    @BindView(R.id.tv_downPaymentPrice)
    TextView tvDownPaymentPrice;//订金（预定金）价格


    @BindView(R.id.prodMarkLayout_PayC2C)
    ProductMarkLayout prodMarkLayoutPayC2C;

    /**
     * Only the two-argument constructor sets it. The attribute-set constructor leaves it false, so
     * those instances always go through extractValues.
     */
    boolean rawCatalog;
    public ProdItemViewPayC2C(Context context,boolean rawCatalog) {
        super(context);
        // Stored before init runs; bindProduct reads it on every call.
        this.rawCatalog=rawCatalog;
        init(context);
    }
    public ProdItemViewPayC2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent, so explicit layout parameters are given to addView. Binding
        // uses the inflated view, so it works before the view is attached.
        View view = LayoutInflater.from(this.context).inflate(R.layout.include_prod_view_deposit, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        this.addView(view, layoutParams);
    }

    public void bindProduct(PaymentProductInfo product) {
        //商品图片
        imgProduct.loadPicture(product.getProductFirstPicUrl());
        // The tag is always the C2C code, 1, whatever the product.
        imgProduct.setProductTagType(ProductType.C2C.getPlatformCode());
        imgProduct.shrinkTagText();

        //商品描述
        TextView content_TV = tvPayProductDescription.getContent_TV();
        // getContent_TV may return null, so the 12sp size is applied only when the view exists,
        // and before the content is set.
        if(content_TV != null) {
            content_TV.setTextSize(12f);
        }
        tvPayProductDescription.setContentWithLabel(product.getTariffType(), product.ProductDes);

        //价格，数量
        tvForecastPrice.setText("预估: " + NumberUtils.formatYuanValue(product.ActuallyPrice));
        // Both amounts go through NumberUtils.formatYuanValue behind a fixed label prefix. The
        // quantity is x followed by ProductNum, for example 2 gives x2, and the view stays visible
        // even for zero.
        tvDownPaymentPrice.setText("订金: " + NumberUtils.formatYuanValue(product.Earnest));
        tvProductsNum.setText("x" + product.ProductNum);

        //商品属性

        String catalog;
        // With rawCatalog true, Catalog is shown unchanged and the money-info row is hidden.
        // Otherwise the extracted values are shown and the row is made visible, so every call sets
        // the row's visibility.
        if(rawCatalog){//直接展示RawCatalog
            catalog = product.Catalog;
            linear_payMoneyInfo.setVisibility(View.GONE);
        }else{
            catalog = OrderUtils.extractValues(product.Catalog);
            linear_payMoneyInfo.setVisibility(View.VISIBLE);
        }


        // An empty catalog hides the whole specification row; a non-empty one sets the row and
        // the text view visible.
        if (!TextUtils.isEmpty(catalog)) {
            llPayProductSpecification.setVisibility(View.VISIBLE);
            tvProductSpecification.setVisibility(View.VISIBLE);
            tvProductSpecification.setText(catalog);
        } else {
            llPayProductSpecification.setVisibility(View.GONE);
        }

        //是否显示 标签提示
        tv_enjionTip.setPriceType(product.PriceType);

        //免邮、可退 标识
        prodMarkLayoutPayC2C.bindMarks(product.DeliveryMethod, product.SupportLocalRefund);


        this.imgProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
