/*
 * Binds HomeGuessProductTagView's tag view and product card fields to views in its inflated
 * layout, and unbind sets them to null again.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;

public class HomeGuessProductTagView_ViewBinding<T extends HomeGuessProductTagView> implements Unbinder {
    protected T target;

    @UiThread
    public HomeGuessProductTagView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not of the given class, such as a card where HomeGuessTagsSingleView is expected.
        target.leftGuess = Utils.findRequiredViewAsType(source, R.id.hgtsv_home_guess_tag_left, "field 'leftGuess'", HomeGuessTagsSingleView.class);
        target.rightGuess = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_tag_right, "field 'rightGuess'", GlobalProductCardView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftGuess = null;
        target.rightGuess = null;

        this.target = null;
    }
}
