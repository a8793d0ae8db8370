/*
 * Looks up the fragment's loading overlay and staggered pull container by id and throws if either
 * is missing or of another class; unbind nulls both fields and then the target. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class BaseStaggeredFragment_ViewBinding<T extends BaseStaggeredFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseStaggeredFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_diary_stagged, "field 'loading'", YMTLoadingLayout.class);
    target.pullContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_fav_diary, "field 'pullContainer'", PullToRefreshStaggeredGridLayout.class);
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
