/*
 * Holds the filter groups for a search filter panel, turns them into adapter rows, and copies each
 * entry's checked state in and out. setFilterDetails must run first; until it does,
 * getFilterDetails returns an empty list, so the other methods loop over nothing and only refresh
 * the adapter or post events. The same FilterDetail and BrandInfo objects are shared with the
 * adapter, so resetFilters and setSelectedFilters change them in place and then call
 * notifyDataSetChanged. resetFilters and getSelectedFilters also post a PriceFilterEvent on the
 * default EventBus, so whatever handles the price range is reset or confirmed together with the
 * list selections.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.adapter.SearchFilterPanelAdapter;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.tortanix.framework.ui.base.ListItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilterPanelManager {
    private SearchFilterPanelAdapter adapter;
    private List<ProdFilterEntity.FilterDetail> filterDetails;
    /**
     * Row list handed to the adapter; it is reused and cleared on each setFilterDetails call
     * instead of being replaced.
     */
    private List<ListItem> filterItems = new ArrayList<>();

    public FilterPanelManager(SearchFilterPanelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setFilterDetails(List<ProdFilterEntity.FilterDetail> filterDetails) {
        // The rows are cleared before the null or empty check, but the adapter only receives the
        // list when there is at least one group, so null or empty input leaves the adapter without
        // a new setItems call.
        filterItems.clear();
        this.filterDetails = filterDetails;
        if (this.filterDetails != null && this.filterDetails.size() > 0) {
            for (FilterDetail detail : this.filterDetails) {
                //输入框
                if (detail.type == 4) {
                    // Groups of type 4 get one extra entry, flagged as the input field, appended
                    // to the caller's own list, and they use row view type 1 instead of 0.
                    BrandInfo info = new BrandInfo(4, "");
                    info.isInputType = true;
                    detail.list.add(info);
                    filterItems.add(new ListItem(1, detail));
                } else {
                    filterItems.add(new ListItem(0, detail));
                }
            }
            adapter.setItems(filterItems);
        }
    }

    /**
     * Description: 重置状态数据
     */
    public void resetFilters() {
        // Every entry is reset, including the input entry added by setFilterDetails, because it
        // sits in the same list.
        for (FilterDetail detail : getFilterDetails()) {
            if (detail.list != null && detail.list.size() > 0) {
                for (BrandInfo info : detail.list) {
                    //重置选择状态
                    info.resetStatus();
                }
            }
        }

        //清空价格
        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
        adapter.notifyDataSetChanged();
    }

    /**
     * Description: 获取用户选择的数据
     */
    public List<FilterDetail> getSelectedFilters() {
        // CONFIRM is posted before the selected entries are gathered.
        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.CONFIRM));
        List<FilterDetail> selectedDetail = new ArrayList<>();
        for (FilterDetail detail : getFilterDetails()) {
            // Builds a copy of each group that holds only its checked entries. For example, a
            // group "Brand" with three entries, one checked, yields a copy named "Brand" whose
            // list holds that one entry.
            FilterDetail temp = new FilterDetail();
            temp.list = new ArrayList<>();
            if (detail.list != null && detail.list.size() > 0) {
                for (BrandInfo info : detail.list) {
                    if (info.isChecked) {
                        temp.name = detail.name;
                        temp.type = detail.type;
                        temp.list.add(info);
                    }
                }

                // The name and type are copied onto temp only when an entry is checked, and this
                // name check is what decides whether the copy is kept. Groups with no checked
                // entry are therefore left out of the result.
                if (detail.name.equals(temp.name)) {
                    selectedDetail.add(temp);
                }
            }
        }

        return selectedDetail;
    }

    /**
     * Description: 保存用户选择的数据
     */
    public void setSelectedFilters(List<FilterDetail> selectedFilters) {
        // A non-empty selection changes only the local groups it names. Groups it does not mention
        // keep their current checked state.
        if (selectedFilters != null && selectedFilters.size() != 0) {
            for (FilterDetail detail : selectedFilters) {
                for (FilterDetail detailLocal : getFilterDetails()) {
                    // Groups are matched by type, not by name, and break stops at the first local
                    // group with that type.
                    if (detailLocal.type == detail.type) {
                        for (BrandInfo infoLocal : detailLocal.list != null ? detailLocal.list : new ArrayList<BrandInfo>()) {
                            // The checked state comes from List.contains, so it depends on how
                            // BrandInfo implements equals. Any local entry that is not in the
                            // selected list is unchecked.
                            infoLocal.isChecked = detail.list.contains(infoLocal);
                        }
                        break;
                    }
                }
            }
        } else {
            //清空选择的filter
            for (FilterDetail detail : getFilterDetails()) {
                for (BrandInfo info : detail.list != null ? detail.list : new ArrayList<BrandInfo>()) {
                    info.isChecked = false;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    public List<FilterDetail> getFilterDetails() {
        // Returns a new empty list when nothing has been set, so callers can loop without a null
        // check.
        return filterDetails == null ? new ArrayList<FilterDetail>() : filterDetails;
    }
}
