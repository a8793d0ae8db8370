/*
 * Butter Knife binding for OrderRatingDialog. The constructor looks up four required views in the
 * source view and stores them on the dialog's fields. unbind nulls those fields and then its own
 * target reference, so the binding can be released only once.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;

public class OrderRatingDialog_ViewBinding<T extends OrderRatingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OrderRatingDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the source or the view is not of the given class.
    target.tvRatingTip = Utils.findRequiredViewAsType(source, R.id.tv_ratingTip, "field 'tvRatingTip'", TextView.class);
    target.ratingBarOrderRating = Utils.findRequiredViewAsType(source, R.id.ratingBar_orderRating, "field 'ratingBarOrderRating'", YMTRatingBar.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRatingTip = null;
    target.ratingBarOrderRating = null;
    target.img_close = null;
    target.tv_submit = null;

    this.target = null;
  }
}
