/*
 * Generated ButterKnife binding for MineFollowSellersActivity: the constructor looks up five
 * required views in source by id and stores each in the activity's matching field, and unbind sets
 * those fields and the stored target back to null.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.views.CollectEmptyView;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;

public class MineFollowSellersActivity_ViewBinding<T extends MineFollowSellersActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a repeated
   * call.
   */
  protected T target;

  @UiThread
  public MineFollowSellersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.searchHeardView_followSeller = Utils.findRequiredViewAsType(source, R.id.searchHeardView_followSeller, "field 'searchHeardView_followSeller'", SearchHeardView.class);
    target.listview_followSellers = Utils.findRequiredViewAsType(source, R.id.listview_followSellers, "field 'listview_followSellers'", PullToRefreshListView.class);
    target.FrameLayout_followSeller = Utils.findRequiredViewAsType(source, R.id.FrameLayout_followSeller, "field 'FrameLayout_followSeller'", FrameLayout.class);
    target.emptyView_mineFollowSellers = Utils.findRequiredViewAsType(source, R.id.emptyView_mineFollowSellers, "field 'emptyView_mineFollowSellers'", CollectEmptyView.class);
    target.listview_SearchSellers = Utils.findRequiredViewAsType(source, R.id.listview_SearchSellers, "field 'listview_SearchSellers'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHeardView_followSeller = null;
    target.listview_followSellers = null;
    target.FrameLayout_followSeller = null;
    target.emptyView_mineFollowSellers = null;
    target.listview_SearchSellers = null;

    this.target = null;
  }
}
