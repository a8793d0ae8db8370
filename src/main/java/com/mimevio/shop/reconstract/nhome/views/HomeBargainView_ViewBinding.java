/*
 * Assigns HomeBargainView's nine annotated fields from its inflated view tree when
 * ButterKnife.bind runs in initViews, and nulls them all on unbind.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class HomeBargainView_ViewBinding<T extends HomeBargainView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeBargainView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if layout_home_bargain_view lacks the id or holds a different view
        // type; AutoScaleImageView here and LinearLayout below must match the field types.
        target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_home_bargain_pic, "field 'pic'", AutoScaleImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_product_name, "field 'productName'", TextView.class);
        // This TextView is the field that bindData's local sellerName variable shadows, reached
        // there as this.sellerName.
        target.sellerName = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_seller_name, "field 'sellerName'", TextView.class);
        target.peoples = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_peoples, "field 'peoples'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_price, "field 'price'", TextView.class);
        target.marketPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_market_price, "field 'marketPrice'", TextView.class);
        target.before = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_seller_name_before, "field 'before'", TextView.class);
        target.after = Utils.findRequiredViewAsType(source, R.id.tv_home_bargain_seller_name_after, "field 'after'", TextView.class);
        // sellerNameLayout supplies the row width that isSellerNameOverflow compares against.
        target.sellerNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_bargain_seller_layout, "field 'sellerNameLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.pic = null;
        target.productName = null;
        target.sellerName = null;
        target.peoples = null;
        target.price = null;
        target.marketPrice = null;
        target.before = null;
        target.after = null;
        target.sellerNameLayout = null;

        this.target = null;
    }
}
