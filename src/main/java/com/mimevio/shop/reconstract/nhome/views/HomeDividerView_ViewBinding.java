/*
 * Connects HomeDividerView's five divider fields to views in its inflated layout and clears them
 * on unbind, in ButterKnife's binding shape.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeDividerView_ViewBinding<T extends HomeDividerView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeDividerView_ViewBinding(T target, View source) {
        this.target = target;

        // These fields are plain Views, so findRequiredView only checks that each id is present; a
        // missing id throws an exception naming the field, and no cast is needed.
        target.thin = Utils.findRequiredView(source, R.id.v_home_divider_thin, "field 'thin'");
        target.fat = Utils.findRequiredView(source, R.id.v_home_divider_fat, "field 'fat'");
        target.thinFull = Utils.findRequiredView(source, R.id.v_home_divider_thin_full, "field 'thinFull'");
        target.retract = Utils.findRequiredView(source, R.id.v_home_divider_retract, "field 'retract'");
        target.fatWhite = Utils.findRequiredView(source, R.id.v_home_divider_fat_white, "field 'fatWhite'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeat calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.thin = null;
        target.fat = null;
        target.thinFull = null;
        target.retract = null;
        target.fatWhite = null;

        // Dropping the reference releases the view even if this binder object is kept.
        this.target = null;
    }
}
