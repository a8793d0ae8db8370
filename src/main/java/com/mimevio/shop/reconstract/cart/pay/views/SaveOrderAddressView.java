/*
 * Shows the order's delivery address, or a prompt to add one, and can append an ID-number input
 * below it. bindAddress chooses between the address row and the prompt. Tapping the delivery area
 * opens either the add-address screen or the address picker for a result, depending on whether an
 * address is bound. The ID view is created lazily by setIdCardVisible(true), is afterwards only
 * shown or hidden, and getInputIdCardNo reads its text.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.ui.AddressDetailActivity;
import com.mimevio.shop.reconstract.settings.ui.SelectAddressActivity;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * desc: 上传收货人地址
 */

public class SaveOrderAddressView extends LinearLayout {

    @BindView(R.id.rl_address_item)
    RelativeLayout rlAddressItem;
    @BindView(R.id.tv_address_activity_address_item_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address_activity_address_item_mobile)
    TextView tvMobile;
    @BindView(R.id.lhtv_address_activity_address_item_detail)
    LabelHeaderTextView tvAddressDetail;
    @BindView(R.id.tv_toAddAddressTip_ConfirmSaveOrder)
    TextView tv_toAddAddressTip_ConfirmSaveOrder;
    private Context context;
    private AddressDataItem address;
    //身份证
    private SaveOrderUploadIDCardNoView idCardView;

    public SaveOrderAddressView(Context context) {
        super(context);
        initView(context);
    }

    public SaveOrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root adds the layout directly to this view, so binding uses this
        // as both target and source.
        LayoutInflater.from(context).inflate(R.layout.include_save_order_address_layout, this);
        ButterKnife.bind(this, this);
    }

    public void bindAddress(AddressDataItem item) {
        this.address = item;
        // A null item shows the add-address tip instead of the address row, and address keeps the
        // null so that a tap opens the add screen.
        if (address != null) {
            tvReceiver.setText("收货人：" + item.getAddresser());
            tvMobile.setText(item.getPhone());
            tvAddressDetail.setDefaultLabel(false, "收货地址：" + item.getAllAddress());
            tvAddressDetail.setContentTextSizeResouceId(R.dimen.font_size_f12);
            tvAddressDetail.setContentTextColor(R.color.color_c6);
            rlAddressItem.setVisibility(VISIBLE);
            tv_toAddAddressTip_ConfirmSaveOrder.setVisibility(GONE);
        } else {
            rlAddressItem.setVisibility(GONE);
            tv_toAddAddressTip_ConfirmSaveOrder.setVisibility(VISIBLE);
        }
    }

    /**
     * 身份证上传是否显示
     */
    public void setIdCardVisible(boolean isShow) {
        if (isShow) {
            showIdCardView();
        } else {
            hideIdCardView();
        }
    }

    private void showIdCardView() {
        if (idCardView == null) {
            // Created once and appended last, so it appears under the address layout; later calls
            // reuse the same instance.
            idCardView = new SaveOrderUploadIDCardNoView(context);
            addView(idCardView);
        } else {
            idCardView.setVisibility(VISIBLE);
        }
    }

    private void hideIdCardView() {
        if (idCardView != null) {
            idCardView.setVisibility(GONE);
        }
    }

    @OnClick(R.id.linear_deliveryAddress_ConfirmSaveOrder)
    public void onToAddressClick() {
        UmengEventUtil.onEvent(context, "b_li_address_click");
        // context must be an Activity, because it is cast to start the chosen screen with request
        // code 0, and the result comes back to that Activity's onActivityResult.
        Intent intent = new Intent();
        // With no address, the add screen opens with type 3. Otherwise the picker receives the
        // choose flag and the current address.
        if (address == null) {
            intent.setClass(context, AddressDetailActivity.class);
            intent.putExtra("extra_to_add_address_type", 3);
        } else {
            intent.setClass(context, SelectAddressActivity.class);
            intent.putExtra("extras://is_choose_address", true);
            intent.putExtra("extras://to_address_with_item", address);
        }
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 获取身份证编号
     */
    public String getInputIdCardNo() {
        // idCardView exists only after setIdCardVisible(true) has run at least once.
        return idCardView.getInputIdCardNo();
    }
}
