/*
 * Lists the filter choices the user has selected, as group-name header rows each followed by brand
 * rows. Tapping a brand row removes that choice. It resets the brand, deletes its row, broadcasts
 * a filter-changed intent tagged with viewFrom, records the cancel under pageSource and notifies
 * the optional delete listener. Rows come from BaseListAdapter's mAdapterDataItemList, and each
 * item's view type decides whether its data is read as a String or a BrandInfo.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.LocalBroadcasts;

public class FilterSelectedAdapter extends BaseListAdapter {

    /**
     * This value is sent in the broadcast as "filter_view_from". It stays -1 unless setViewFrom
     * has been called.
     */
    private int viewFrom = -1;
    private String pageSource;
    OnDeleteFilterBrandInfoListener deleteListener;

    public interface OnDeleteFilterBrandInfoListener{
        public void onDeleteFilterBrandInfo(BrandInfo brandInfo);
    }

    public FilterSelectedAdapter(Context context) {
        super(context);
        // There are two view types: 0 is a group-name header and 1 is a brand item.
        this.VIEW_TYPE_COUNT = 2;
    }

    public void setViewFrom(int viewFrom) {
        this.viewFrom = viewFrom;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Types other than 0 or 1 fall through and return the convertView unchanged.
        switch (getItemViewType(position)) {
            case 0:
                view = bindGroupNameView(position, view);
                break;
            case 1:
                view = bindItemView(position, view, parent);
                break;
        }
        return view;
    }

    public void setDeleteListener(OnDeleteFilterBrandInfoListener listener){
        this.deleteListener = listener;
    }

    public View bindGroupNameView(final int position, View view) {
        ListItem listItem = mAdapterDataItemList.get(position);
        final String groupName = (String) listItem.getData();
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_item_filter_selected_group_name, null);
        }
        TextView groupNameTV = (TextView) view.findViewById(R.id.tv_filter_selected_group_name);
        // A colon is appended, so a group named "Brand" shows "Brand:".
        groupNameTV.setText(groupName + ":");
        return view;
    }

    public View bindItemView(final int position, View view, ViewGroup parent) {
        ListItem listItem = mAdapterDataItemList.get(position);
        final BrandInfo brandInfo = (BrandInfo) listItem.getData();
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_filter_selected_item, parent, false);
        }
        TextView brandNameTV = (TextView) view.findViewById(R.id.tv_filter_selected_item_name);
        brandNameTV.setText(brandInfo.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The brand status is reset before the row is deleted and the broadcast sent, so
                // receivers and the listener see it already reset.
                brandInfo.resetStatus();
                // The position is the one captured when this view was bound, so the listener must
                // not outlive a rebind.
                deleteAdapterDataItem(position);
                Intent intent = new Intent("ActionBrand_Filter_Changed");
                // Receivers of "ActionBrand_Filter_Changed" tell the sending screen apart by this
                // extra.
                intent.putExtra("filter_view_from", viewFrom);
                LocalBroadcasts.send(intent);
                SearchTracker.getInstance().trackFilterCancel(pageSource);
                if(deleteListener!=null){
                    deleteListener.onDeleteFilterBrandInfo(brandInfo);
                }
            }
        });
        return view;
    }

}
