/*
 * Connects ProdItemViewPayM2C's @BindView fields to the children of its inflated layout.
 * ButterKnife.bind in ProdItemViewPayM2C.setupView constructs this object, the constructor stores
 * each child found by id on the target, and unbind clears the same fields and then the target.
 * Each assignment uses the id from that field's @BindView annotation, so the two lists must change
 * together.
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
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.ui.view.ImageTextView;

/**
 * target is set from construction until unbind and null afterwards; T lets a subclass of the row
 * view share this binding.
 */
public class ProdItemViewPayM2C_ViewBinding<T extends ProdItemViewPayM2C> implements Unbinder {
    protected T target;

    @UiThread
    public ProdItemViewPayM2C_ViewBinding(T target, View source) {
        this.target = target;
        // Throws IllegalStateException when the id is absent under source or the view has another
        // class, so a layout change that drops or retypes a view fails at construction rather than
        // inside bindProduct.
        target.imgProductPayM2c = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProductPayM2c'", ProductTagImageView.class);
        target.tvProductDescriptionPayM2c = Utils.findRequiredViewAsType(source, R.id.tv_product_description_payM2c, "field 'tvProductDescriptionPayM2c'", ImageTextView.class);
        target.tvProductSpecificationPayM2c = Utils.findRequiredViewAsType(source, R.id.tv_product_specification_payM2c, "field 'tvProductSpecificationPayM2c'", TextView.class);
        target.llProductSpecification = Utils.findRequiredViewAsType(source, R.id.ll_product_specification, "field 'llProductSpecification'", LinearLayout.class);
        target.tvForecastPricePayM2c = Utils.findRequiredViewAsType(source, R.id.tv_forecastPrice_payM2c, "field 'tvForecastPricePayM2c'", TextView.class);
        // Other product rows use the same tv_enjionTip id, but lookups are relative to source, so
        // each row gets its own tip view.
        target.tvEnjionTipPayM2c = Utils.findRequiredViewAsType(source, R.id.tv_enjionTip, "field 'tvEnjionTipPayM2c'", PriceTypeTextView.class);
        target.tvProductsNumPayM2c = Utils.findRequiredViewAsType(source, R.id.tv_products_num_payM2c, "field 'tvProductsNumPayM2c'", TextView.class);
        target.linearPayDeposit = Utils.findRequiredViewAsType(source, R.id.linear_payDeposit, "field 'linearPayDeposit'", LinearLayout.class);
        target.llOrderProductList = Utils.findRequiredViewAsType(source, R.id.ll_order_product_list, "field 'llOrderProductList'", LinearLayout.class);
        target.linearProductDetails = Utils.findRequiredViewAsType(source, R.id.linear_productDetails, "field 'linearProductDetails'", LinearLayout.class);
        target.prodMarkLayout_PayM2C = Utils.findRequiredViewAsType(source, R.id.prodMarkLayout_PayM2C, "field 'prodMarkLayout_PayM2C'", ProductMarkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the first ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgProductPayM2c = null;
        target.tvProductDescriptionPayM2c = null;
        target.tvProductSpecificationPayM2c = null;
        target.llProductSpecification = null;
        target.tvForecastPricePayM2c = null;
        target.tvEnjionTipPayM2c = null;
        target.tvProductsNumPayM2c = null;
        target.linearPayDeposit = null;
        target.llOrderProductList = null;
        target.linearProductDetails = null;
        target.prodMarkLayout_PayM2C = null;

        // Cleared last, after the fields, so the check above can recognise a finished unbind.
        this.target = null;
    }
}
