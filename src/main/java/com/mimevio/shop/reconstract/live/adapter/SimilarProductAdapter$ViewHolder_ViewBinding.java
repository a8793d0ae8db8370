/*
 * Connects the two product card fields of a SimilarProductAdapter.ViewHolder to their views by id,
 * and clears them again. The constructor runs when the holder calls ButterKnife.bind, and unbind
 * may be called only once.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;

public class SimilarProductAdapter$ViewHolder_ViewBinding<T extends SimilarProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SimilarProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view found is not a
    // GlobalProductCardView.
    target.leftView = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_one, "field 'leftView'", GlobalProductCardView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.gpcv_home_guess_product_two, "field 'rightView'", GlobalProductCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftView = null;
    target.rightView = null;

    this.target = null;
  }
}
