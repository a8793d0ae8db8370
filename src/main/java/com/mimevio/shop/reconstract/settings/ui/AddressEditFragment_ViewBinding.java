/*
 * Binds AddressEditFragment's views: each view is found by id in the inflated layout and stored in
 * the fragment's matching field. The three clickable views are the title-bar save button, the back
 * button and the bottom save button. Each gets a listener that forwards to etClick. The binding
 * keeps references to those three so unbind can clear their listeners along with the fragment's
 * fields, after which it cannot be unbound again.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AddressEditFragment_ViewBinding<T extends AddressEditFragment> implements Unbinder {
  protected T target;

  private View saveView;

  private View backView;

  private View saveBtnView;

  @UiThread
  public AddressEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pcd_ET = Utils.findRequiredViewAsType(source, R.id.et_province_city_district, "field 'pcd_ET'", EditText.class);
    // The quoted text names the field and method in the error raised when the id is missing from
    // the layout, so the binding fails at this point instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_include_titlebar_settings_save, "field 'save_TV' and method 'etClick'");
    target.save_TV = Utils.castView(view, R.id.tv_include_titlebar_settings_save, "field 'save_TV'", TextView.class);
    saveView = view;
    // All three listeners call etClick, which tells the views apart by id. Debouncing drops a
    // rapid repeated click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.etClick(v);
      }
    });
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_titleName, "field 'title_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_settings_back, "field 'return_IV' and method 'etClick'");
    target.return_IV = Utils.castView(view, R.id.iv_include_titlebar_settings_back, "field 'return_IV'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.etClick(v);
      }
    });
    target.receiver_ET = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'receiver_ET'", EditText.class);
    target.mobile_ET = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobile_ET'", EditText.class);
    target.postCode_ET = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'postCode_ET'", EditText.class);
    target.addressDetail_ET = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'addressDetail_ET'", EditText.class);
    target.default_CB = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'default_CB'", CheckBox.class);
    // This layout is the anchor that the fragment passes to the area selector's showAt.
    target.addressEditOrAdd_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_edit, "field 'addressEditOrAdd_LL'", LinearLayout.class);
    target.receiverTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_address_activity_address_item_receiver, "field 'receiverTips_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit_detail_save, "field 'saveBtn_TV' and method 'etClick'");
    target.saveBtn_TV = Utils.castView(view, R.id.tv_address_edit_detail_save, "field 'saveBtn_TV'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.etClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: target is cleared at the end of the first call, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcd_ET = null;
    target.save_TV = null;
    target.title_TV = null;
    target.return_IV = null;
    target.receiver_ET = null;
    target.mobile_ET = null;
    target.postCode_ET = null;
    target.addressDetail_ET = null;
    target.default_CB = null;
    target.addressEditOrAdd_LL = null;
    target.receiverTips_TV = null;
    target.saveBtn_TV = null;

    // Clearing the listeners drops the reference to the fragment that each anonymous listener
    // keeps alive through its view.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    this.target = null;
  }
}
