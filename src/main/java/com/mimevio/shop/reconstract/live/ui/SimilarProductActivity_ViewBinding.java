/*
 * Butter Knife binding for SimilarProductActivity. The constructor looks up the list and message
 * views in the given source view, assigns them to the activity's fields, and routes back-icon
 * clicks to goBack through a debouncing listener. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class SimilarProductActivity_ViewBinding<T extends SimilarProductActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SimilarProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.similar_LV = Utils.findRequiredViewAsType(source, R.id.lv_similar_product, "field 'similar_LV'", PullToRefreshListView.class);
    target.msg_TBMV = Utils.findRequiredViewAsType(source, R.id.tbmv_activity_similar_message, "field 'msg_TBMV'", ActionBarMoreView.class);
    // The back view is kept here so unbind can detach its listener, since no field on the activity
    // holds it.
    view = Utils.findRequiredView(source, R.id.iv_activity_similar_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.similar_LV = null;
    target.msg_TBMV = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
