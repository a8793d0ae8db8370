/*
 * Connects the fields of a product-reminder row holder to the views inside an inflated row, and
 * releases them again. The constructor looks up each view id in the source view and stores the
 * result on the holder. unbind nulls those same fields and then the stored target.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.DrawableTextView;

public class ProductRemindAdapter$ViewHolder_ViewBinding<T extends ProductRemindAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductRemindAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.productDate = Utils.findRequiredViewAsType(source, R.id.product_date, "field 'productDate'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productContent = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'productContent'", DrawableTextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.productHead = Utils.findRequiredViewAsType(source, R.id.product_head, "field 'productHead'", ImageView.class);
    // Plain findRequiredView is used here because these holder fields are typed as View, so no
    // cast check is needed.
    target.orderLayout = Utils.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.messageDivider = Utils.findRequiredView(source, R.id.message_divider, "field 'messageDivider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productDate = null;
    target.productTitle = null;
    target.productContent = null;
    target.orderId = null;
    target.productHead = null;
    target.orderLayout = null;
    target.messageDivider = null;

    this.target = null;
  }
}
