/*
 * Assigns five views from a source view to PriceFilterItemView's fields by id and expected type,
 * and unbind nulls them all. PriceFilterItemView.init reads these fields right after binding to
 * set up the grid adapter and listeners, so each must be present in the inflated layout. unbind
 * also drops the target, so a second call throws IllegalStateException rather than clearing again.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedGridView;

public class PriceFilterItemView_ViewBinding<T extends PriceFilterItemView> implements Unbinder {
  protected T target;

  @UiThread
  public PriceFilterItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type, so a
    // missing view shows up at bind time.
    target.tv_prod_filter_group_name = Utils.findRequiredViewAsType(source, R.id.tv_prod_filter_group_name, "field 'tv_prod_filter_group_name'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.editMinPrice = Utils.findRequiredViewAsType(source, R.id.edit_minPrice, "field 'editMinPrice'", EditText.class);
    target.editMaxPrice = Utils.findRequiredViewAsType(source, R.id.edit_maxPrice, "field 'editMaxPrice'", EditText.class);
    target.fgvProdFilterGroupContent = Utils.findRequiredViewAsType(source, R.id.fgv_prod_filter_group_content, "field 'fgvProdFilterGroupContent'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_prod_filter_group_name = null;
    target.tvCenter = null;
    target.editMinPrice = null;
    target.editMaxPrice = null;
    target.fgvProdFilterGroupContent = null;

    this.target = null;
  }
}
