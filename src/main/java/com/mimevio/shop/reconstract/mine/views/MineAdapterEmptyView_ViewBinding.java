/*
 * Binds the empty-state view's three text views and routes clicks on the jump button to pageJump.
 * The jump view is stored so that unbind can detach its listener, null the fields and throw on a
 * second call.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MineAdapterEmptyView_ViewBinding<T extends MineAdapterEmptyView> implements Unbinder {
  protected T target;

  private View viewEmptyJump;

  @UiThread
  public MineAdapterEmptyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEmptyTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_mine_empty_tip, "field 'mEmptyTip_TV'", TextView.class);
    target.mEmptySubTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_mine_empty_sub_tip, "field 'mEmptySubTip_TV'", TextView.class);
    // The jump button serves as both the mPageJump_TV field and the click source, so one lookup
    // feeds both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_adapter_item_mine_empty_jump, "field 'mPageJump_TV' and method 'pageJump'");
    target.mPageJump_TV = Utils.castView(view, R.id.tv_adapter_item_mine_empty_jump, "field 'mPageJump_TV'", TextView.class);
    viewEmptyJump = view;
    // The debouncing listener drops repeated rapid clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pageJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyTip_TV = null;
    target.mEmptySubTip_TV = null;
    target.mPageJump_TV = null;

    // The listener is detached so that the jump view no longer holds the bound view through it.
    viewEmptyJump.setOnClickListener(null);
    viewEmptyJump = null;

    this.target = null;
  }
}
