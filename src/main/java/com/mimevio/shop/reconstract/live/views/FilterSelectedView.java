/*
 * Shows the currently selected filter entries as a horizontal list with a clear button, and keeps
 * them in step with the filter panel through EventBus. setSelectedFilterData flattens each
 * FilterDetail into a name row followed by its named BrandInfo rows for FilterSelectedAdapter.
 * Deleting an entry in the adapter trims the held filter list and posts a FilterPanelEvent, which
 * comes back through onEventMainThread to rebuild the rows. resetFilter empties everything, sends
 * a local broadcast and posts reset events.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.FilterPanelEvent;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.adapter.FilterSelectedAdapter;
import com.mimevio.shop.reconstract.live.manager.FilterTracker;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已选筛选项横向列表
 */
public class FilterSelectedView extends YMTLinearLayout {

    @BindView(R.id.hlv_live_prod_filter_result)
    HListView filterResult_HLV;

    /**
     * Held by reference, not copied, so the delete listener and resetFilter change the caller's
     * list in place; only setSelectedFilterData assigns it.
     */
    private List<ProdFilterEntity.FilterDetail> filterList;
    private FilterSelectedAdapter adapter;

    /**
     * Rebuilt from scratch by both setters; rows made with 0 carry a group name, rows made with 1
     * carry a BrandInfo, which is what resetFilter looks for.
     */
    private List<ListItem> dataItems = new ArrayList<>();
    /**
     * Stays -1 until setViewFrom; 2 picks the live-seller branch in resetFilter and posts the
     * price reset before the panel event instead of after it.
     */
    private int viewFrom = -1; //1:liveAreaview
    private String pageType;

    /**
     * The same two header instances are reused on every call, so the contains checks add each at
     * most once.
     */
    ListItem brandHeaderItem = new ListItem(0, "品牌");
    ListItem categoryHeaderItem = new ListItem(0, "品类");


    public FilterSelectedView(Context context) {
        super(context);
    }

