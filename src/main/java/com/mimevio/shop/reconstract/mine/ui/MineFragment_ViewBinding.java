/*
 * Generated ButterKnife binding for MineFragment: the constructor assigns five required views from
 * source to the fragment's fields and wires the settings icon to goToSettingsPage. unbind clears
 * those fields, removes that click listener and drops the target.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View settingsView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field or method in the error.
    target.scvCart = Utils.findRequiredViewAsType(source, R.id.scv_mine_header_cart, "field 'scvCart'", ShoppingCartView.class);
    target.mMine_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_fragment_mine_main, "field 'mMine_PTRLV'", PullToRefreshListView.class);
    target.mHeaderBar_RL = Utils.findRequiredViewAsType(source, R.id.rl_mine_header, "field 'mHeaderBar_RL'", RelativeLayout.class);
    target.mMsgView_TBMV = Utils.findRequiredViewAsType(source, R.id.tbmv_mine_header_message, "field 'mMsgView_TBMV'", ActionBarMoreView.class);
    target.mUserName_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_username, "field 'mUserName_TV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_mine_header_settings, "method 'goToSettingsPage'");
    settingsView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so rapid
    // taps open settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettingsPage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scvCart = null;
    target.mMine_PTRLV = null;
    target.mHeaderBar_RL = null;
    target.mMsgView_TBMV = null;
    target.mUserName_TV = null;

    // Removing the listener drops its reference to the fragment before the view itself is
    // released.
    settingsView.setOnClickListener(null);
    settingsView = null;

    this.target = null;
  }
}
