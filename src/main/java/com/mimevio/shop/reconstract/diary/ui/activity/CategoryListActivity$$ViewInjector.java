/*
 * Binds the seven view fields of CategoryListActivity to their layout views by resource id, and
 * clears them again. inject looks up each view in the given source, casts it to the field's type
 * and assigns it to the target. reset sets the same fields back to null.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

@SuppressWarnings("unchecked")
public class CategoryListActivity$$ViewInjector<T extends CategoryListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. A view id missing from the source's layout, or a view of another
   * type, fails with an error that names the field in the quoted string; the field is never left
   * null silently.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = (View) finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = (EditText) finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = (View) finder.findRequiredView(source, R.id.list_category, "field 'listCategory'");
    target.listCategory = (ListView) finder.castView(view, R.id.list_category, "field 'listCategory'");
    view = (View) finder.findRequiredView(source, R.id.ymtll_category_list, "field 'ymtLoadingLayout'");
    target.ymtLoadingLayout = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_category_list, "field 'ymtLoadingLayout'");
    view = (View) finder.findRequiredView(source, R.id.add_tag, "field 'addTag'");
    target.addTag = (TextView) finder.castView(view, R.id.add_tag, "field 'addTag'");
    view = (View) finder.findRequiredView(source, R.id.add_new_sort, "field 'addNewSort'");
    target.addNewSort = (TextView) finder.castView(view, R.id.add_new_sort, "field 'addNewSort'");
    view = (View) finder.findRequiredView(source, R.id.category_header, "field 'categoryHeader'");
    target.categoryHeader = (RelativeLayout) finder.castView(view, R.id.category_header, "field 'categoryHeader'");
  }

  /**
   * Drops every reference that inject set, so the target no longer holds its views.
   */
  public void reset(T target) {
    target.ivCancel = null;
    target.etFilter = null;
    target.listCategory = null;
    target.ymtLoadingLayout = null;
    target.addTag = null;
    target.addNewSort = null;
    target.categoryHeader = null;
  }
}
