/*
 * Binds CountryListActivity's four view fields, including the PinnedHeaderListView and the loading
 * layout, to their views by resource id, and nulls them again in reset.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

@SuppressWarnings("unchecked")
public class CountryListActivity$$ViewInjector<T extends CountryListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is required. A missing id, or a view of the wrong type, stops injection with an
   * error that names the field.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = (View) finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = (EditText) finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (PinnedHeaderListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ymtll_country_list, "field 'ymtllCountryList'");
    target.ymtllCountryList = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_country_list, "field 'ymtllCountryList'");
  }

  /**
   * Nulls the same four fields so the target releases its views.
   */
  public void reset(T target) {
    target.ivCancel = null;
    target.etFilter = null;
    target.listView = null;
    target.ymtllCountryList = null;
  }
}
