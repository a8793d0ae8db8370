/*
 * Lets the user pick a shipping address from a list that MineDataManager2 loads, and hands the
 * chosen item back to the calling screen as the activity result. onCreate reads the caller's
 * current choice from the intent. Every load, on create and again on each resume, replaces
 * addressList, and refreshList then marks the matching item as selected, or the first item when
 * none match, before passing the list to the adapter. A row tap, the title-bar back button and the
 * hardware back key all end in returnSelected, which sets RESULT_OK with that item and finishes.
 * The manage row opens AddressActivity, and the new-address broadcast closes this screen.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.adapter.SelectAddressAdapter;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.tv_include_titlebar_settings_title)     TextView     title_TV;

    @BindView(R.id.lv_addresses)                           ListView     addresses_LV;

    @BindView(R.id.ll_add_address_addressactivity_title)   LinearLayout add_LL;

    @BindView(R.id.ll_manage_address)                      LinearLayout manage_LL;

    @BindView(R.id.fl_loading_layout)                      YMTLoadingLayout loadingLayout_FL;

    /**
     * Assigned in initView, so initView must run before loadAddresses dereferences it.
     */
    private MineDataManager2               addressManager;

    /**
     * Row positions from the ListView are read back as indexes into this list, so it must hold the
     * same items in the same order the adapter shows.
     */
    private List<AddressDataItem>          addressList;
    private SelectAddressAdapter           adapter;

    /**
     * The caller's current address, or null when the intent carries no item; when null,
     * refreshList keeps the selected flags exactly as loaded.
     */
    private AddressDataItem                selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        selectedAddress = (AddressDataItem) this.getIntent().getSerializableExtra(
                        "extras://to_address_with_item");
        addressList = new ArrayList<AddressDataItem>();
        adapter = new SelectAddressAdapter(this);
        addresses_LV.setAdapter(adapter);
        // Order matters here: initView assigns addressManager, which loadAddresses needs on the
        // next line.
        initView();
        loadAddresses();
    }

    private void initView() {
        addressManager = MineDataManager2.getInstance();

        UmengEventUtil.onEvent(this, "b_pg_choose_address");

        addresses_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is returned as it stands in addressList, including the selected flag
                // that refreshList set.
                returnSelected(addressList.get(position));

            }
        });

        manage_LL.setVisibility(View.VISIBLE);
        add_LL.setVisibility(View.GONE);
        title_TV.setText("选择收货地址");
    }

    /**
     * @see com.mimevio.shop.ui.activity.BaseActivity#getActionNames()
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[] { "Actionaction_add_new_address_for_save_order" };
    }

    /**
     * @see com.mimevio.shop.ui.activity.BaseActivity#onBroadcast(java.lang.String, java.lang.String, java.io.Serializable)
     */
    @Override
    protected void onBroadcast(String action, String schema, Serializable obj) {
        // Finishes without calling setResult, so the caller gets whatever result was already set,
        // which by default is RESULT_CANCELED.
        if ("Actionaction_add_new_address_for_save_order".equals(action)) {
            this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, for example after
        // AddressActivity; on a fresh launch this follows the load started in onCreate.
        loadAddresses();
    }

    private void refreshList() {
        // 找到选中的地址，其余地址都置为未选中

        // 本地传过来的没有被选中的情况，默认选中第一个地址
        if (selectedAddress != null && addressList.size() > 0) {
            boolean isHasSelected = false;
            for (int i = 0; i < addressList.size(); i++) {
                AddressDataItem addressDataItem = addressList.get(i);
                // Each item's address id must be non-null, since equals is called on it.
                if (addressDataItem.getAddressId().equals(selectedAddress.getAddressId())) {
                    isHasSelected = true;
                }
                if (addressDataItem.getAddressId().equals(selectedAddress.getAddressId())
                                && !addressDataItem.isSelected()) {
                    addressDataItem.setIsSelected(true);
                    addressList.set(i, addressDataItem);
                }else if(addressDataItem.isSelected() && !addressDataItem.getAddressId().equals(selectedAddress.getAddressId())){
                    addressDataItem.setIsSelected(false);
                    addressList.set(i, addressDataItem);
                }
            }
            // 第一个默认选中地址
            if (!isHasSelected) {
                AddressDataItem addressDataItem = addressList.get(0);
                addressDataItem.setIsSelected(true);
                addressList.set(0, addressDataItem);
            }
        }
        addresses_LV.setAdapter(adapter);
        adapter.updateAddresses(addressList);
    }

    /**
     * Returns the first flagged item, or null for an empty list or when nothing is flagged; the
     * back paths then return null as the result extra.
     */
    private AddressDataItem getSelectedAddress() {
        if (addressList.size() > 0) {
            for (AddressDataItem item : addressList) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }
        return null;
    }

    private void loadAddresses() {
        loadingLayout_FL.showLoading();
        addressManager.loadAddresses(new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                addressList.clear();
                // The callback data must be a List of AddressDataItem; the cast is unchecked.
                addressList.addAll((List<AddressDataItem>) data);

                // Both branches refresh the list so that an empty result also clears the rows on
                // screen.
                if (addressList.size() == 0) {
                    refreshList();
                    loadingLayout_FL.showEmpty();
                } else {
                    refreshList();
                    loadingLayout_FL.hideAll();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
                // On failure addressList keeps its previous contents; only the loading layout
                // switches to its retry state.
                loadingLayout_FL.showRetry();
            }
        });

    }

    private void returnSelected(AddressDataItem addressDataItem) {
        Intent intent = new Intent();
        // The caller reads the chosen item back under this key.
        intent.putExtra("extras://to_save_order_with_item", addressDataItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({ R.id.titlebar_settings_back, R.id.ll_manage_address })
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.titlebar_settings_back:
                // Leaving through the title bar returns the current selection instead of
                // cancelling.
                returnSelected(getSelectedAddress());
                break;
            case R.id.ll_manage_address:
                // 通过参数，表明来自选择地址
                UmengEventUtil.onEvent(this, "b_btn_manage_f_c_a_click");
                Intent intent = new Intent();
                intent.putExtra("extra_to_address_from_select", true);
                intent.setClass(this, AddressActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelected(getSelectedAddress());
        }
        return false;
    }
}
