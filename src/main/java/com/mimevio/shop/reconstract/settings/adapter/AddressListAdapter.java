/*
 * Feeds a swipeable list of shipping addresses in which each row has inline buttons and a swipe
 * menu for delete, set-default, edit and ID upload. generateView inflates a row and creates an
 * AddressItemView holder, which stores itself as the view's tag. fillValues reads that tag back
 * and fills the text and default-state widgets from the AddressDataItem at the position. It also
 * rewires every click listener so that the listener forwards that item to the
 * AddressActionListener. updateAddresses replaces the backing list and refreshes the rows.
 */
package com.mimevio.shop.reconstract.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.mimevio.shop.reconstract.mine.model.AddressDataItem;
import com.mimevio.shop.reconstract.settings.callbacks.AddressActionListener;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收货地址列表
 */
public class AddressListAdapter extends BaseSwipeAdapter {

    private Context context;
    private List<AddressDataItem> addresses;
    public MineDataManager2 addressManager;
    private AddressActionListener addressListener;
    public DialogFactory dialogFactory;

    /**
     * When true, the ID-upload button is hidden on every row, whatever the address's upload
     * status.
     */
    public boolean hideIdUpload = false;

    public AddressListAdapter(Context context,boolean hideIdUpload) {
        this.context = context;
        this.hideIdUpload=hideIdUpload;
        addressManager = MineDataManager2.getInstance();
        dialogFactory = new DialogFactory(context);
        addresses = new ArrayList<AddressDataItem>();
    }

    /**
     * Every position returns the same SwipeLayout id, so all rows share one swipe container
     * layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_item;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // With a null parent, the layout params declared on the item layout's root are not
        // resolved against the list.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_address, null);
        // The holder is created only for its side effect: its constructor binds the views and sets
        // itself as the view's tag, which fillValues reads back.
        new AddressItemView(view);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
            }
        });
        return view;
    }


    @Override
    public void fillValues(final int position, View convertView) {
        // The item is captured as final, so each listener below acts on the address this row shows
        // at bind time. Setting the listeners again on every call keeps a recycled row from acting
        // on its previous item.
        final AddressDataItem address = addresses.get(position);
        AddressItemView holder = (AddressItemView) convertView.getTag();
        // Rows built by generateView already carry a holder tag; this branch covers a view that
        // arrives without one.
        if (holder == null) {
            holder = new AddressItemView(convertView);
        }
        holder.swipeDelete_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe-menu actions close all open rows before calling the listener; the
                // inline buttons below do not.
                mItemManger.closeAllItems();
                addressListener.deleteAddress(address);
            }
        });

        holder.swipeDefault_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                UmengEventUtil.onEvent(v.getContext(),"b_btn_default_f_m_a_click");
                mItemManger.closeAllItems();
                addressListener.setDefaultAddress(address);
            }
        });

        holder.noIdBtn_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressListener.goToUploadId(address);
            }
        });

        holder.setDefault_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressListener.setDefaultAddress(address);
            }
        });

        holder.delete_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressListener.deleteAddress(address);
            }
        });

        holder.edit_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressListener.goToEditPage(address);
            }
        });


        //地址信息
        holder.receiver_TV.setText(address.getAddresser());
        holder.mobile_TV.setText(address.getPhone());
        // The detail widget receives the default flag together with the full address text, so the
        // default label and the address are set in one call.
        holder.addressDetail_LHTV.setDefaultLabel(address.isDefault(), address.getAllAddress());
        holder.addressDetail_LHTV.setContentTextSizeResouceId(R.dimen.font_size_f12);
        holder.addressDetail_LHTV.setContentTextColor(R.color.color_c6);
        //默认图标
        if (address.isDefault()) {
            holder.setDefault_TV.setText("默认地址");
            holder.setDefault_IV.setSelected(true);
        } else {
            holder.setDefault_TV.setText("设为默认");
            holder.setDefault_IV.setSelected(false);
        }

        holder.mobile_TV.setText(address.getPhone());
        //swipe 信息
        holder.swipeDefault_TV.setText("设为\n默认");
        // The swipe set-default action is offered only for addresses that are not already the
        // default.
        holder.swipeDefault_LL.setVisibility(address.isDefault() ? View.GONE : View.VISIBLE);
        // When hideIdUpload is false, the upload button depends on the item: isHasUploadedIdCard()
        // true gives GONE, and false gives VISIBLE.
        if (hideIdUpload){
            holder.noIdBtn_TV.setVisibility(View.GONE);
        }else{
            holder.noIdBtn_TV.setVisibility(address.isHasUploadedIdCard() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until the next call. A null list throws from addAll.
     */
    public void updateAddresses(List<AddressDataItem> list) {
        addresses.clear();
        addresses.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    /**
     * The id is just the position, so an id refers to different addresses after an update that
     * reorders the items.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }


    /**
     * Holds one row's views. The fields are package-private so that
     * AddressListAdapter$AddressItemView_ViewBinding, in the same package, can assign and clear
     * them.
     */
    public static class AddressItemView {
        @BindView(R.id.tv_address_activity_address_item_receiver)
        TextView receiver_TV;
        @BindView(R.id.iv_address_activity_address_item_default)
        ImageView default_IV;
        @BindView(R.id.tv_address_activity_address_item_mobile)
        TextView mobile_TV;
        @BindView(R.id.lhtv_address_activity_address_item_detail)
        LabelHeaderTextView addressDetail_LHTV;
        @BindView(R.id.ll_address_item_delete)
        LinearLayout delete_LL;
        @BindView(R.id.ll_address_item_edit)
        LinearLayout edit_LL;
        @BindView(R.id.tv_address_item_set_default)
        TextView setDefault_TV;
        @BindView(R.id.iv_address_item_rb_set_default)
        ImageView setDefault_IV;
        @BindView(R.id.ll_address_item_set_default)
        LinearLayout setDefault_LL;
        @BindView(R.id.tv_address_item_noId_btn)
        TextView noIdBtn_TV;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout swipeDelete_LL;
        @BindView(R.id.ll_address_activity_swipe_operations_default)
        LinearLayout swipeDefault_LL;
        @BindView(R.id.tv_address_activity_swipe_operation_default)
        TextView swipeDefault_TV;

        /**
         * Binding first and then tagging the view lets fillValues recover this holder through
         * getTag.
         */
        public AddressItemView(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * This must be set before any row button is pressed, because every click handler calls this
     * field without a null check.
     */
    public void setAddressListener(AddressActionListener addressListener) {
        this.addressListener = addressListener;
    }

}
