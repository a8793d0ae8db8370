/*
 * ButterKnife binder that looks up the fragment's pull-to-refresh list and loading layout by id
 * when it is built, and sets both fields back to null on unbind.
 */
package com.mimevio.shop.ui.msg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.LoadingLayout;

public class BaseCommentFragment_ViewBinding<T extends BaseCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, throws an exception
    // that names the field.
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh, "field 'pullToRefreshView'", PullToRefreshListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshView = null;
    target.loadingLayout = null;

    // Dropping the target reference lets the fragment be collected after unbinding.
    this.target = null;
  }
}
