/*
 * Binds RecommendProductView's two product cards to the views with matching ids in the source
 * layout, failing at construction if either is missing or is not a GlobalProductCardView, and
 * clears both in unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;

public class RecommendProductView_ViewBinding<T extends RecommendProductView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendProductView_ViewBinding(T target, View source) {
    this.target = target;

    target.leftGuess = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_one, "field 'leftGuess'", GlobalProductCardView.class);
    target.rightGuess = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_two, "field 'rightGuess'", GlobalProductCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftGuess = null;
    target.rightGuess = null;

    this.target = null;
  }
}
