/*
 * Connects SelectAddressActivity's bound fields and its clickEvent handler to views inside a given
 * root view. The constructor looks up each view by id, casts it to the field's type and assigns it
 * into the target. The manage row and the title-bar back button get debounced click listeners that
 * forward to target.clickEvent. Those two views are kept so that unbind can detach their
 * listeners; unbind also nulls the target's fields and refuses a second call.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener attached in the constructor.
   */
  private View manageAddressView;

  private View settingsBackView;

  @UiThread
  public SelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the layout lacks the id, rather than leaving a
    // null field.
    target.loadingLayout_FL = Utils.findRequiredViewAsType(source, R.id.fl_loading_layout, "field 'loadingLayout_FL'", YMTLoadingLayout.class);
    // One lookup serves both the manage_LL field and the click binding for that row.
    view = Utils.findRequiredView(source, R.id.ll_manage_address, "field 'manage_LL' and method 'clickEvent'");
    target.manage_LL = Utils.castView(view, R.id.ll_manage_address, "field 'manage_LL'", LinearLayout.class);
    manageAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.add_LL = Utils.findRequiredViewAsType(source, R.id.ll_add_address_addressactivity_title, "field 'add_LL'", LinearLayout.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_settings_title, "field 'title_TV'", TextView.class);
    target.addresses_LV = Utils.findRequiredViewAsType(source, R.id.lv_addresses, "field 'addresses_LV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_settings_back, "method 'clickEvent'");
    settingsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A non-null target marks a live binding; unbind sets it to null at the end, so calling unbind
    // a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_FL = null;
    target.manage_LL = null;
    target.add_LL = null;
    target.title_TV = null;
    target.addresses_LV = null;

    manageAddressView.setOnClickListener(null);
    manageAddressView = null;
    settingsBackView.setOnClickListener(null);
    settingsBackView = null;

    this.target = null;
  }
}
