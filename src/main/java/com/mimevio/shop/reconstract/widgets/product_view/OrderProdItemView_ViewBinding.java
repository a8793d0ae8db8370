/*
 * Binds and releases the view fields of OrderProdItemView. The constructor finds each id under
 * source, checks its class and stores it on the target; unbind clears those same fields.
 * Construction is marked for the UI thread and needs source to already hold the inflated layout.
 * unbind may succeed only once, because it throws once target has been cleared.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * Generic on T so that the same binder also serves subclasses of OrderProdItemView.
 */
public class OrderProdItemView_ViewBinding<T extends OrderProdItemView> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public OrderProdItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
        // absent from source or its view is not of the given class. A layout that drops or retypes
        // any of these fourteen ids therefore fails at construction.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ProductTagImageView.class);
        target.prodMarkLayoutOrderDetails = Utils.findRequiredViewAsType(source, R.id.prodMarkLayout_orderDetails, "field 'prodMarkLayoutOrderDetails'", ProductMarkLayout.class);
        target.tvProductDescriptionOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_product_description_orderListItem, "field 'tvProductDescriptionOrderListItem'", LabelHeaderTextView.class);
        target.tvProductSpecificationOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_product_specification_orderListItem, "field 'tvProductSpecificationOrderListItem'", TextView.class);
        target.llProductSpecification = Utils.findRequiredViewAsType(source, R.id.ll_product_specification, "field 'llProductSpecification'", LinearLayout.class);

        target.tvForecastPriceOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_forecastPrice_orderListItem, "field 'tvForecastPriceOrderListItem'", TextView.class);
        target.tvEnjionTip = Utils.findRequiredViewAsType(source, R.id.tv_enjionTip, "field 'tvEnjionTip'", PriceTypeTextView.class);
        target.tvProductsNum = Utils.findRequiredViewAsType(source, R.id.tv_products_num, "field 'tvProductsNum'", TextView.class);
        target.tvProductState = Utils.findRequiredViewAsType(source, R.id.tv_productState, "field 'tvProductState'", TextView.class);
        target.productLimitMarkLayout = Utils.findRequiredViewAsType(source, R.id.productLimitMarkLayout, "field 'productLimitMarkLayout'", ProductLimitMarkLayout.class);
        target.tvPreSaleTip = Utils.findRequiredViewAsType(source, R.id.tv_preSale_tip, "field 'tvPreSaleTip'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.linearUnit = Utils.findRequiredViewAsType(source, R.id.linear_unit, "field 'linearUnit'", RelativeLayout.class);
        target.tvWatchGroup = Utils.findRequiredViewAsType(source, R.id.tv_watchGroup, "field 'tvWatchGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field set in the constructor, so the target no longer holds its child views.
        target.imgProduct = null;
        target.prodMarkLayoutOrderDetails = null;
        target.tvProductDescriptionOrderListItem = null;
        target.tvProductSpecificationOrderListItem = null;
        target.llProductSpecification = null;

        target.tvForecastPriceOrderListItem = null;
        target.tvEnjionTip = null;
        target.tvProductsNum = null;
        target.tvProductState = null;

        target.productLimitMarkLayout = null;

        target.tvPreSaleTip = null;

        target.tvRefund = null;
        target.linearUnit = null;
        target.tvWatchGroup = null;

        // Clearing target last makes any later unbind reach the check above.
        this.target = null;
    }
}
