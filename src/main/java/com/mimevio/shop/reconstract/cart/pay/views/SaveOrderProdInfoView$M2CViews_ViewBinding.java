/*
 * Fills the three fields of a SaveOrderProdInfoView.M2CViews holder from the M2C product layout
 * and nulls them on unbind. The M2CViews constructor reaches this class through ButterKnife.bind.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewSaveOrder;

public class SaveOrderProdInfoView$M2CViews_ViewBinding<T extends SaveOrderProdInfoView.M2CViews> implements Unbinder {

  protected T target;

  @UiThread
  public SaveOrderProdInfoView$M2CViews_ViewBinding(T target, View source) {
    this.target = target;

    // The product item uses the same prodView_confirmOrder id as the C2C layout, so both holders
    // find it the same way.
    target.prodViewConfirmOrder = Utils.findRequiredViewAsType(source, R.id.prodView_confirmOrder, "field 'prodViewConfirmOrder'", ProdItemViewSaveOrder.class);
    target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_productTotalPrice, "field 'tvProductTotalPrice'", TextView.class);
    target.tv_productFreightTp = Utils.findRequiredViewAsType(source, R.id.tv_productFreightTp, "field 'tv_productFreightTp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prodViewConfirmOrder = null;
    target.tvProductTotalPrice = null;
    target.tv_productFreightTp = null;

    this.target = null;
  }
}
