/*
 * Attaches and releases the view fields of ProdItemViewOrder. The constructor finds each annotated
 * id inside source, casts it to the declared class and assigns it to the target; unbind nulls the
 * same twelve fields and then drops the target. source must already contain the inflated row
 * layout, and construction is marked for the UI thread. A binding can be released once; a second
 * release throws.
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
 * The type parameter allows subclasses of ProdItemViewOrder to reuse this binder.
 */
public class ProdItemViewOrder_ViewBinding<T extends ProdItemViewOrder> implements Unbinder {
    /**
     * Holds the bound view until unbind; a null value means the bindings are gone.
     */
    protected T target;

    @UiThread
    public ProdItemViewOrder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException with the field name when its id is absent from
        // source or has another view class. All twelve ids must exist in the inflated layout with
        // these types.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ProductTagImageView.class);
        target.tvProductDescriptionOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_product_description_orderListItem, "field 'tvProductDescriptionOrderListItem'", LabelHeaderTextView.class);
        target.tvProductSpecificationOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_product_specification_orderListItem, "field 'tvProductSpecificationOrderListItem'", TextView.class);
        target.llProductSpecification = Utils.findRequiredViewAsType(source, R.id.ll_product_specification, "field 'llProductSpecification'", LinearLayout.class);
        target.linear_productMark = Utils.findRequiredViewAsType(source, R.id.linear_productMark, "field 'linear_productMark'", LinearLayout.class);
        target.tvForecastPriceOrderListItem = Utils.findRequiredViewAsType(source, R.id.tv_forecastPrice_orderListItem, "field 'tvForecastPriceOrderListItem'", TextView.class);
        target.tvProductsNum = Utils.findRequiredViewAsType(source, R.id.tv_products_num, "field 'tvProductsNum'", TextView.class);
        target.tvEnjionTip = Utils.findRequiredViewAsType(source, R.id.tv_enjionTip, "field 'tvEnjionTip'", PriceTypeTextView.class);
        target.linearPayDeposit = Utils.findRequiredViewAsType(source, R.id.linear_payDeposit, "field 'linearPayDeposit'", LinearLayout.class);
        target.llOrderProductList = Utils.findRequiredViewAsType(source, R.id.ll_order_product_list, "field 'llOrderProductList'", LinearLayout.class);
        target.linearProductDetails = Utils.findRequiredViewAsType(source, R.id.linear_productDetails, "field 'linearProductDetails'", LinearLayout.class);
        target.prodMarkLayoutOrderDetails = Utils.findRequiredViewAsType(source, R.id.prodMarkLayout_orderDetails, "field 'prodMarkLayoutOrderDetails'", ProductMarkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against releasing twice; the second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops every reference assigned in the constructor so the target stops holding its child
        // views.
        target.imgProduct = null;
        target.tvProductDescriptionOrderListItem = null;
        target.tvProductSpecificationOrderListItem = null;
        target.llProductSpecification = null;
        target.linear_productMark = null;
        target.tvForecastPriceOrderListItem = null;
        target.tvProductsNum = null;
        target.tvEnjionTip = null;
        target.linearPayDeposit = null;
        target.llOrderProductList = null;
        target.linearProductDetails = null;
        target.prodMarkLayoutOrderDetails = null;

        // Cleared only after the fields, so the guard above catches any later call.
        this.target = null;
    }
}
