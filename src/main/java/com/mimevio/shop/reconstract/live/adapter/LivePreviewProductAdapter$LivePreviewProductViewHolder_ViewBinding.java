/*
 * Butter Knife binding for the live preview product view holder. The constructor looks up four
 * required views in the inflated item layout by id, casts each one and stores it on the holder,
 * and unbind() later sets those fields back to null.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.widgets.RotateTextView;

public class LivePreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding<T extends LivePreviewProductAdapter.LivePreviewProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivePreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the layout lacks the
    // id, so the layout and the holder fields must change together.
    target.product_FIV = Utils.findRequiredViewAsType(source, R.id.fiv_product_in_live, "field 'product_FIV'", AutoScaleImageView.class);
    target.priceIcon_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price_icon, "field 'priceIcon_TV'", RotateTextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price, "field 'price_TV'", TextView.class);
    target.goodProduct = Utils.findRequiredViewAsType(source, R.id.iv_product_in_live_good_product, "field 'goodProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.product_FIV = null;
    target.priceIcon_TV = null;
    target.price_TV = null;
    target.goodProduct = null;

    this.target = null;
  }
}
