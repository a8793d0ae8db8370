/*
 * Connects GetNewUserCouponActivity to its layout for ButterKnife: the constructor looks up the
 * pull-to-refresh list by id and assigns it to the activity's field, and unbind clears that field
 * and the target, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.user.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

public class GetNewUserCouponActivity_ViewBinding<T extends GetNewUserCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GetNewUserCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh, "field 'lvPullToRefresh'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPullToRefresh = null;

    this.target = null;
  }
}
