/*
 * Fills the key and value TextView fields of a ProdPicTxtPropertyItemView from its inflated
 * children and nulls them on unbind. A missing id or a child that is not a TextView makes the
 * constructor throw.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProdPicTxtPropertyItemView_ViewBinding<T extends ProdPicTxtPropertyItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ProdPicTxtPropertyItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.itemKey_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_pictxt_property_item_key, "field 'itemKey_TV'", TextView.class);
    target.itemValue_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_pictxt_property_item_value, "field 'itemValue_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means bindings were cleared already; unbind is allowed exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemKey_TV = null;
    target.itemValue_TV = null;

    this.target = null;
  }
}
