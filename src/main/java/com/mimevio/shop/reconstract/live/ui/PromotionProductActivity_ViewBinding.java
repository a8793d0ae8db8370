/*
 * Fills the activity's list and message action bar from the inflated layout and sends taps on the
 * back view to goBack; unbind clears those fields and the listener.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class PromotionProductActivity_ViewBinding<T extends PromotionProductActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public PromotionProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvPromotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion_product, "field 'lvPromotion'", ListView.class);
    target.msg_TBMV = Utils.findRequiredViewAsType(source, R.id.tbmv_activity_similar_message, "field 'msg_TBMV'", ActionBarMoreView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_similar_back, "method 'goBack'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so goBack is not run several times in one
    // burst.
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
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPromotion = null;
    target.msg_TBMV = null;

    // The listener is detached before the reference is dropped, so the back view no longer points
    // at the activity through it.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
