/*
 * Fills the pager and counter fields of a ProductPicViewPagerNew from its inflated layout by id
 * when ButterKnife.bind runs in initViews, and nulls them on unbind; a second unbind throws
 * because the target is already cleared.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductPicViewPagerNew_ViewBinding<T extends ProductPicViewPagerNew> implements Unbinder {
    protected T target;

    @UiThread
    public ProductPicViewPagerNew_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.productPic_VP = Utils.findRequiredViewAsType(source, R.id.vp_product_detail_pic, "field 'productPic_VP'", ViewPager.class);
        target.picCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_pic_count, "field 'picCount_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.productPic_VP = null;
        target.picCount_TV = null;

        this.target = null;
    }
}
