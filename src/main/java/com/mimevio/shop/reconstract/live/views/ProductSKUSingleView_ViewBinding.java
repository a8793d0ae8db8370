/*
 * Binds the key and value text views of ProductSKUSingleView by id, failing with an exception that
 * names the field if either is absent or not a TextView, and nulls them on unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductSKUSingleView_ViewBinding<T extends ProductSKUSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSKUSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.singleSKUKey_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_sku_single_key, "field 'singleSKUKey_TV'", TextView.class);
    target.singleSKUValue_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_sku_single_value, "field 'singleSKUValue_TV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleSKUKey_TV = null;
    target.singleSKUValue_TV = null;

    this.target = null;
  }
}
