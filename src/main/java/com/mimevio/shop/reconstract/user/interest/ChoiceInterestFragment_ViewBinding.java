/*
 * Binds ChoiceInterestFragment's bottom button label and grid to views in the fragment's inflated
 * layout, and clears them in unbind. ButterKnife.bind(this, view) in onCreateView reaches this
 * class by the fragment's class name with _ViewBinding appended.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ChoiceInterestFragment_ViewBinding<T extends ChoiceInterestFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceInterestFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or maps to a view of another type.
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBottom = null;
        target.grid = null;

        this.target = null;
    }
}
