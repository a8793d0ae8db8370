/*
 * ButterKnife binding for TopicProductView: the constructor assigns the left and right product
 * cards from the source view by id, checking their type, and unbind clears both fields and the
 * target.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;

public class TopicProductView_ViewBinding<T extends TopicProductView> implements Unbinder {
  protected T target;

  @UiThread
  public TopicProductView_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view makes this throw, naming the quoted field.
    target.leftGuess = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_one, "field 'leftGuess'", GlobalProductCardView.class);
    target.rightGuess = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_two, "field 'rightGuess'", GlobalProductCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftGuess = null;
    target.rightGuess = null;

    this.target = null;
  }
}
