/*
 * Fills the pager and page-indicator fields of a ProductPicViewPager from its layout by id and
 * clears both on unbind; the target is held until then, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.vp_indicator.CirclePageIndicator;

public class ProductPicViewPager_ViewBinding<T extends ProductPicViewPager> implements Unbinder {
    protected T target;

    @UiThread
    public ProductPicViewPager_ViewBinding(T target, View source) {
        this.target = target;

        target.productPic_VP = Utils.findRequiredViewAsType(source, R.id.vp_product_detail_pic, "field 'productPic_VP'", ViewPager.class);
        // The view under this id must be a CirclePageIndicator or the lookup throws; the quoted
        // field name appears in that error.
        target.productPic_CPI = Utils.findRequiredViewAsType(source, R.id.cpi_product_detail_pic_indicator, "field 'productPic_CPI'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.productPic_VP = null;
        target.productPic_CPI = null;

        this.target = null;
    }
}
