/*
 * Binds the two views of CategoryFragment. On construction it finds the loading layout and the
 * pull-to-refresh list by id in the inflated layout and writes them into the fragment's fields.
 * unbind later clears both fields and the stored target.
 */
package com.mimevio.shop.reconstract.nhome.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {

    protected T target;

    @UiThread
    public CategoryFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails at once if its id is absent from the layout or the view found has a
        // different class.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_fragment_category,
                "field 'loadingLayout'", YMTLoadingLayout.class);
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.ptrlv_fragment_category,
                "field 'refreshListView'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the target stays null, so any later unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingLayout = null;
        target.refreshListView = null;

        this.target = null;
    }
}
