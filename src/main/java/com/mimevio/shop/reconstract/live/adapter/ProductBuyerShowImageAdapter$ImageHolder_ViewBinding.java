/*
 * Butter Knife binding for the picture cell holder. The constructor finds the one required
 * SquareImageView by id and stores it on the holder, and unbind() sets it and the target to null,
 * throwing if called twice.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.SquareImageView;

public class ProductBuyerShowImageAdapter$ImageHolder_ViewBinding<T extends ProductBuyerShowImageAdapter.ImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductBuyerShowImageAdapter$ImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming image_IV if the layout lacks this id.
    target.image_IV = Utils.findRequiredViewAsType(source, R.id.siv_adapter_item_product_buyer_show_pics_item, "field 'image_IV'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_IV = null;

    this.target = null;
  }
}
