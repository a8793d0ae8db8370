/*
 * Binds the title bar and pull-to-refresh list to the activity's fields by id, throwing when
 * either view is missing. unbind nulls both; a second call throws because the first clears the
 * target.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class JoinActivityUserListActivity_ViewBinding<T extends JoinActivityUserListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JoinActivityUserListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBarMineFansListLayout = Utils.findRequiredViewAsType(source, R.id.titleBar_mineFansListLayout, "field 'titleBarMineFansListLayout'", GeneralTitleBarView.class);
        target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh_mineFansListLayout, "field 'lvPullToRefresh'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target reference is the binding's only state. It is cleared last, so any later call
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBarMineFansListLayout = null;
        target.lvPullToRefresh = null;

        this.target = null;
    }
}
