/*
 * Connects a ProdItemViewPayC2C's view fields to the children of a layout. The constructor finds
 * each child by resource id under the source view and stores it, cast to the field's type, on the
 * target. unbind later clears those same fields. The two are used as a pair, constructor first,
 * and unbind works only once.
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
 * T lets a subclass of ProdItemViewPayC2C reuse this binding; target is kept only so unbind can
 * reach it, and is null once unbound.
 */
public class ProdItemViewPayC2C_ViewBinding<T extends ProdItemViewPayC2C> implements Unbinder {
    protected T target;

    @UiThread
    public ProdItemViewPayC2C_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is not of the given class, and the quoted field name appears only in that
        // error message, so a missing or mistyped view fails here instead of at first use.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ProductTagImageView.class);
        target.tvPayProductDescription = Utils.findRequiredViewAsType(source, R.id.tv_pay_product_description, "field 'tvPayProductDescription'", LabelHeaderTextView.class);
        target.tvProductSpecification = Utils.findRequiredViewAsType(source, R.id.tv_product_specification, "field 'tvProductSpecification'", TextView.class);
        target.llPayProductSpecification = Utils.findRequiredViewAsType(source, R.id.ll_pay_product_specification, "field 'llPayProductSpecification'", LinearLayout.class);
        target.tvForecastPrice = Utils.findRequiredViewAsType(source, R.id.tv_forecastPrice, "field 'tvForecastPrice'", TextView.class);
        target.tvDownPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_downPaymentPrice, "field 'tvDownPaymentPrice'", TextView.class);
        target.tvProductsNum = Utils.findRequiredViewAsType(source, R.id.tv_products_num, "field 'tvProductsNum'", TextView.class);
        target.linear_payMoneyInfo = Utils.findRequiredViewAsType(source, R.id.linear_payMoneyInfo, "field 'linear_payMoneyInfo'", LinearLayout.class);
        target.tv_enjionTip = Utils.findRequiredViewAsType(source, R.id.tv_enjionTip, "field 'tv_enjionTip'", PriceTypeTextView.class);
        target.prodMarkLayoutPayC2C = Utils.findRequiredViewAsType(source, R.id.prodMarkLayout_PayC2C, "field 'prodMarkLayoutPayC2C'", ProductMarkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgProduct = null;
        target.tvPayProductDescription = null;
        target.tvProductSpecification = null;
        target.llPayProductSpecification = null;
        target.tvForecastPrice = null;
        target.tvDownPaymentPrice = null;
        target.tvProductsNum = null;
        target.linear_payMoneyInfo = null;
        target.tv_enjionTip = null;
        target.prodMarkLayoutPayC2C = null;

        // Dropping the target as well lets the view and its children be collected even while this
        // binding object is still referenced.
        this.target = null;
    }
}
