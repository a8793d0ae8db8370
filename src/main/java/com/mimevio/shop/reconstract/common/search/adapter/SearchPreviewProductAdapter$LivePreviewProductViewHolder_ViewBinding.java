/*
 * Connects the three annotated fields of a LivePreviewProductViewHolder to views found by id in
 * the source view, and clears them again on unbind.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.widgets.RotateTextView;

public class SearchPreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding<T extends SearchPreviewProductAdapter.LivePreviewProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong class, fails binding with a
    // message naming the field.
    target.product_FIV = Utils.findRequiredViewAsType(source, R.id.fiv_product_in_live, "field 'product_FIV'", AutoScaledFrameImageView.class);
    target.priceIcon_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price_icon, "field 'priceIcon_TV'", RotateTextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price, "field 'price_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.product_FIV = null;
    target.priceIcon_TV = null;
    target.price_TV = null;

    this.target = null;
  }
}
