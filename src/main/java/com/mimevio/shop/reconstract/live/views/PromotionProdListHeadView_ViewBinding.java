/*
 * Binds PromotionProdListHeadView's image and three text fields to the views with matching ids in
 * the source layout, failing at construction if any is missing or of the wrong type, and clears
 * them again in unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class PromotionProdListHeadView_ViewBinding<T extends PromotionProdListHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionProdListHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotionTitle, "field 'tvPromotionTitle'", TextView.class);
    target.tvPromotionTime = Utils.findRequiredViewAsType(source, R.id.tv_promotionTime, "field 'tvPromotionTime'", TextView.class);
    target.tvPromotionRule = Utils.findRequiredViewAsType(source, R.id.tv_promotionRule, "field 'tvPromotionRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tvPromotionTitle = null;
    target.tvPromotionTime = null;
    target.tvPromotionRule = null;

    // Clearing the target last is what marks this binding as used up.
    this.target = null;
  }
}
