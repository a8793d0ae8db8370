/*
 * Binds CollectLineView's views for ButterKnife. The container and title are looked up as plain
 * fields, while the header row and the empty text also get debounced listeners that pass taps to
 * click. unbind clears every field and listener and may run only once.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CollectLineView_ViewBinding<T extends CollectLineView> implements Unbinder {
  protected T target;

  /**
   * These views hold listeners and are kept so that unbind can detach them.
   */
  private View allView;

  private View emptyView;

  @UiThread
  public CollectLineView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a FrameLayout.
    target.container_FL = Utils.findRequiredViewAsType(source, R.id.fl_container_mine_collect_line_view, "field 'container_FL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_collect_all, "field 'rlTITLE' and method 'click'");
    target.rlTITLE = Utils.castView(view, R.id.rl_mine_collect_all, "field 'rlTITLE'", RelativeLayout.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_collect_empty, "field 'tvEmpty' and method 'click'");
    target.tvEmpty = Utils.castView(view, R.id.tv_mine_collect_empty, "field 'tvEmpty'", TextView.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container_FL = null;
    target.rlTITLE = null;
    target.tvTitle = null;
    target.tvEmpty = null;

    // Detaching the listeners leaves no reference from the views back to the target.
    allView.setOnClickListener(null);
    allView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;

    this.target = null;
  }
}
