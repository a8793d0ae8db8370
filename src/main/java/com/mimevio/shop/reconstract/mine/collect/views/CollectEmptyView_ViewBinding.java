/*
 * Binds CollectEmptyView's four view fields from a root view. Taps on the jump text reach goToLive
 * through a debouncing listener. unbind clears the fields and the listener, and may run only once
 * per instance.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CollectEmptyView_ViewBinding<T extends CollectEmptyView> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener set on this view.
   */
  private View viewJump;

  @UiThread
  public CollectEmptyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.collectEmpty_IV = Utils.findRequiredViewAsType(source, R.id.iv_collect_empty, "field 'collectEmpty_IV'", ImageView.class);
    target.collectEmptyTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_tip, "field 'collectEmptyTip_TV'", TextView.class);
    target.collectEmptySubTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_collect_empty_tip1, "field 'collectEmptySubTip_TV'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_collect_empty_jump, "field 'tv_collect_empty_jump' and method 'goToLive'");
    target.tv_collect_empty_jump = Utils.castView(view, R.id.tv_collect_empty_jump, "field 'tv_collect_empty_jump'", TextView.class);
    viewJump = view;
    // Quick repeated taps are dropped by the debouncing listener, so goToLive starts MainActivity
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectEmpty_IV = null;
    target.collectEmptyTip_TV = null;
    target.collectEmptySubTip_TV = null;
    target.tv_collect_empty_jump = null;

    // Removing the listener drops the view's reference back to the target.
    viewJump.setOnClickListener(null);
    viewJump = null;

    this.target = null;
  }
}
