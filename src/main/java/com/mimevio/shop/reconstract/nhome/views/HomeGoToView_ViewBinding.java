/*
 * Binds HomeGoToView's label and background image fields to views in its inflated layout; unbind
 * sets them to null again.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeGoToView_ViewBinding<T extends HomeGoToView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeGoToView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not of the given class, so a layout mismatch fails at bind time.
        target.tvGoTo = Utils.findRequiredViewAsType(source, R.id.tv_home_live_view_goto, "field 'tvGoTo'", TextView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.iv_home_live_view_goto_bg, "field 'backImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGoTo = null;
        target.backImage = null;

        this.target = null;
    }
}
