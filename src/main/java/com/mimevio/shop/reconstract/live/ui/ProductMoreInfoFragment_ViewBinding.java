/*
 * Connects ProductMoreInfoFragment's single list field to its view in the inflated layout and
 * clears it on unbind.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * 商品更多信息
 *
 */
public class ProductMoreInfoFragment_ViewBinding<T extends ProductMoreInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductMoreInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a ListView.
    target.mProductMoreInfo_VLV = Utils.findRequiredViewAsType(source, R.id.vlv_product_detail_more_info, "field 'mProductMoreInfo_VLV'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductMoreInfo_VLV = null;

    this.target = null;
  }
}
