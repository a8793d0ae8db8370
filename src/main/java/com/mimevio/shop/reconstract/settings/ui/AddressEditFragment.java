/*
 * Lets the user fill in a delivery address and hands the result to a listener. onCreateView reads
 * the mode from the arguments, builds the controller, sets up the views and fills them from any
 * address passed earlier through setAddressData. onResume refills the fields and gives focus to
 * the receiver field. Touching the area field opens a PCDSelectorView whose listener writes the
 * chosen area back. Saving runs recordPause, which builds a new item from the fields, validates it
 * and routes it to the AddressActionListener according to the mode; back finishes the host
 * activity.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.callbacks.AddressActionListener;
import com.mimevio.shop.reconstract.settings.manager.AddressController;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.views.PCDSelectorView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.widget.InputValidatorGeneral;

public class AddressEditFragment extends BaseFragment {

  private SettingsApi addressDataManager;
  /**
   * This is the address being edited, set through setAddressData before the view is created or
   * resumed. It is null when adding, so the fields start empty, and after a valid save it is
   * replaced by the saved item.
   */
  private AddressDataItem addressData;
  private AddressController addressController;
  private PCDSelectorView pcdSelector;
  private PCDSelectorView.PCDChangedListener pcdListener;
  private AddressActionListener actionListener;

  @BindView(R.id.tv_include_titlebar_settings_save) TextView save_TV;
  @BindView(R.id.iv_include_titlebar_settings_back) ImageView return_IV;
  @BindView(R.id.tv_include_titlebar_titleName) TextView title_TV;
  @BindView(R.id.et_province_city_district) EditText pcd_ET;
  @BindView(R.id.et_receiver) EditText receiver_ET;
  @BindView(R.id.et_mobile) EditText mobile_ET;
  @BindView(R.id.et_postcode) EditText postCode_ET;
  @BindView(R.id.et_address_detail) EditText addressDetail_ET;
  @BindView(R.id.cb_default) CheckBox default_CB;
  @BindView(R.id.ll_address_edit)
  LinearLayout addressEditOrAdd_LL;
  @BindView(R.id.tv_address_activity_address_item_receiver) TextView receiverTips_TV;
  @BindView(R.id.tv_address_edit_detail_save) TextView saveBtn_TV;

  /**
   *非修改和添加状态: addressType == 0
   *修改地址状态：addressType == 1
   *添加地址状态：addressType == 2
   *提交订单中添加地址：addressType == 3
   */
  private int addressType = 0;

  public boolean modified = false;

  public AddressEditFragment() {
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_address_edit, container, false);
    ButterKnife.bind(this, view);

    Bundle args = getArguments();
    // The arguments bundle must be present. A missing key yields 0, the mode in which neither save
    // nor back reaches the listener or the activity.
    addressType = args.getInt("extra_to_add_address_type");
    // The order matters: the controller must exist before any save, and initViews creates
    // pcdSelector, which bindAddressData then uses.
    checkSessionTimeout();
    initViews();
    bindAddressData();

    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  public void setAddressData(AddressDataItem addressData) {
    this.addressData = addressData;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume refills all fields from addressData, so when an address is set, text typed
    // since the last bind is replaced by the stored values.
    bindAddressData();
    requestReceiverFocus();
  }

  private void checkSessionTimeout() {
    addressDataManager = SettingsApi.getInstance();
    addressController = new AddressController(getActivity(), addressDataManager);
  }

  private void initViews() {
    return_IV.setVisibility(View.VISIBLE);
    save_TV.setVisibility(View.GONE);
    saveBtn_TV.setClickable(true);
    // Only mode 1 gets the edit title; modes 0, 2 and 3 all show the add title.
    title_TV.setText(addressType == 1 ? "修改收货地址" : "添加收货地址");

    receiver_ET.addTextChangedListener(new TextWatcher() {
      String beforEdit = "";
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforEdit = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    pcd_ET.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // TYPE_NULL keeps the soft keyboard from typing into the area field, so its value comes
        // only from the selector. Returning false lets the field handle the touch as usual. The
        // selector is shown for every touch event delivered, not just the first.
        pcd_ET.setInputType(InputType.TYPE_NULL);
        AndroidUtils.hideKeyboard(v);
        showPcdSelector();
        return false;
      }
    });

    mobile_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // Gaining focus empties the mobile field, so a stored number is cleared whenever the
          // user moves into it.
          mobile_ET.setText("");
        }
      }
    });

    addressDetail_ET.addTextChangedListener(new TextWatcher() {
      String beforEdit = "";
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforEdit = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Length is measured by StringUtils.getDisplayLength, not by char count. Text beyond a
        // display length of 100 is removed from the end.
        int length = StringUtils.getDisplayLength(s.toString());
        // With text measuring 103, end steps back one character at a time until the prefix
        // measures at most 100, and the tail is then deleted. The delete calls this watcher again;
        // that pass measures at most 100 and leaves the text alone. The end > 0 check stops the
        // loop at an empty prefix.
        if (length > 100) {
          int end = s.length();
          while (end > 0 && StringUtils.getDisplayLength(s.subSequence(0, end).toString()) > 100) {
            end--;
          }
          s.delete(end, s.length());
        }
      }
    });
    pcdSelector = new PCDSelectorView(getActivity());
    pcdListener = new PCDSelectorView.PCDChangedListener() {
      @Override
      public void setPCDValue(String area) {
        // The selector reports the chosen area as one string, which is written straight into the
        // field.
        pcd_ET.setText(area);
      }
    };

    // bind to validator
    InputValidatorGeneral inputValidatorGeneral = new InputValidatorGeneral(saveBtn_TV, R.color.color_c12, R.color.color_c12);

    // The save button is tied to the five text inputs; the default checkbox is not among them.
    inputValidatorGeneral.bind(saveBtn_TV, receiver_ET, mobile_ET, postCode_ET, pcd_ET, addressDetail_ET);
  }

  private void bindAddressData() {
    if (addressData != null) {
      receiver_ET.setText(addressData.getAddresser());
      mobile_ET.setText(addressData.getPhone());
      postCode_ET.setText(addressData.getPostCode());
      pcd_ET.setText(addressData.getArea());
      addressDetail_ET.setText(addressData.getDetailAddress());
      default_CB.setChecked(addressData.isDefault());
      // A stored default address cannot be unchecked here, because the box is locked whenever it
      // is checked from stored data.
      default_CB.setClickable(!addressData.isDefault());
      // The stored area is split on commas and the first three parts preset the selector, so it
      // must hold at least three comma-separated parts.
      String[] areaDivision = addressData.getArea().split(",");
      pcdSelector.setSelection(areaDivision[0], areaDivision[1], areaDivision[2]);
    }

    // The listener is attached on every bind, even with no address, so the selector can also fill
    // the field when adding.
    pcdSelector.listener = pcdListener;
  }

  public void setActionListener(AddressActionListener listener) {
    this.actionListener = listener;
  }

  private void showPcdSelector() {
    pcdSelector.showAt(addressEditOrAdd_LL);
  }

  public void recordPause() {
    AddressDataItem addressDataItem = new AddressDataItem();

    addressDataItem.setAddresser(receiver_ET.getText().toString().trim());
    addressDataItem.setPhone(mobile_ET.getText().toString().trim());
    // The area is the only field taken untrimmed.
    addressDataItem.setArea(pcd_ET.getText().toString());
    addressDataItem.setPostCode(postCode_ET.getText().toString().trim());
    addressDataItem.setDetailAddress(addressDetail_ET.getText().toString().trim());
    addressDataItem.setDefault(default_CB.isChecked());

    // When validation fails, nothing is sent and addressData stays unchanged.
    if (addressController.validate(addressDataItem)) {
      if (addressData != null) {
        // Editing carries over the existing id and upload URL, which the form cannot change; a new
        // address carries neither.
        addressDataItem.setAddressId(addressData.getAddressId());
        addressDataItem.setUploadIdCardUrl(addressData.getUploadIdCardUrl());
      }
      addressData = addressDataItem;
      // actionListener must be set before saving in modes 1 to 3. In mode 0 the item is validated
      // and stored but nobody is notified.
      switch (addressType) {
        case 1:
          actionListener.returnToDetailPageAndSave(addressData);
          break;
        case 2:
          actionListener.addAddress(addressData);
          break;
        case 3:
          actionListener.returnToSaveOrderPage(addressData);
      }
    }
  }

  private void handleBackPress() {
    switch (addressType) {
      case 1:
        // Only mode 1 hides the keyboard before finishing; mode 0 does nothing on back.
        hideKeyboard();
        getActivity().finish();
        break;
      case 2:
        getActivity().finish();
        break;
      case 3:
        getActivity().finish();
        break;
    }
  }

  @OnClick({
      R.id.iv_include_titlebar_settings_back,
      R.id.tv_include_titlebar_settings_save,
      R.id.tv_address_edit_detail_save,
  })
  public void etClick(View view) {
    // The title-bar save and the bottom save button both run the same recordPause.
    switch (view.getId()) {
      case R.id.iv_include_titlebar_settings_back:
        handleBackPress();
        break;
      case R.id.tv_include_titlebar_settings_save:
        recordPause();
        break;
      case R.id.tv_address_edit_detail_save:
        recordPause();
        break;
    }
  }

  private void hideKeyboard() {
    View view = getActivity().getCurrentFocus();
    AndroidUtils.hideKeyboard(view);
  }

  private void requestReceiverFocus() {
    // The focus flags are set first because requestFocus has no effect on a view that cannot take
    // focus. The keyboard is then shown again on each resume.
    receiver_ET.setFocusable(true);
    receiver_ET.setFocusableInTouchMode(true);
    receiver_ET.requestFocus();
    AndroidUtils.showKeyboard(receiver_ET);
  }
}
