/*
 * Binds the follow screen's back button, message bubble, add-friend button, title layout and list
 * into the activity's fields by resource id; unbind nulls the same fields. Each lookup goes
 * through findRequiredViewAsType, which throws if the view is missing or of another type, so the
 * layout must contain all five. unbind can run once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;

public class MineFollowListActivity_ViewBinding<T extends MineFollowListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFollowListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBackMineFollowUserListLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_mineFollowUserListLayout, "field 'ivBackMineFollowUserListLayout'", ImageView.class);
    target.vMsgwithcountMineFollowUserListLayout = Utils.findRequiredViewAsType(source, R.id.v_msgwithcount_mineFollowUserListLayout, "field 'vMsgwithcountMineFollowUserListLayout'", BubbleMessageView.class);
    target.iv_add_friend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'iv_add_friend'", ImageView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title_mineFollowUserListLayout, "field 'relaTitle'", RelativeLayout.class);
    // The list is bound by the id named lvPullToRefresh_mineFansListLayout, the same id the fans
    // screen binds.
    target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh_mineFansListLayout, "field 'lvPullToRefresh'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackMineFollowUserListLayout = null;
    target.vMsgwithcountMineFollowUserListLayout = null;
    target.iv_add_friend = null;
    target.relaTitle = null;
    target.lvPullToRefresh = null;

    // Clearing the target is what makes a repeat unbind fail at the null check above.
    this.target = null;
  }
}
