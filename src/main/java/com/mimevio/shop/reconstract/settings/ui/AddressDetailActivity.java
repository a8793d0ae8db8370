/*
 * Hosts AddressEditFragment to edit an existing address or add a new one, and makes the server
 * calls the fragment asks for through an AddressActionListener. onCreate must run its three steps
 * in order: hideLoading reads the intent and creates the fragment, showFragmentForType places the
 * fragment for the mode, and initListener hands it the callbacks. The mode comes from
 * extra_to_add_address_type. Each request shows a DialogFactory progress message and dismisses it
 * in its callback. Every success closes the page, either directly or from the upload dialog.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.callbacks.AddressActionListener;
import com.mimevio.shop.reconstract.settings.model.AddressAddDataItem;
import com.mimevio.shop.reconstract.settings.model.AddressAddDataResult;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

public class AddressDetailActivity extends BaseActivity {

    /**
     * Created once in hideLoading and reused in every mode; showEditFragment puts it into
     * fl_address_container.
     */
    AddressEditFragment editFragment;

    /**
     * Reassigned on each showEditFragment call. It is a different object from the local
     * transaction in hideLoading.
     */
    FragmentTransaction transaction;

    private AddressActionListener listener;

    public DialogFactory dialogFactory;

    private MineDataManager2 addressManager;

    private SimpleAlertDialog alertDialog;

    private AddressDataItem address;

    /**
     * Stays 0 when the extra is missing. No case in showFragmentForType matches 0, so no fragment
     * is placed in the container.
     */
    private int addressType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        // The order matters: showFragmentForType and initListener both use editFragment, which is
        // null until hideLoading creates it.
        hideLoading();
        showFragmentForType();
        initListener();
    }

    private void hideLoading() {
        ButterKnife.bind(this);
        addressManager = MineDataManager2.getInstance();
        dialogFactory = new DialogFactory(this);
        addressType = getIntent().getIntExtra("extra_to_add_address_type",0);
        // Null when the caller sent no item, as in the add modes launched from AddressActivity.
        address = (AddressDataItem) getIntent().getSerializableExtra("extra_to_edit_address_with_item");
        editFragment = new AddressEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_to_add_address_type",addressType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(editFragment,"detail");
        transaction.commit();
        editFragment.setArguments(bundle);
    }

    private void initListener() {
        // Maps the fragment's actions onto this activity's requests: delete, upload-ID via web
        // URL, edit, saving an edit, adding for an order, and adding with the upload prompt.
        // setDefaultAddress and the two return callbacks do nothing here.
        listener = new AddressActionListener() {
            @Override
            public void deleteAddress(AddressDataItem item) {
                deleteAddress2(item);
            }

            @Override
            public void setDefaultAddress(AddressDataItem item) {

            }

            @Override
            public void goToUploadId(AddressDataItem item) {
                openUploadIdCard(item);
            }

            @Override
            public void goToEditPage(AddressDataItem item) {
                showEditFragment(item);
            }

            @Override
            public void returnToDetailPageAndSave(AddressDataItem item) {
                returnToDetailAndSave(item);
            }

            public void returnToDetailPageWithoutSave(AddressDataItem item) {

            }

            @Override
            public void returnToSaveOrderPage(AddressDataItem item) {
                saveNewAddress(item);
            }

            public void saveEditAddress(AddressDataItem item) {
                saveEditAddress2(item);
            }

            @Override
            public void addAddress(AddressDataItem item) {
                saveNewAddressAndCheckUpload(item);
            }

            public void returnToAddressActivity(AddressDataItem item) {

            }
        };
        editFragment.setActionListener(listener);
    }

    private void openUploadIdCard(AddressDataItem item) {
        // Opens the server-supplied upload URL through WebNavigator. The upload dialog below opens
        // the card page through ActivityNavigator instead.
        WebNavigator.getInstance().openUrl(this,item.getUploadIdCardUrl());
    }

    private void showFragmentForType() {
        // 1: edit an existing address, 2 and 3: add a new one
        switch (addressType){
            case 1:
                showEditFragment(address);
                break;
            case 2:
                showEditFragment(null);
                break;
            case 3:
                showEditFragment(null);
                break;
        }
    }

    private void showEditFragment(AddressDataItem item) {
        // A null item keeps whatever data the fragment already holds. The custom animations apply
        // only to this replace.
        transaction = getSupportFragmentManager().beginTransaction();
        if(item != null){
            editFragment.setAddressData(item);
        }
        transaction.setCustomAnimations(R.anim.push_left_in,R.anim.push_left_out);
        transaction.replace(R.id.fl_address_container,editFragment);
        transaction.commit();
    }

    private void returnToDetailAndSave(AddressDataItem item) {
        saveEditAddress2(item);
    }

    /**
     * On success the server's upload URL and upload flag are copied into item before the page
     * closes, so any code holding this same item object sees them.
     */
    private void saveEditAddress2(final AddressDataItem item) {
        dialogFactory.showMessage("正在保存修改...");
        addressManager.updateAddress(item,new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AddressAddDataItem addItem = ((AddressAddDataResult) data).Result;
                dialogFactory.dismissLoading();
                item.setUploadIdCardUrl(addItem.UploadIdCardUrl);
                item.setHasUploadedIdCard(addItem.HasUploadedIdCard);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void deleteAddress2(AddressDataItem item) {
        // Only success is handled in this method; failure goes to BaseCallback's own onFailed.
        dialogFactory.showMessage("正在删除地址...");
        // The address list reloads when this page closes, so it shows whether the delete went through.
        addressManager.deleteAddress(item,new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                finish();
            }
        });
    }

    /**
     * Used when the new address is meant for an order. After the add succeeds, the item gets its
     * server id and a masked phone and is broadcast, and no ID-upload prompt is shown.
     */
    private void saveNewAddress(final AddressDataItem item) {
        dialogFactory.showMessage("正在保存地址...");
        addressManager.addAddress(item,new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AddressAddDataItem addItem = ((AddressAddDataResult) data).Result;
                // For example, 13812345678 becomes 138****5678. The phone must have at least 11
                // characters, or substring throws.
                String phone = item.getPhone();
                // mask the middle digits of the phone number
                phone = phone.substring(0,3)+"****"+phone.substring(7,11);
                item.setPhone(phone);
                item.setAddressId(addItem.AddressId);
                sendAddressToSaveOrder(item);
                dialogFactory.dismissLoading();
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
                dialogFactory.dismissLoading();
            }
        });
    }

    /**
     * After the server assigns the new id, the page stays open until the user answers the upload
     * prompt.
     */
    private void saveNewAddressAndCheckUpload(final AddressDataItem item) {
        dialogFactory.showMessage("正在保存地址...");
        addressManager.addAddress(item,new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                AddressAddDataResult result = (AddressAddDataResult) data;
                item.setAddressId(result.Result.AddressId);
                showUploadIdDialog(item);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                dialogFactory.dismissLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * Builds a new dialog on every call. Both buttons log an event and close this page; confirm
     * first opens the ID card page for the saved recipient and id.
     */
    private void showUploadIdDialog(final AddressDataItem item) {

        alertDialog = new SimpleAlertDialog(this,"检测到该收件人未上传身份证，是否现在上传，提高海关清关速度呢？"
                , true, true, new SimpleAlertDialog.YmtListener() {
            @Override
            public void onConfirm() {
                UmengEventUtil.onEvent(AddressDetailActivity.this, "b_btn_upload_f_address_toast_click");
                ActivityNavigator.openAddCardInfo(AddressDetailActivity.this,item.getAddresser(), "", item.getAddressId());
                finish();
            }
            @Override
            public void onCancel() {
                UmengEventUtil.onEvent(AddressDetailActivity.this, "b_btn_cancel_f_address_toast_click");
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.titleText.setText("地址保存成功！");
        alertDialog.titleContainer.setVisibility(View.VISIBLE);
        alertDialog.getRightButton().setText("立刻上传");
        alertDialog.getRightButton().setBackgroundResource(R.drawable.sel_alertdialog_confirm_button);
        alertDialog.getLeftButton().setText("暂不上传");
        alertDialog.getLeftButton().setBackgroundResource(R.drawable.sel_alertdialog_cancle_button);
        alertDialog.show();
    }

    public void sendAddressToSaveOrder(AddressDataItem item){
        Intent intent = new Intent();
        intent.putExtra("extras://to_save_order_with_item",item);
        intent.setAction("Actionaction_add_new_address_for_save_order");
        LocalBroadcasts.send(intent);
    }
}
