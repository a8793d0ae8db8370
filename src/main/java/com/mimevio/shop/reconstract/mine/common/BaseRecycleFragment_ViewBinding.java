/*
 * Assigns the fragment's loading overlay and pull-to-refresh recycler from the bound view by id;
 * either lookup throws if its view is absent or of another type. unbind clears both fields and
 * then the target, so a second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class BaseRecycleFragment_ViewBinding<T extends BaseRecycleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecycleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_mine_common, "field 'loading'", YMTLoadingLayout.class);
    target.pullContainer = Utils.findRequiredViewAsType(source, R.id.rv_mine_common, "field 'pullContainer'", PullToRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loading = null;
    target.pullContainer = null;

    this.target = null;
  }
}
