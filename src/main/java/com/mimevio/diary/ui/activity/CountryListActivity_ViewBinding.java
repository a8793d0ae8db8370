/*
 * Looks up the filter box, the cancel icon, the pinned-header list and the loading layout of a
 * CountryListActivity by id and assigns them to its fields. Binding fails if any view is missing
 * or has another type, and unbind nulls the fields again; it may run only once.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CountryListActivity_ViewBinding<T extends CountryListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CountryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    // The cast only succeeds if the view under this id is a PinnedHeaderListView or a subclass,
    // not a plain ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PinnedHeaderListView.class);
    target.ymtllCountryList = Utils.findRequiredViewAsType(source, R.id.ymtll_country_list, "field 'ymtllCountryList'", YMTLoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivCancel = null;
    target.etFilter = null;
    target.listView = null;
    target.ymtllCountryList = null;

    // Clearing the target makes a repeated unbind throw at the null check above.
    this.target = null;
  }
}
