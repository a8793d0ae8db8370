/*
 * Finds the banner picture and product list of a HomeOverseaView by id and assigns them to its
 * fields. unbind clears both fields and the stored target, and throws if called a second time.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class HomeOverseaView_ViewBinding<T extends HomeOverseaView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeOverseaView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, and fails if the id is missing or the
    // view has another class.
    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_home_oversea_pic, "field 'pic'", AutoScaleImageView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.hlv_home_oversea_products, "field 'listProduct'", HomeOverseaHProductView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.listProduct = null;

    this.target = null;
  }
}