    public FilterSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_filter_selected, this);
        ButterKnife.bind(this);

        // The adapter is only created here, so setPageType and setViewFrom, which forward to it,
        // depend on this having run.
        adapter = new FilterSelectedAdapter(mContext);
        adapter.setDeleteListener(new OnDeleteFilterBrandInfoListener());
        filterResult_HLV.setAdapter(adapter);
    }

    // Registered on attach and unregistered on detach. While attached, FilterPanelEvent reaches
    // onEventMainThread.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setPageType(String pageSource) {
        this.pageType = pageSource;
        adapter.setPageSource(pageSource);
    }

    public void setViewFrom(int viewFrom) {
        this.viewFrom = viewFrom;
        adapter.setViewFrom(viewFrom);
    }


    /**
     * A null or empty list hides the view and returns before the adapter is updated. For example,
     * Brand [A, B with empty name] and Size [M] give rows Brand, A, Size, M; the name row stays
     * even if all its entries are dropped.
     */
    public void setSelectedFilterData(List<ProdFilterEntity.FilterDetail> list) {
        dataItems.clear();
        this.filterList = list;
        if (list != null && list.size() > 0) {
            this.setVisibility(VISIBLE);

            for (ProdFilterEntity.FilterDetail detail : list) {
                dataItems.add(new ListItem(0, detail.name));
                if (detail.list != null) {
                    for (BrandInfo brandInfo : detail.list) {
                        if (!TextUtils.isEmpty(brandInfo.name)) {
                            dataItems.add(new ListItem(1, brandInfo));
                        }
                    }
                }
            }
        } else {
            this.setVisibility(View.GONE);
            return;
        }

        filterResult_HLV.setAdapter(adapter);
        adapter.setmAdapterDataItemList(dataItems);
    }

    /**
     * Leaves filterList untouched and keeps entries with empty names. Headers appear at the first
     * detail of type 2 or 3, so types 2, 3, 2 put the third detail's entries after the category
     * ones.
     */
    public void setLiveSelectedFilterData(List<ProdFilterEntity.FilterDetail> list) {
        dataItems.clear();
        if (list == null || list.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);

        for (ProdFilterEntity.FilterDetail detail : list) {
            if (detail.type == 2) {
                if (!dataItems.contains(brandHeaderItem)) {
                    dataItems.add(brandHeaderItem);
                }
            }
            if (detail.type == 3) {
                if (!dataItems.contains(categoryHeaderItem)) {
                    dataItems.add(categoryHeaderItem);
                }
            }

            if (detail.list != null) {
                for (BrandInfo brandInfo : detail.list) {
                    dataItems.add(new ListItem(1, brandInfo));
                }
            }
        }

        adapter.setmAdapterDataItemList(dataItems);
    }

    @OnClick(R.id.tv_live_prod_filter_clear)
    public void resetFilter() {

        setVisibility(View.GONE);

        // BrandInfo rows are reset before the clear, since afterwards nothing is left to reach
        // them.
        for (ListItem item : dataItems) {
            if (item.getData() instanceof BrandInfo) {
                ((BrandInfo) item.getData()).resetStatus();
            }
        }

        dataItems.clear();
        adapter.setmAdapterDataItemList(dataItems);

        Intent intent = new Intent("ActionBrand_Filter_Changed");
        intent.putExtra("filter_view_from", viewFrom);
        LocalBroadcasts.send(intent);

        if (viewFrom == 2) {
            EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
            FilterTracker.trackClearFilter("seller_live");
        } else {
            SearchTracker.getInstance().trackFilterClear(pageType);
        }

        // filterList is null if only setLiveSelectedFilterData was used; the event then carries
        // null and onEventMainThread ignores it, while an emptied list hides the view.
        if (filterList != null)
            filterList.clear();
        FilterPanelEvent filterPanelEvent = new FilterPanelEvent();
        filterPanelEvent.filterList = this.filterList;
        EventBus.getDefault().post(filterPanelEvent);

        if (viewFrom != 2)
            EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
    }

    /**
     * Removes the first entry whose name matches, drops a detail left with no entries, and stops
     * after that one match even if the name repeats in later details.
     */
    class OnDeleteFilterBrandInfoListener implements FilterSelectedAdapter.OnDeleteFilterBrandInfoListener {

        @Override
        public void onDeleteFilterBrandInfo(BrandInfo Old) {
            if (FilterSelectedView.this.filterList != null && FilterSelectedView.this.filterList.size() > 0) {
                //清除更多筛选中的帅选项
                for (Iterator<ProdFilterEntity.FilterDetail> iterator = FilterSelectedView.this.filterList.iterator(); iterator.hasNext(); ) {
                    ProdFilterEntity.FilterDetail filterDetail = iterator.next();
                    boolean found = false;
                    if (filterDetail.list == null) continue;
                    for (Iterator<BrandInfo> bit = filterDetail.list.iterator(); bit.hasNext(); ) {
                        BrandInfo mBrandInfo = bit.next();
                        // Matching is by name, not identity; entries with a null name never match.
                        if (mBrandInfo.name != null && mBrandInfo.name.equals(Old.name)) {
                            bit.remove();
                            // Only entries with type 0 also post a PriceFilterEvent RESET.
                            if (mBrandInfo.type == 0) {
                                EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
                            }
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        if (filterDetail.list.size() == 0) {
                            iterator.remove();
                        }
                        break;
                    }
                }
            }

            // Posted even when nothing matched; with a list it returns to onEventMainThread and
            // rebuilds the rows.
            FilterPanelEvent filterPanelEvent = new FilterPanelEvent();
            filterPanelEvent.filterList = FilterSelectedView.this.filterList;
            EventBus.getDefault().post(filterPanelEvent);
        }
    }

    /**
     * EventBus calls this on the main thread by its name. A null list keeps the current rows.
     */
    public void onEventMainThread(FilterPanelEvent filterPanelEvent) {
        if (filterPanelEvent == null || filterPanelEvent.filterList == null) return;
        this.setSelectedFilterData(filterPanelEvent.filterList);
    }
}
