/*
 * Connects BuyChoiceSKUFollowView's follow button and two round images to views found by id under
 * the source view, and clears them on unbind. Each lookup is required and typed, so a missing or
 * differently typed view makes ButterKnife fail at bind time. unbind nulls the three fields and
 * the target; a second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class BuyChoiceSKUFollowView_ViewBinding<T extends BuyChoiceSKUFollowView> implements Unbinder {
    protected T target;

    @UiThread
    public BuyChoiceSKUFollowView_ViewBinding(T target, View source) {
        this.target = target;

        target.followChoiceSKU = Utils.findRequiredViewAsType(source, R.id.follow_choiceSKU, "field 'followChoiceSKU'", FollowButton.class);
        target.seller_logo = Utils.findRequiredViewAsType(source, R.id.seller_logo, "field 'seller_logo'", FrameCircleImageView.class);
        target.seller_country_flag = Utils.findRequiredViewAsType(source, R.id.seller_country_flag, "field 'seller_country_flag'", FrameCircleImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.followChoiceSKU = null;
        target.seller_logo = null;
        target.seller_country_flag = null;

        this.target = null;
    }
}
