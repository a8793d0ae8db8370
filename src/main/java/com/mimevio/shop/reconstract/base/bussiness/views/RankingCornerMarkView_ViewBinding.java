/*
 * Binding class that ButterKnife pairs with RankingCornerMarkView. The constructor finds
 * iv_corner_mark in source and assigns it to the view's cornerMark field; unbind nulls that field
 * and drops the target.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class RankingCornerMarkView_ViewBinding<T extends RankingCornerMarkView> implements Unbinder {
  protected T target;

  @UiThread
  public RankingCornerMarkView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not an ImageView. The quoted
    // field name goes into that error message.
    target.cornerMark = Utils.findRequiredViewAsType(source, R.id.iv_corner_mark, "field 'cornerMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cornerMark = null;

    this.target = null;
  }
}
