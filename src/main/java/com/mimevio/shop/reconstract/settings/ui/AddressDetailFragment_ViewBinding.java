/*
 * Binds the address-detail fragment's views. The constructor looks up each view by id in the
 * inflated layout and stores it in the matching field of the target fragment. It also attaches
 * click listeners, and every one of them forwards to the target's operation method. The binding
 * keeps its own references to the four clickable views so that unbind can detach their listeners.
 * The constructor runs once on the UI thread after inflation, and unbind runs once afterwards; a
 * second unbind throws.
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

public class AddressDetailFragment_ViewBinding<T extends AddressDetailFragment> implements Unbinder {
  protected T target;

  private View uploadIdView;

  private View saveView;

  private View backView;

  /**
   * The delete-address view has no field on the target, so this reference is the only handle
   * unbind has for clearing its listener.
   */
  private View deleteAddressView;

  @UiThread
  public AddressDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout. A
    // missing or renamed id therefore fails here at bind time, not later as a null field.
    target.pcd_ET = Utils.findRequiredViewAsType(source, R.id.et_province_city_district, "field 'pcd_ET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_include_titlebar_settings_save, "field 'save_TV' and method 'operation'");
    target.save_TV = Utils.castView(view, R.id.tv_include_titlebar_settings_save, "field 'save_TV'", TextView.class);
    saveView = view;
    // Every click handler passes on the clicked view, so operation must tell the four buttons
    // apart by view id. Debouncing drops a rapid repeated click before it reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_titleName, "field 'title_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_settings_back, "field 'return_IV' and method 'operation'");
    target.return_IV = Utils.castView(view, R.id.iv_include_titlebar_settings_back, "field 'return_IV'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
    target.receiver_ET = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'receiver_ET'", EditText.class);
    target.mobile_ET = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobile_ET'", EditText.class);
    target.postCode_ET = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'postCode_ET'", EditText.class);
    target.addressDetail_ET = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'addressDetail_ET'", EditText.class);
    target.default_CB = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'default_CB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_uploadid, "field 'uploadID_LL' and method 'operation'");
    target.uploadID_LL = Utils.castView(view, R.id.ll_uploadid, "field 'uploadID_LL'", LinearLayout.class);
    uploadIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
    // The has-upload layout is only stored on the fragment; unlike the upload layout above, it
    // gets no click listener.
    target.hasUploadId_LL = Utils.findRequiredViewAsType(source, R.id.ll_hasuploadid, "field 'hasUploadId_LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_address, "method 'operation'");
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end. A second call therefore throws here instead
    // of touching views that were already released.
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
    target.uploadID_LL = null;
    target.hasUploadId_LL = null;

    // Removing the listeners drops the reference each anonymous listener holds to the target, so
    // the views no longer keep the fragment reachable.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadIdView.setOnClickListener(null);
    uploadIdView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;

    this.target = null;
  }
}
