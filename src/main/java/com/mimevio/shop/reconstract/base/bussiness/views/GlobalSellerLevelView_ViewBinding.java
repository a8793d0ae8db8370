/*
 * Fills the two text fields of a GlobalSellerLevelView by id and type, and unbind clears them.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class GlobalSellerLevelView_ViewBinding<T extends GlobalSellerLevelView> implements Unbinder {
  protected T target;

  @UiThread
  public GlobalSellerLevelView_ViewBinding(T target, View source) {
    this.target = target;

    target.levelDescribe = Utils.findRequiredViewAsType(source, R.id.tv_seller_level_view_describe, "field 'levelDescribe'", TextView.class);
    target.levelScore = Utils.findRequiredViewAsType(source, R.id.tv_seller_level_view_score, "field 'levelScore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.levelDescribe = null;
    target.levelScore = null;

    this.target = null;
  }
}
