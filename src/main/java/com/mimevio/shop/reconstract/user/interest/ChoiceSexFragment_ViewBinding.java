/*
 * Binds ChoiceSexFragment's two choice images to their views and clears them in unbind.
 * ButterKnife.bind(this, view) in onCreateView reaches this class by the fragment's class name
 * with _ViewBinding appended.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.SquareImageView;

public class ChoiceSexFragment_ViewBinding<T extends ChoiceSexFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceSexFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both views must be SquareImageView instances present in the layout, or the lookup throws
        // with the quoted field name.
        target.imgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'imgMan'", SquareImageView.class);
        target.imgWoman = Utils.findRequiredViewAsType(source, R.id.img_woman, "field 'imgWoman'", SquareImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgMan = null;
        target.imgWoman = null;

        this.target = null;
    }
}
