/*
 * Binds the image, price icon, price text and badge views of one preview-product tile into its
 * LivePreviewProductViewHolder, and clears them on unbind. The constructor runs when the holder
 * binds itself to a newly inflated tile.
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

public class LiveListPreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding<T extends LiveListPreviewProductAdapter.LivePreviewProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveListPreviewProductAdapter$LivePreviewProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the tile layout or the view has
    // another type.
    target.product_FIV = Utils.findRequiredViewAsType(source, R.id.fiv_product_in_live, "field 'product_FIV'", AutoScaleImageView.class);
    target.priceIcon_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price_icon, "field 'priceIcon_TV'", RotateTextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_in_live_price, "field 'price_TV'", TextView.class);
    target.goodProduct = Utils.findRequiredViewAsType(source, R.id.iv_product_in_live_good_product, "field 'goodProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.product_FIV = null;
    target.priceIcon_TV = null;
    target.price_TV = null;
    target.goodProduct = null;

    // Dropping target lets the holder be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
