/*
 * Connects ProdItemViewSaveOrder's @BindView fields to the children of its inflated confirm-order
 * layout. The constructor looks up each id under source and stores the cast view on the target;
 * unbind clears the same fields and then the target. ButterKnife.bind builds it inside
 * ProdItemViewSaveOrder.setupView, before the inflated view is added.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * target is non-null from construction until unbind; T lets subclasses of the row view share this
 * binding.
 */
public class ProdItemViewSaveOrder_ViewBinding<T extends ProdItemViewSaveOrder> implements Unbinder {
    protected T target;

    @UiThread
    public ProdItemViewSaveOrder_ViewBinding(T target, View source) {
        this.target = target;
        // The assignment order differs from the declaration order in the view class, which is
        // harmless because each lookup is independent; a missing or mistyped id stops binding at
        // that lookup with IllegalStateException.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ProductTagImageView.class);
        target.prodMarkLayout = Utils.findRequiredViewAsType(source, R.id.prodMarkLayout, "field 'prodMarkLayout'", ProductMarkLayout.class);
        target.linearProductMark = Utils.findRequiredViewAsType(source, R.id.linear_productMark, "field 'linearProductMark'", LinearLayout.class);
        // The id tv_pay_product_description is stored in the field named tvProductDescription, so
        // id and field name differ here.
        target.tvProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_pay_product_description, "field 'tvProductDescription'", LabelHeaderTextView.class);
        target.tvProductSpecification = Utils.findRequiredViewAsType(source, R.id.tv_product_specification, "field 'tvProductSpecification'", TextView.class);
        target.llProductSpecification = Utils.findRequiredViewAsType(source, R.id.ll_product_specification, "field 'llProductSpecification'", LinearLayout.class);
        target.tvForecastPrice = Utils.findRequiredViewAsType(source, R.id.tv_forecastPrice, "field 'tvForecastPrice'", TextView.class);
        target.tvEnjionTip = Utils.findRequiredViewAsType(source, R.id.tv_enjionTip, "field 'tvEnjionTip'", PriceTypeTextView.class);
        target.tvProductsNum = Utils.findRequiredViewAsType(source, R.id.tv_products_num, "field 'tvProductsNum'", TextView.class);
        target.linearPayDeposit = Utils.findRequiredViewAsType(source, R.id.linear_payDeposit, "field 'linearPayDeposit'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.linearProductDetails = Utils.findRequiredViewAsType(source, R.id.linear_productDetails, "field 'linearProductDetails'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is nulled so the detached views can be collected; a
        // field added to one list must be added to the other.
        target.imgProduct = null;
        target.prodMarkLayout = null;
        target.linearProductMark = null;
        target.tvProductDescription = null;
        target.tvProductSpecification = null;
        target.llProductSpecification = null;
        target.tvForecastPrice = null;
        target.tvEnjionTip = null;
        target.tvProductsNum = null;
        target.linearPayDeposit = null;
        target.llOrder = null;
        target.linearProductDetails = null;

        this.target = null;
    }
}
