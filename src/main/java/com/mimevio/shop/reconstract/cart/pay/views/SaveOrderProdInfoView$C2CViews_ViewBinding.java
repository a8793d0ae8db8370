/*
 * Fills the four fields of a SaveOrderProdInfoView.C2CViews holder from the C2C product layout and
 * nulls them on unbind. The C2CViews constructor reaches this class through ButterKnife.bind(this,
 * view).
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewSaveOrder;

public class SaveOrderProdInfoView$C2CViews_ViewBinding<T extends SaveOrderProdInfoView.C2CViews> implements Unbinder {

  protected T target;

  @UiThread
  public SaveOrderProdInfoView$C2CViews_ViewBinding(T target, View source) {
    this.target = target;

    // All four ids must exist in the view passed in. Otherwise findRequiredViewAsType throws, and
    // showC2CProduct fails before any text is set.
    target.prodViewConfirmOrder = Utils.findRequiredViewAsType(source, R.id.prodView_confirmOrder, "field 'prodViewConfirmOrder'", ProdItemViewSaveOrder.class);
    target.linearUnSupportLocalrefundMark = Utils.findRequiredViewAsType(source, R.id.linear_UnSupportLocalrefundMark, "field 'linearUnSupportLocalrefundMark'", LinearLayout.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice_ConfirmSaveOrder, "field 'tvUnitPrice'", TextView.class);
    target.tvEarnestPrice = Utils.findRequiredViewAsType(source, R.id.tv_depositPrice_ConfirmSaveOrder, "field 'tvEarnestPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prodViewConfirmOrder = null;
    target.linearUnSupportLocalrefundMark = null;
    target.tvUnitPrice = null;
    target.tvEarnestPrice = null;

    // Dropping the target lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
