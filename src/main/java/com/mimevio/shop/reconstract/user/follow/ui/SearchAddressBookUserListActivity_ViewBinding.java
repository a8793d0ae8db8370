/*
 * Binds the three views of SearchAddressBookUserListActivity. The constructor looks each view up
 * by id in source and assigns it to the matching target field, and the lookup fails if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;

public class SearchAddressBookUserListActivity_ViewBinding<T extends SearchAddressBookUserListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses this to detect a second call.
   */
  protected T target;

  @UiThread
  public SearchAddressBookUserListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchHeardView = Utils.findRequiredViewAsType(source, R.id.searchHeardView_searchAddressBookUserListLayout, "field 'searchHeardView'", SearchHeardView.class);
    target.lvMineAddressBookUser = Utils.findRequiredViewAsType(source, R.id.listViewMineAddressBookUser, "field 'lvMineAddressBookUser'", ListView.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.listViewSearchMineAddressBookUser, "field 'lvSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHeardView = null;
    target.lvMineAddressBookUser = null;
    target.lvSearch = null;

    this.target = null;
  }
}
