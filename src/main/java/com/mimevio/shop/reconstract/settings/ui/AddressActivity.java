/*
 * Lists the user's saved addresses and sends row actions either to the server or to
 * AddressDetailActivity. onCreate binds the views and builds the adapter, whose
 * AddressActionListener calls back into this activity. onResume then fetches the list through
 * MineDataManager2, and a successful default change or delete starts another fetch. All requests
 * share one loading layout: each request sets it to loading, and its callback switches it to
 * content, empty or retry. addressList holds the last fetched list and enforces the 20-address
 * limit on the add button. The fromSelect extra marks a page opened to pick an address; it changes
 * the adapter, the add type and the result returned on back.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.callbacks.AddressActionListener;
import com.mimevio.shop.reconstract.settings.adapter.AddressListAdapter;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.fl_loading_layout)
    YMTLoadingLayout loadingLayout_FL;

    @BindView(R.id.lv_addresses)
    ListView addresses_LV;

    /**
     * Shared singleton that carries every list, default and delete request made by this page.
     */
    private MineDataManager2 addressManager;

    private AddressListAdapter adapter;

    /**
     * Last list returned by the server. It is replaced on each successful load and cleared on
     * failure, and the add button reads it to enforce the 20-address limit. It starts empty, so a
     * failure or a tap before the first load sees size 0.
     */
    private List<AddressDataItem> addressList;

    /**
     * True when the page was opened with extra_to_address_from_select. It decides the result code
     * in finishPage and the add type (3 versus 2), and the adapter receives it as well.
     */
    boolean fromSelect = false;

    /**
     * Delete confirmation dialog, created on first use and reused for every later delete.
     */
    private SimpleAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        // initData must run first because later calls read adapter and addressManager. hideLoading
        // only installs the retry handler; the first fetch happens in onResume.
        initData();
        hideLoading();
    }

    private void initData() {
        Intent intent = getIntent();
        fromSelect = intent.getBooleanExtra("extra_to_address_from_select", false);
        addressManager = MineDataManager2.getInstance();
        addressList = new ArrayList<>();
        // The adapter is built with fromSelect, so the flag has to be read before this line.
        adapter = new AddressListAdapter(this, fromSelect);
        adapter.setAddressListener(listener);
        addresses_LV.setAdapter(adapter);
        // Single mode lets only one swipe row stay open at a time.
        adapter.setMode(Attributes.Mode.Single);
        UmengEventUtil.onEvent(this, "b_pg_manage_address");
    }

    /**
     * Passes the adapter's row actions to this activity. Only delete, default, upload-ID and edit
     * do anything here; the remaining callbacks are empty on this page.
     */
    AddressActionListener listener = new AddressActionListener() {
        @Override
        public void deleteAddress(AddressDataItem item) {
            showDeleteConfirm(item);
        }

        @Override
        public void setDefaultAddress(AddressDataItem item) {
            setDefaultAddress2(item);
        }

        @Override
        public void goToUploadId(AddressDataItem item) {
            goToUploadId2(item);
        }

        @Override
        public void goToEditPage(AddressDataItem item) {
            goToEditPage2(item);
        }

        @Override
        public void returnToDetailPageAndSave(AddressDataItem item) {

        }

        public void returnToDetailPageWithoutSave(AddressDataItem item) {

        }

        @Override
        public void returnToSaveOrderPage(AddressDataItem item) {

        }

        public void returnToAddressActivity(AddressDataItem item) {

        }

        public void saveEditAddress(AddressDataItem item) {

        }

        @Override
        public void addAddress(AddressDataItem item) {

        }
    };

    /**
     * Reloading on every resume refreshes the list after the edit, add or ID-upload pages close,
     * without any result having to be passed back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    /**
     * Wires the loading layout's retry button to loadAddresses; it pairs with showRetry in the
     * load failure path.
     */
    public void hideLoading() {
        loadingLayout_FL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAddresses();
            }
        });
    }

    /**
     * Opens the detail page in mode 1 (edit) and passes the tapped item as a Serializable extra,
     * which AddressDetailActivity reads back.
     */
    private void goToEditPage2(AddressDataItem item) {
        Intent intent = new Intent();
        intent.setClass(this, AddressDetailActivity.class);
        intent.putExtra("extra_to_edit_address_with_item", item);
        intent.putExtra("extra_to_add_address_type", 1);
        startActivity(intent);
    }

    /**
     * Registers for the action that AddressDetailActivity.sendAddressToSaveOrder sends after it
     * saves a new address for an order.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"Actionaction_add_new_address_for_save_order"};
    }

    @Override
    protected void onBroadcast(String context, String action, Serializable extra) {
        // The page closes when the first argument equals that action string.
        if ("Actionaction_add_new_address_for_save_order".equals(context)) {
            finish();
        }
    }

    /**
     * Each call sets the layout to loading. On success the list and the adapter are replaced, and
     * the layout shows the empty state for zero items or the content otherwise. On failure the
     * rows are cleared and the retry state is shown.
     */
    private void loadAddresses() {
        loadingLayout_FL.showLoading();
        addressManager.loadAddresses(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                addressList = (List<AddressDataItem>) data;
                if (addressList.size() == 0) {
                    adapter.updateAddresses(addressList);
                    loadingLayout_FL.showEmpty();
                } else {
                    adapter.updateAddresses(addressList);
                    loadingLayout_FL.hideAll();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
                // Clearing the list instead of keeping it means that after a failed load both the
                // rows and the count used by the 20-address limit drop to zero.
                addressList.clear();
                adapter.updateAddresses(addressList);
                loadingLayout_FL.showRetry();
            }
        });
    }

    /**
     * Marks item as the default on the server, then reloads so the rows pick up the server's new
     * default flags. On failure the list stays as it was and only a toast appears.
     */
    private void setDefaultAddress2(final AddressDataItem item) {
        loadingLayout_FL.showLoading();
        addressManager.setDefaultAddress(item, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                AndroidUtils.showAppToast("设置默认地址成功");
                loadAddresses();
                loadingLayout_FL.hideAll();
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast("保存失败");
                loadingLayout_FL.hideAll();
            }
        });
    }

    /**
     * The dialog is reused, so both button listeners are set again on every call. This makes the
     * delete button act on this call's item rather than the item from the first call.
     */
    private void showDeleteConfirm(final AddressDataItem item) {
        if (alertDialog == null) {
            alertDialog = new SimpleAlertDialog(this, "确定删除地址？"
                    , true, false, new SimpleAlertDialog.YmtListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        alertDialog.getContentView().setText("确定删除地址？");
        alertDialog.getRightButton().setText("删除地址");
        alertDialog.getLeftButton().setText("不，点错了");
        alertDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddress2(item);
            }
        });
        alertDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void deleteAddress2(final AddressDataItem item) {
        loadingLayout_FL.showLoading();
        addressManager.deleteAddress(item, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                AndroidUtils.showAppToast("删除成功");
                // The matching row is removed from the local list at once and a full reload is
                // also started. The break is needed: removing during the for-each would make the
                // next iteration throw ConcurrentModificationException. The dialog is closed only
                // when a match is found.
                for (AddressDataItem item2 : addressList) {
                    if (item2.getAddressId() == item.getAddressId()) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        addressList.remove(item2);
                        loadAddresses();
                        break;
                    }
                }
                loadingLayout_FL.hideAll();
                // The adapter gets the locally trimmed list right away; the reload's result
                // replaces it later.
                adapter.updateAddresses(addressList);
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast("删除地址失败");
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                loadingLayout_FL.hideAll();
            }
        });
    }

    public void finishPage() {
        // When the page was opened for selection, the caller receives RESULT_CANCELED on back;
        // otherwise the page just closes.
        if (fromSelect) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            finish();
        }
    }

    @OnClick({R.id.titlebar_settings_back, R.id.ll_add_address_addressactivity_title})
    public void goToOtherPage(View view) {
        // Both title-bar taps arrive here and log the same event. For the add button, 20 saved
        // addresses give a toast, while 19 open the detail page.
        UmengEventUtil.onEvent(view.getContext(), "b_btn_add_address_f_m_a_click");
        switch (view.getId()) {
            case R.id.titlebar_settings_back:
                finishPage();
                break;
            case R.id.ll_add_address_addressactivity_title:
                if (addressList.size() >= 20) {
                    AndroidUtils.showAppToast("哈尼，最多管理20个哦，如果一定要添加，请先删除一个地址后再添加吧~");
                } else {
                    Intent intent = new Intent();
                    // 3: new address started from address selection, 2: new address from the manager
                    intent.putExtra("extra_to_add_address_type", fromSelect ? 3 : 2);
                    intent.setClass(this, AddressDetailActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void goToUploadId2(AddressDataItem item) {
        // Opens the ID card page for this address's recipient and id, with an empty string as the
        // third argument.
        ActivityNavigator.openAddCardInfo(this, item.getAddresser(), "", item.getAddressId());
    }
}
