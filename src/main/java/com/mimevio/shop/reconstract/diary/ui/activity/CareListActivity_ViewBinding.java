/*
 * Binds the activity's top bar and pull-to-refresh list from the inflated layout, failing if
 * either required view is missing. unbind clears both fields, and a second unbind throws because
 * the first call nulls the target.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.topbar.TopBar;

public class CareListActivity_ViewBinding<T extends CareListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CareListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Looks the view up by id and casts it to the given class; the quoted field name goes into
        // the error raised when the view is absent.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.careList = Utils.findRequiredViewAsType(source, R.id.care_list, "field 'careList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topBar = null;
        target.careList = null;

        this.target = null;
    }
}
