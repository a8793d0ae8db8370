/*
 * Wires the two bound views of CategoryBrandFragment. The constructor looks each view up by id in
 * the inflated layout and assigns it to the fragment's package-visible field. unbind clears both
 * fields and drops the target.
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

public class CategoryBrandFragment_ViewBinding<T extends CategoryBrandFragment> implements Unbinder {

    protected T target;

    @UiThread
    public CategoryBrandFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has another class.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_fragment_category,
                "field 'loadingLayout'", YMTLoadingLayout.class);
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.ptrlv_fragment_category,
                "field 'refreshListView'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingLayout = null;
        target.refreshListView = null;

        this.target = null;
    }
}
