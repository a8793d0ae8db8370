/*
 * Shows one address read-only and turns taps on its title bar and rows into AddressActionListener
 * calls on the host activity. onCreateView inflates and binds the layout, fetches the manager and
 * disables every input. onResume then fills the fields from address, or refetches it from the
 * server when a tap on upload-ID has set needsReload. The listener comes from onAttach, so the
 * host must implement AddressActionListener for the row taps to work.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.mine.model.SingleAddressDataResult;
import com.mimevio.shop.reconstract.settings.callbacks.AddressActionListener;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

public class AddressDetailFragment extends BaseFragment {

    @BindView(R.id.et_receiver)
    EditText receiver_ET;

    @BindView(R.id.et_mobile)
    EditText mobile_ET;

    @BindView(R.id.et_postcode)
    EditText postCode_ET;

    @BindView(R.id.et_province_city_district)
    EditText pcd_ET;

    @BindView(R.id.et_address_detail)
    EditText addressDetail_ET;

    @BindView(R.id.cb_default)
    CheckBox default_CB;

    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView return_IV;

    @BindView(R.id.tv_include_titlebar_titleName)
    TextView title_TV;

    @BindView(R.id.tv_include_titlebar_settings_save)
    TextView save_TV;

    @BindView(R.id.ll_uploadid)
    LinearLayout uploadID_LL;

    @BindView(R.id.ll_hasuploadid)
    LinearLayout hasUploadId_LL;

    /**
     * Set by the upload-ID tap and cleared at the start of reloadAddress. This queries the server
     * once per return from the upload page rather than on every resume.
     */
    private boolean needsReload = false;


    private AddressActionListener listener;

    /**
     * Shown as-is on resume, and passed to every listener call and to loadAddress.
     */
    private AddressDataItem address;

    private MineDataManager2 addressManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_detail,container,false);
        ButterKnife.bind(this,view);
        // recordPause sets addressManager, so it must run before any reload.
        recordPause();
        checkSessionTimeout();
        return view;
    }

    private void recordPause() {
        addressManager = MineDataManager2.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // listener stays null if the host does not implement the interface, and operation uses it
        // for the upload, delete and edit taps.
        if (activity instanceof AddressActionListener) {
            listener = (AddressActionListener) activity;
        }
    }

    /**
     * Sets the title bar (title "shipping address details", right button "modify") and disables
     * every field and the default box, so the page only displays data. Editing goes through
     * goToEditPage.
     */
    private void checkSessionTimeout() {
        return_IV.setVisibility(View.VISIBLE);
        title_TV.setText("收货地址详情");
        save_TV.setText("修改");
        save_TV.setEnabled(true);
        save_TV.setClickable(true);

        receiver_ET.setEnabled(false);
        receiver_ET.setClickable(false);
        mobile_ET.setEnabled(false);
        mobile_ET.setClickable(false);
        postCode_ET.setEnabled(false);
        postCode_ET.setClickable(false);
        pcd_ET.setClickable(false);
        pcd_ET.setEnabled(false);
        addressDetail_ET.setEnabled(false);
        addressDetail_ET.setClickable(false);
        default_CB.setEnabled(false);
        default_CB.setClickable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!needsReload){
            showAddress(address);
        }else {
            reloadAddress();
        }
    }

    private void reloadAddress() {
        needsReload = false;
        addressManager.loadAddress(address,new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The server reply wraps the address in SingleAddressDataResult. The fresh copy is
                // only displayed; the address field is not replaced.
                AddressDataItem item = ((SingleAddressDataResult) data).Result;
                showAddress(item);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    public void showAddress(AddressDataItem item){
        // A null item is ignored and the fields keep their text. Exactly one of the two upload
        // rows is visible, chosen by isHasUploadedIdCard.
        if(item != null){
            receiver_ET.setText(item.getAddresser());
            mobile_ET.setText(item.getPhone());
            postCode_ET.setText(item.getPostCode());
            pcd_ET.setText(item.getArea());
            addressDetail_ET.setText(item.getDetailAddress());
            default_CB.setChecked(item.isDefault());
            uploadID_LL.setVisibility(item.isHasUploadedIdCard() ? View.GONE : View.VISIBLE);
            hasUploadId_LL.setVisibility(item.isHasUploadedIdCard() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.iv_include_titlebar_settings_back,R.id.tv_include_titlebar_settings_save,R.id.ll_uploadid,R.id.ll_delete_address})
    public void operation(View view){
        switch (view.getId()){
            case R.id.iv_include_titlebar_settings_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_uploadid:
                UmengEventUtil.onEvent(getActivity(),"b_btn_upload_id_card_f_m_a_click");
                // reload the address on return to show the upload state
                needsReload = true;
                listener.goToUploadId(address);
                break;
            case R.id.ll_delete_address:
                UmengEventUtil.onEvent(getActivity(),"b_btn_delete_f_m_a_click");
                listener.deleteAddress(address);
                break;
            case R.id.tv_include_titlebar_settings_save:
                UmengEventUtil.onEvent(getActivity(),"b_btn_edit_f_m_a_click");
                listener.goToEditPage(address);
                break;
        }
    }

}
