/*
 * Assigns HomeBargainTitleView's logo field from the view tree during ButterKnife.bind and clears
 * it on unbind.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeBargainTitleView_ViewBinding<T extends HomeBargainTitleView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeBargainTitleView_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the inflated layout lacks an ImageView with this id.
        target.logo = Utils.findRequiredViewAsType(source, R.id.iv_home_bargain_title_logo, "field 'logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.logo = null;

        this.target = null;
    }
}
