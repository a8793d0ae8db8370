/*
 * Fills the five annotated child-view fields of a SearchHeaderView from a source view when
 * constructed, and clears them again in unbind. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has another type, so
 * the layout must contain all five ids.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchHeaderView_ViewBinding<T extends SearchHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.keywords_SRKV = Utils.findRequiredViewAsType(source, R.id.srkv_search_result, "field 'keywords_SRKV'", SearchRelationalKeywordView.class);
    target.notes_SRNV = Utils.findRequiredViewAsType(source, R.id.srnv_search_result, "field 'notes_SRNV'", SearchRelationalNotesView.class);
    target.sellerInfoView = Utils.findRequiredViewAsType(source, R.id.ssif_search_seller_single_result, "field 'sellerInfoView'", SearchSellerInfoView.class);
    target.searchFilterView = Utils.findRequiredViewAsType(source, R.id.sfv_search_result_filter_view, "field 'searchFilterView'", SearchFilterView.class);
    target.noResultTipsView_SNTV = Utils.findRequiredViewAsType(source, R.id.sntv_search_no_result, "field 'noResultTipsView_SNTV'", SearchNoResultTipsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keywords_SRKV = null;
    target.notes_SRNV = null;
    target.sellerInfoView = null;
    target.searchFilterView = null;
    target.noResultTipsView_SNTV = null;

    this.target = null;
  }
}
