/*
 * Runs a search filter bar with a composite sort entry, an optional activity shortcut for one
 * brand, a filter tip that sends a local broadcast, and a strip of selected filters. Turning the
 * shortcut on or off rewrites the shared selected-filter list and posts it as a FilterPanelEvent.
 * Every FilterPanelEvent received while attached, including its own, resyncs which of composite
 * and activity is selected. setActivityFilterView must be given a brand before the shortcut can
 * post. applyFilterList feeds outside state in without posting.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.FilterPanelEvent;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.FilterSelectedView;
import com.mimevio.shop.reconstract.live.views.FilterTipView;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchSortView extends YMTLinearLayout {

    /**
     * Passed to the selected-filter strip and to the tracker when the composite entry is clicked.
     */
    private String pageType;
    @BindView(R.id.ftv_live_list)
    FilterTipView ftv_live_list;
    @BindView(R.id.tv_search_filter_composite)
    TextView filterComposite_TV;
    @BindView(R.id.tv_search_filter_activity)
    TextView tvActivity;
    @BindView(R.id.fsv_search_filter_result)
    FilterSelectedView filterSelected_FSV;
    public int sortType = 0;

    /**
     * True while the activity entry is the selected one. Composite and activity are never selected
     * together; see setActivityFilterStatus.
     */
    private boolean activityFilterOn = false;
    private BrandInfo activityBrand;
    /**
     * A type-1 filter built around activityBrand. Both stay null until setActivityFilterView gets
     * a brand, and until then setAndSendActivityFilterData posts nothing.
     */
    private ProdFilterEntity.FilterDetail activityFilter;
    /**
     * Replaced by syncActivityFilter with the caller's list and handed to filterEvent by
     * reference, so posting rewrites this same list.
     */
    private List<ProdFilterEntity.FilterDetail> selectedFilters = new ArrayList<>();
    /**
     * Created on the first post and reused, so every post sends the same event object.
     */
    private FilterPanelEvent filterEvent;

    public SearchSortView(Context context) {
        super(context);
    }

    public SearchSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_filter_new, this);
        ButterKnife.bind(this);
        filterComposite_TV.setSelected(true);
        tvActivity.setSelected(false);
    }

    // Registered on attach and unregistered on detach, so a view scrolled out of a list and back
    // still receives FilterPanelEvent.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // attach from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.tv_search_filter_composite, R.id.ftv_live_list})
    public void filterClicked(View v) {
        Intent intent = new Intent("Actionaction_search_sort_condition_changed");
        switch (v.getId()) {
            case R.id.tv_search_filter_composite:
                // The activity filter is cleared here only when it is on: the bar flips back, the
                // reduced list is posted, and a price reset follows. Tracking runs either way.
                if (activityFilterOn) {
                    activityFilterOn = false;
                    setFilterChoice(activityFilterOn);
                    setActivityFilterStatus(activityFilterOn);
                    setAndSendActivityFilterData(activityFilterOn);
                    EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
                }
                SearchTracker.getInstance().trackDefaultSequence(pageType);
                break;
            case R.id.ftv_live_list:
                intent.putExtra("FILTER_TYPE_KEY", 3);
                LocalBroadcasts.send(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_search_filter_activity)
    public void onActivityFilterClick(View v) {
        // Clicks while already on do nothing. Turning it off goes through the composite entry or
        // an incoming filter list.
        if (!activityFilterOn) {
            activityFilterOn = true;
            setFilterChoice(activityFilterOn);
            setActivityFilterStatus(activityFilterOn);
            setAndSendActivityFilterData(activityFilterOn);
        }
    }

    /**
     * Unlike applyFilterList, this leaves the strip alone. It selects the filter tip only when the
     * activity brand is found, not merely when the list is non-empty.
     */
    public void onEventMainThread(FilterPanelEvent event) {
        activityFilterOn = syncActivityFilter(event.filterList);
        setFilterChoice(activityFilterOn);
        setActivityFilterStatus(activityFilterOn);
    }

    public void applyFilterList(List<ProdFilterEntity.FilterDetail> filterList) {
        // Null and empty lists are treated alike: the strip is hidden and the filter tip
        // deselected.
        if (filterList == null || filterList.size() == 0) {
            filterSelected_FSV.setVisibility(GONE);
            setFilterChoice(false);
        } else {
            filterSelected_FSV.setVisibility(VISIBLE);
            filterSelected_FSV.setSelectedFilterData(filterList);
            setFilterChoice(true);
        }
        // The activity state is resynced from the same list, but nothing is posted here.
        activityFilterOn = syncActivityFilter(filterList);
        setActivityFilterStatus(activityFilterOn);
    }

    public void setSelectedSortType(int sortType) {
        this.sortType = sortType;
        switch (sortType) {
        }
    }

    public void setFilterChoice(boolean choice) {
        ftv_live_list.setSelected(choice);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
        filterSelected_FSV.setPageType(pageType);
    }

    public void setActivityFilterView(BrandInfo brand) {
        // A null brand only hides the entry; a brand and filter from an earlier call are kept.
        if (brand == null) {
            tvActivity.setVisibility(GONE);
        } else {
            activityBrand = brand;
            activityFilter = new ProdFilterEntity.FilterDetail();
            activityFilter.type = 1;
            activityFilter.name = "折扣与服务";
            activityFilter.list.add(activityBrand);

            tvActivity.setVisibility(VISIBLE);
            tvActivity.setText(brand.name);
        }
    }

    private void setActivityFilterStatus(boolean enabled) {
        if (!enabled) {
            filterComposite_TV.setSelected(true);
            tvActivity.setSelected(false);
        } else {
            filterComposite_TV.setSelected(false);
            tvActivity.setSelected(true);
        }
    }

    private void setAndSendActivityFilterData(boolean on) {
        if (activityBrand == null || activityFilter == null || activityFilter.list == null) {
            return;
        }
        if (filterEvent == null) {
            filterEvent = new FilterPanelEvent();
        }

        // Trace, turning on with an empty selection: the brand ends up once at the end of
        // activityFilter.list. No type-1 filter exists, so activityFilter itself is appended and
        // [activityFilter] is posted.
        filterEvent.filterList = selectedFilters;
        if (on) {
            activityBrand.isChecked = true;
            if (activityFilter.list.contains(activityBrand)) {
                activityFilter.list.remove(activityBrand);
            }
            activityFilter.list.add(activityBrand);
            if (filterEvent.filterList.contains(activityFilter)) {
                filterEvent.filterList.remove(activityFilter);
            }
            boolean foundSameFilter = false;
            // If a panel filter already has type 1, the shortcut's brands are appended to the
            // first such filter instead of adding a second type-1 entry.
            for (int i = 0; i < filterEvent.filterList.size(); i++) {
                ProdFilterEntity.FilterDetail filter = filterEvent.filterList.get(i);
                if (filter.type == activityFilter.type) {
                    filter.list.addAll(activityFilter.list);
                    foundSameFilter = true;
                    break;
                }
            }
            if (!foundSameFilter) {
                filterEvent.filterList.add(activityFilter);
            }
        } else {
            activityBrand.isChecked = false;
            if (activityFilter.list.contains(activityBrand)) {
                activityFilter.list.remove(activityBrand);
            }
            // Turning off clears the whole shared list, panel filters included. Only the shortcut
            // filter is put back, and only if it still holds other brands; with just the shortcut
            // brand, an empty list is posted.
            filterEvent.filterList.clear();
            if (activityFilter.list.size() > 0) {
                filterEvent.filterList.add(activityFilter);
            }
        }

        // The post also reaches onEventMainThread here, which resyncs the bar from the list just
        // built.
        EventBus.getDefault().post(filterEvent);
    }

    /**
     * Returns whether the activity brand is among type-1 filters. Side effects: adopts filterList
     * as selectedFilters (null as an empty list), and if a shortcut brand is found it replaces
     * activityBrand. Null, empty or no brand set returns false.
     */
    private boolean syncActivityFilter(List<ProdFilterEntity.FilterDetail> filterList) {
        this.selectedFilters = filterList == null ? new ArrayList<ProdFilterEntity.FilterDetail>() : filterList;
        if (filterList == null || filterList.size() == 0) {
            return false;
        }
        if (activityBrand == null) {
            return false;
        }
        // The first type-1 filter with a list decides if it holds the brand or a shortcut brand;
        // otherwise the search moves on to the next filter.
        for (ProdFilterEntity.FilterDetail f : selectedFilters) {
            if (f.type == 1 && f.list != null) {
                if (f.list.contains(activityBrand)) {
                    return true;
                }
                Iterator<BrandInfo> iterator = f.list.iterator();
                while (iterator.hasNext()) {
                    BrandInfo brand = iterator.next();
                    if (brand.bShortcut) {
                        activityBrand = brand;
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
