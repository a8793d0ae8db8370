/*
 * Looks up the fans screen's title bar and list by id and stores them in the activity's fields,
 * then nulls the fields on unbind. A missing or wrongly typed view makes findRequiredViewAsType
 * throw. A second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class MineFansListActivity_ViewBinding<T extends MineFansListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFansListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBarMineFansListLayout = Utils.findRequiredViewAsType(source, R.id.titleBar_mineFansListLayout, "field 'titleBarMineFansListLayout'", GeneralTitleBarView.class);
    target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh_mineFansListLayout, "field 'lvPullToRefresh'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarMineFansListLayout = null;
    target.lvPullToRefresh = null;

    // Clearing the target makes any later unbind fail at the null check.
    this.target = null;
  }
}
