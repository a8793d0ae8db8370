/*
 * Fills the five child-view fields of a BrandHeaderView by resource id and cast, and clears them
 * on unbind. BrandHeaderView binds before attaching its category and note listeners, so both views
 * are non-null by then.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BrandHeaderView_ViewBinding<T extends BrandHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.nameView_BSV = Utils.findRequiredViewAsType(source, R.id.bsv_brand_desc, "field 'nameView_BSV'", BrandSummaryView.class);
    target.descView_BDV = Utils.findRequiredViewAsType(source, R.id.bdv_brand_desc, "field 'descView_BDV'", BrandDescriptionView.class);
    target.categories_BRV = Utils.findRequiredViewAsType(source, R.id.brcv_brand_relational_category, "field 'categories_BRV'", BrandRelationalCategoryView.class);
    target.note_V = Utils.findRequiredViewAsType(source, R.id.srnv_brand_relational_note, "field 'note_V'", SearchRelationalNotesView.class);
    target.searchFilterView_SFV = Utils.findRequiredViewAsType(source, R.id.sfv_brand_detail, "field 'searchFilterView_SFV'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind; after the first, all five fields and the target are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameView_BSV = null;
    target.descView_BDV = null;
    target.categories_BRV = null;
    target.note_V = null;
    target.searchFilterView_SFV = null;

    this.target = null;
  }
}
