/*
 * Adapts a plain list of shipping addresses for choosing one. Each row shows the receiver, the
 * phone, the full address with its default label, and a hook mark on the selected item. getView
 * either reuses a recycled row's tagged holder or inflates and binds a new one, then fills it from
 * the AddressDataItem at the position. Which item is selected is read from each item's isSelected
 * flag, so changes appear after updateAddresses or a data-set refresh.
 */
package com.mimevio.shop.reconstract.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.views.DrawHookView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收货地址列表
 */
public class SelectAddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddressDataItem> addresses;
    /**
     * This holder is shared across getView calls and overwritten on each one, so it refers only to
     * the row bound most recently.
     */
    private AddressItemView holder;

    public SelectAddressAdapter(Context context) {
        this.context = context;
        addresses = new ArrayList<AddressDataItem>();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressDataItem address = addresses.get(position);
        // A recycled view already holds, as its tag, the holder that AddressItemView's constructor
        // set.
        if (convertView != null) {
            holder = (AddressItemView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_address, null);
            holder = new AddressItemView(convertView);
        }
        //地址信息
        holder.receiver_TV.setText(address.getAddresser());
        holder.mobile_TV.setText(address.getPhone());
        holder.addressDetail_LHTV.setDefaultLabel(address.isDefault(), address.getAllAddress());
        // Only an item whose isSelected() is true shows the hook. GONE means the hidden hook takes
        // up no space in the row.
        holder.selected_DHV.setVisibility(address.isSelected() ? View.VISIBLE : View.GONE);
        // Keeping the hook non-focusable leaves clicks on the row to the list.
        holder.selected_DHV.setFocusable(false);
        return convertView;
    }

    public void updateAddresses(List<AddressDataItem> list) {
        addresses.clear();
        addresses.addAll(list);
        notifyDataSetChanged();
    }


    public static class AddressItemView {
        @BindView(R.id.tv_address_activity_address_item_receiver)
        TextView receiver_TV;
        @BindView(R.id.tv_address_activity_address_item_mobile)
        TextView mobile_TV;
        @BindView(R.id.lhtv_address_activity_address_item_detail)
        LabelHeaderTextView addressDetail_LHTV;
        @BindView(R.id.dhv_select_address_selected_icon)
        DrawHookView selected_DHV;

        public AddressItemView(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
