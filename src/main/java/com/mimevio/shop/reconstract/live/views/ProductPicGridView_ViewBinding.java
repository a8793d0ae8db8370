/*
 * Binder that fills the grid field of a ProductPicGridView from its inflated layout and clears it
 * on unbind; it keeps the target until unbind, and a second unbind throws because the target is
 * already gone.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedGridView;

public class ProductPicGridView_ViewBinding<T extends ProductPicGridView> implements Unbinder {
    protected T target;

    @UiThread
    public ProductPicGridView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view under it is not a FixedGridView; the
        // quoted field name is used in that error.
        target.productPic_FGV = Utils.findRequiredViewAsType(source, R.id.fgv_product_detail_pics, "field 'productPic_FGV'", FixedGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.productPic_FGV = null;

        this.target = null;
    }
}
