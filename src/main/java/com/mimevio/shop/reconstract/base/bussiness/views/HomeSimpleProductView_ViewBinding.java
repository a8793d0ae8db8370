/*
 * Fills the five @BindView fields of a HomeSimpleProductView from the source view by id and
 * expected type, and unbind sets them back to null.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class HomeSimpleProductView_ViewBinding<T extends HomeSimpleProductView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSimpleProductView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or holds a view of another
    // class. The quoted string names the field in the error message.
    target.picView = Utils.findRequiredViewAsType(source, R.id.asiv_home_simple_product_pic, "field 'picView'", AutoScaleImageView.class);
    target.cornerMarkView = Utils.findRequiredViewAsType(source, R.id.rcmv_home_simple_corner, "field 'cornerMarkView'", RankingCornerMarkView.class);
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.tv_home_simple_product_introduce, "field 'introduceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_home_simple_product_price, "field 'priceView'", TextView.class);
    target.goodProduct = Utils.findRequiredViewAsType(source, R.id.iv_home_simple_good_product, "field 'goodProduct'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picView = null;
    target.cornerMarkView = null;
    target.introduceView = null;
    target.priceView = null;
    target.goodProduct = null;

    this.target = null;
  }
}
