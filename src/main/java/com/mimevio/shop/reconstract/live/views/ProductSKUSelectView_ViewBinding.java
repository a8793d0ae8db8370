/*
 * Looks up the three child views of ProductSKUSelectView by id, failing with an exception that
 * names the field if one is missing or of the wrong type, and clears them on unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductSKUSelectView_ViewBinding<T extends ProductSKUSelectView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSKUSelectView_ViewBinding(T target, View source) {
    this.target = target;

    target.selectSKUTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_select_sku_tip, "field 'selectSKUTip_TV'", TextView.class);
    target.SKUInfo_LL = Utils.findRequiredViewAsType(source, R.id.ll_prod_skuinfo, "field 'SKUInfo_LL'", LinearLayout.class);
    target.skuinfoArrow_V = Utils.findRequiredView(source, R.id.iv_prod_skuinfo_arrow, "field 'skuinfoArrow_V'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the select view's setters would dereference null fields.
    target.selectSKUTip_TV = null;
    target.SKUInfo_LL = null;
    target.skuinfoArrow_V = null;

    this.target = null;
  }
}
