/*
 * Adapter base for filter lists. Each row whose data is a ProdFilterEntity.FilterDetail is a
 * filter group of BrandInfo options, and each option has an isChecked flag. All three methods walk
 * mAdapterDataItemList, inherited from BaseListAdapter, and skip rows that hold other data. One
 * method resets every option, one collects the checked options per group, and one counts them.
 * Subclasses supply the row views and use the count to cap selections.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;

import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;

import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选adapter基类
 *
 */

public class FilterAdapter2 extends BaseListAdapter {

    public FilterAdapter2(Context context) {
        super(context);
    }


    /**
     * Unchecks every option in every group through BrandInfo.resetStatus. It then posts
     * PriceFilterEvent.RESET on the default EventBus so a price filter listening there resets too,
     * and finally redraws the list.
     */
    public void clearAllFilters() {
        for (ListItem l : mAdapterDataItemList) {
            if (l.getData() instanceof ProdFilterEntity.FilterDetail) {
                ProdFilterEntity.FilterDetail filter = (ProdFilterEntity.FilterDetail) l.getData();
                if (filter.list != null && filter.list.size() > 0) {
                    for (BrandInfo info : filter.list) {
                        info.resetStatus();
                    }
                }
            }
        }

        //发送事件，如果有价格筛选，需要做重置
        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));

        notifyDataSetChanged();
    }


    /**
     * Returns one new FilterDetail for each group that has at least one checked option. Each copy
     * takes the group's id, name and type, and its list holds the same BrandInfo objects as the
     * original. For a group with options A, B and C where only B is checked, the result holds a
     * copy whose list is [B].
     */
    public List<ProdFilterEntity.FilterDetail> getCheckedFilters() {
        List<ProdFilterEntity.FilterDetail> result = new ArrayList<>();
        for (ListItem l : mAdapterDataItemList) {
            if (l.getData() instanceof ProdFilterEntity.FilterDetail) {
                ProdFilterEntity.FilterDetail filter = (ProdFilterEntity.FilterDetail) l.getData();
                ProdFilterEntity.FilterDetail temp = new ProdFilterEntity.FilterDetail();
                List<BrandInfo> list = new ArrayList<BrandInfo>();
                temp.list = list;
                if (filter.list != null && filter.list.size() > 0) {
                    for (BrandInfo info : filter.list) {
                        if (info.isChecked) {
                            temp.id = filter.id;
                            temp.name = filter.name;
                            temp.type = filter.type;
                            list.add(info);
                        }
                    }
                }
                // temp.name is filled only after a checked option is found, so this comparison
                // drops groups with nothing checked. A group whose name is null is also left out.
                if (filter.name != null && filter.name.equals(temp.name)) {
                    result.add(temp);
                }
            }
        }
        return result;
    }

    /**
     * Counts checked options across all groups together, not per group: two checked brands and
     * three checked categories give 5.
     */
    protected int getCheckedCount() {
        int count = 0;
        for (ListItem l : mAdapterDataItemList) {
            if (l.getData() instanceof ProdFilterEntity.FilterDetail) {
                ProdFilterEntity.FilterDetail filter = (ProdFilterEntity.FilterDetail) l.getData();
                if (filter.list != null && filter.list.size() > 0) {
                    for (BrandInfo info : filter.list) {
                        if (info.isChecked) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }
}
