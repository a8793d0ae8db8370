/*
 * Connects ProductTagImageView's view fields to views found by id under the source view, and
 * clears them again on unbind. Utils.findRequiredViewAsType looks up each id and checks its type;
 * the quoted field name describes a missing or wrong view.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductTagImageView_ViewBinding<T extends ProductTagImageView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductTagImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.guessProductPic_ASIV = Utils.findRequiredViewAsType(source, R.id.asiv_item_guess_product_pic, "field 'guessProductPic_ASIV'", ImageView.class);
    target.soldOutMask = Utils.findRequiredViewAsType(source, R.id.iv_product_sold_out_mask, "field 'soldOutMask'", ImageView.class);
    target.guessProductHasLeft_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_product_left_product, "field 'guessProductHasLeft_TV'", TextView.class);
    target.guessProductTag_TV = Utils.findRequiredViewAsType(source, R.id.asiv_item_guess_product_tag, "field 'guessProductTag_TV'", TextView.class);
    target.cornerIconView = Utils.findRequiredViewAsType(source, R.id.asiv_item_guess_product_corner_icon, "field 'cornerIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guessProductPic_ASIV = null;
    target.soldOutMask = null;
    target.guessProductHasLeft_TV = null;
    target.guessProductTag_TV = null;
    target.cornerIconView = null;

    this.target = null;
  }
}
