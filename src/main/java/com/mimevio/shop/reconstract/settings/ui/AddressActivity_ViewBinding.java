/*
 * Binds AddressActivity's loading-layout and list fields, and routes taps on its add-address and
 * back views to goToOtherPage. unbind undoes all of this. The clicks go through
 * DebouncingOnClickListener, which drops a click that comes right after another. The two clickable
 * views are kept so unbind can detach their listeners.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  private View addAddressView;

  private View backView;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout, so a layout that lacks these
    // views fails at bind time.
    target.loadingLayout_FL = Utils.findRequiredViewAsType(source, R.id.fl_loading_layout, "field 'loadingLayout_FL'", YMTLoadingLayout.class);
    target.addresses_LV = Utils.findRequiredViewAsType(source, R.id.lv_addresses, "field 'addresses_LV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address_addressactivity_title, "method 'goToOtherPage'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOtherPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_settings_back, "method 'goToOtherPage'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOtherPage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused with this exception instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_FL = null;
    target.addresses_LV = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
