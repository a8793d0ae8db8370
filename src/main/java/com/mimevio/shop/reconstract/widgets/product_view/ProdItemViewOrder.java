/*
 * Wraps a product row layout in a LinearLayout. When constructed with attributes, init inflates
 * the layout, binds its child views to package-visible fields and adds it to this view. The bound
 * views cover the image, description, spec row, marks, price, quantity, deposit area and two
 * containers marked in the field comments as order mode and simple-details mode. The class sets no
 * content on them itself.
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
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * 订单中商品详情
 *
 */
public class ProdItemViewOrder extends LinearLayout {

    Context context;
    @BindView(R.id.img_product)
    ProductTagImageView imgProduct;
    @BindView(R.id.tv_product_description_orderListItem)
    LabelHeaderTextView tvProductDescriptionOrderListItem;
    @BindView(R.id.tv_product_specification_orderListItem)
    TextView tvProductSpecificationOrderListItem;
    @BindView(R.id.ll_product_specification)
    LinearLayout llProductSpecification;
    @BindView(R.id.linear_productMark)
    LinearLayout linear_productMark;
    @BindView(R.id.tv_forecastPrice_orderListItem)
    TextView tvForecastPriceOrderListItem;//价格
    @BindView(R.id.tv_products_num)
    TextView tvProductsNum;//商品数量
    @BindView(R.id.tv_enjionTip)
    PriceTypeTextView tvEnjionTip;

    @BindView(R.id.linear_payDeposit)
    LinearLayout linearPayDeposit;//保证金显示

    //语境切换
    @BindView(R.id.ll_order_product_list)
    LinearLayout llOrderProductList;//订单模式
    @BindView(R.id.linear_productDetails)
    LinearLayout linearProductDetails;//简单商品详情模式

    @BindView(R.id.prodMarkLayout_orderDetails)
    ProductMarkLayout prodMarkLayoutOrderDetails;

    /**
     * This is the only constructor and it takes an AttributeSet, so instances come from layout
     * inflation or from callers that supply attributes.
     */
    public ProdItemViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        // Inflating with a null parent drops the root's XML layout parameters. That is why addView
        // receives explicit MATCH_PARENT width and WRAP_CONTENT height.
        View view = LayoutInflater.from(this.context).inflate(R.layout.include_item_product_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binds against the inflated view, which already holds every id, so binding works before
        // the view is added to this layout.
        ButterKnife.bind(this, view);
        addView(view, layoutParams);
    }

}
