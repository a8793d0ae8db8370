package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.LiveDetailAdapter;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * Sort and filter bar for the live detail list. It reports clicks by code and shows the current
 * sort and filters.
 */
public class LiveDetailSortView extends YMTLinearLayout {

    LiveDetailAdapter.FilterClickListener filterClickListener;

    @BindView(R.id.v_live_detail_filter_divider)
    View filterDivider_V;
    @BindView(R.id.tv_live_detail_filter_composite)
    TextView filterComposite_TV;
    @BindView(R.id.tv_live_detail_filter_hot)
    TextView filterSellHot_TV;
    @BindView(R.id.ll_live_detail_flter_more)
    View filterMore_V;
    @BindView(R.id.fsv_live_detail_filter_result)
    FilterSelectedView filterSelected_FSV;

    /**
     * setSelectedSortType handles 0, 1 and 3. Clicks send 1, 3, or -1 for the more button.
     */
    public int sortType = 0;//选中的排序方式，0为无排序

    public LiveDetailSortView(Context context) {
        super(context);
    }

    public LiveDetailSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterClickListener(LiveDetailAdapter.FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Only hides the divider. Passing false never shows it again.
     */
    public void setIsSticky(boolean isSticky) {
        if (isSticky) {
            filterDivider_V.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_live_detail_sort, this);
        ButterKnife.bind(this);
        // Same value as the filter drawer on the live detail page.
        filterSelected_FSV.setViewFrom(2);
    }

    @OnClick({R.id.tv_live_detail_filter_composite, R.id.tv_live_detail_filter_hot, R.id.ll_live_detail_flter_more})
    public void filterClicked(View view) {
        // The click is logged even when no listener is set.
        switch (view.getId()) {
            case R.id.tv_live_detail_filter_composite:
                if (filterClickListener != null) {
                    filterClickListener.filterClicked(1);
                }
                EventLogger.logClick("default_sequence", null, "seller_live");
                break;
            case R.id.tv_live_detail_filter_hot:
                if (filterClickListener != null) {
                    filterClickListener.filterClicked(3);
                }
                EventLogger.logClick("hot_sequence", null, "seller_live");
                break;
            case R.id.ll_live_detail_flter_more:
                if (filterClickListener != null) {
                    filterClickListener.filterClicked(-1);
                }
                EventLogger.logClick("tab_filter", null, "seller_live");
                break;
        }
    }

    public void showSelectedFilters(List<FilterDetail> selectedFilters) {
        // Null or empty hides the selected-filter strip.
        if (selectedFilters == null || selectedFilters.size() == 0) {
            filterSelected_FSV.setVisibility(GONE);
        } else {
            filterSelected_FSV.setVisibility(VISIBLE);
            filterSelected_FSV.setSelectedFilterData(selectedFilters);
        }
    }

    /**
     * 设置匹配选中的sort方式
     */
    public void setSelectedSortType(int sortType) {

        // Stored before the switch, so any other value is kept but leaves both highlights
        // unchanged.
        this.sortType = sortType;

        switch (sortType) {
            case 0://无排序
                filterComposite_TV.setSelected(false);
                filterSellHot_TV.setSelected(false);
                break;
            case 1://综合
                filterComposite_TV.setSelected(true);
                filterSellHot_TV.setSelected(false);
                break;
            case 3://热销
                filterComposite_TV.setSelected(false);
                filterSellHot_TV.setSelected(true);
                break;
        }
    }
}
