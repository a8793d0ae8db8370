/*
 * Assigns the five child views of an OverseaDiscountGoodsView to its fields by id: product
 * picture, name, country flag view, price and price-cut text. Each lookup throws with the quoted
 * field name if the view is missing or of another type. unbind nulls all five fields and then
 * drops the target, so the view must not touch them after unbinding, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class OverseaDiscountGoodsView_ViewBinding<T extends OverseaDiscountGoodsView> implements Unbinder {
  protected T target;

  @UiThread
  public OverseaDiscountGoodsView_ViewBinding(T target, View source) {
    this.target = target;

    target.asivOverseaLimitedGoodsPic = Utils.findRequiredViewAsType(source, R.id.asiv_oversea_limited_goods_pic, "field 'asivOverseaLimitedGoodsPic'", AutoScaleImageView.class);
    target.tvOverseaLimitedGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_oversea_limited_goods_name, "field 'tvOverseaLimitedGoodsName'", TextView.class);
    target.gcfvOverseaLimitedGoods = Utils.findRequiredViewAsType(source, R.id.gcfv_oversea_limited_goods, "field 'gcfvOverseaLimitedGoods'", GlobalCountryFlagView.class);
    target.tvOverseaLimitedPrice = Utils.findRequiredViewAsType(source, R.id.tv_oversea_limited_price, "field 'tvOverseaLimitedPrice'", TextView.class);
    target.tvLimitedGoodsLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_limited_goods_low_price, "field 'tvLimitedGoodsLowPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asivOverseaLimitedGoodsPic = null;
    target.tvOverseaLimitedGoodsName = null;
    target.gcfvOverseaLimitedGoods = null;
    target.tvOverseaLimitedPrice = null;
    target.tvLimitedGoodsLowPrice = null;

    // Clearing the target is what lets the guard above detect a second unbind.
    this.target = null;
  }
}
