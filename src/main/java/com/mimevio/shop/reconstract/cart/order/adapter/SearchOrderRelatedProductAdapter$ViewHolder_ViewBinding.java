/*
 * Assigns the product image and title views of a search result row into
 * SearchOrderRelatedProductAdapter.ViewHolder and nulls them on unbind. A second unbind throws
 * IllegalStateException, because the first one clears the target reference.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchOrderRelatedProductAdapter$ViewHolder_ViewBinding<T extends SearchOrderRelatedProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOrderRelatedProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: ButterKnife's helper fails if either id is missing from the
    // inflated row.
    target.imageSearchOrderProduct = Utils.findRequiredViewAsType(source, R.id.image_search_order_product, "field 'imageSearchOrderProduct'", ImageView.class);
    target.tvSearchOrderProduct = Utils.findRequiredViewAsType(source, R.id.tv_search_order_product, "field 'tvSearchOrderProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageSearchOrderProduct = null;
    target.tvSearchOrderProduct = null;

    this.target = null;
  }
}
