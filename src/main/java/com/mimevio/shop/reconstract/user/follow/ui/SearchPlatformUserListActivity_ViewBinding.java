/*
 * Binds the three views of SearchPlatformUserListActivity. The constructor finds each view by id
 * under source and assigns it to the matching field, and the lookup fails if a view is absent or
 * has the wrong type. unbind clears those fields and the stored target, so the activity holds no
 * views afterwards.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;

public class SearchPlatformUserListActivity_ViewBinding<T extends SearchPlatformUserListActivity> implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, which uses null to tell that bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public SearchPlatformUserListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchHeardView = Utils.findRequiredViewAsType(source, R.id.searchHeardView_searchYMTUserListLayout, "field 'searchHeardView'", SearchHeardView.class);
    target.relaToLookAddressBookUser = Utils.findRequiredViewAsType(source, R.id.rela_toLookAddressBookUser, "field 'relaToLookAddressBookUser'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listViewSearchYMTUser, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchHeardView = null;
    target.relaToLookAddressBookUser = null;
    target.listView = null;

    this.target = null;
  }
}
