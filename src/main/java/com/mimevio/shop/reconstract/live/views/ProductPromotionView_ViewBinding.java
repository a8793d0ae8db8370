/*
 * Fills the icon, title and hint fields of a ProductPromotionView from its inflated layout by id
 * and nulls them on unbind; the target is held until then, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductPromotionView_ViewBinding<T extends ProductPromotionView> implements Unbinder {
    protected T target;

    @UiThread
    public ProductPromotionView_ViewBinding(T target, View source) {
        this.target = target;

        // All three lookups are required, so the layout must hold each id with a view of the
        // matching type or construction throws.
        target.promotion_IV = Utils.findRequiredViewAsType(source, R.id.iv_product_promotion, "field 'promotion_IV'", ImageView.class);
        target.promotion_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_promotion_name, "field 'promotion_TV'", TextView.class);
        target.promotionTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_activity_tip, "field 'promotionTip_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.promotion_IV = null;
        target.promotion_TV = null;
        target.promotionTip_TV = null;

        this.target = null;
    }
}
