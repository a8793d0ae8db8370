/*
 * Connects BuyChoiceSKUButtonView's button bar fields to views looked up by id under the given
 * source view, and releases them on unbind. Each lookup casts to the declared type, and
 * ButterKnife fails if the view is missing or has another type. unbind nulls the four fields and
 * the target, so calling it twice throws.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BuyChoiceSKUButtonView_ViewBinding<T extends BuyChoiceSKUButtonView> implements Unbinder {
    protected T target;

    @UiThread
    public BuyChoiceSKUButtonView_ViewBinding(T target, View source) {
        this.target = target;

        target.saveOrder_RL = Utils.findRequiredViewAsType(source, R.id.rl_save_order, "field 'saveOrder_RL'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvToSaveOrder = Utils.findRequiredViewAsType(source, R.id.tvToSaveOrder, "field 'tvToSaveOrder'", TextView.class);
        target.addToCart_TV = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'addToCart_TV'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws here instead of touching a
        // released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.saveOrder_RL = null;
        target.progressBar = null;
        target.tvToSaveOrder = null;
        target.addToCart_TV = null;

        this.target = null;
    }
}
