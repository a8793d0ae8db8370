package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView.OnFilterInfoChangeListener;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.live.adapter.ProductFilterAdapter;
import com.mimevio.shop.reconstract.live.manager.FilterTracker;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情筛选界面容器
 */

public class LiveDetailFilterContentView extends YMTLinearLayout {

    /**
     * Filter drawer for the live detail page. It keeps the selection in selectedFilters between
     * loads and reapplies it to fresh data.
     */
    @BindView(R.id.lv_filter_content)
    ListView container_LV;

    private ProductFilterAdapter adapter;
    private List<ListItem> items = new ArrayList<>();//用于在adapter布局中显示的items
    private List<FilterDetail> selectedFilters = new ArrayList<FilterDetail>();//选中的筛选结果list
    private List<FilterDetail> allFilters = new ArrayList<FilterDetail>();//全部的筛选结果list
    OnFilterInfoChangeListener filterInfoListener;//筛选变化监听器

    public LiveDetailFilterContentView(Context context) {
        super(context);
    }

    public LiveDetailFilterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.layout_search_prod_filter_content, this);
        ButterKnife.bind(this);
        adapter = new ProductFilterAdapter(mContext);
        // This drawer uses 2, whereas LiveFilterContentView uses 1.
        adapter.setViewFrom(2);
        container_LV.setAdapter(adapter);

        //设置自身宽度为屏幕宽度的80%
        LinearLayout.LayoutParams selfParams = new LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.8), LayoutParams.MATCH_PARENT);
        // For example, a 1080 px wide screen gives 864 px. The cast truncates any fraction.
        setLayoutParams(selfParams);
    }

    public void setFilterInfoChangeListener(OnFilterInfoChangeListener filterInfoListener) {
        this.filterInfoListener = filterInfoListener;
    }

    @OnClick(R.id.tv_live_prod_filter_action_reset)
    public void resetStatus() {
        adapter.clearAllFilters();

        if (filterInfoListener != null) {
            filterInfoListener.resetFilter();
        }

        FilterTracker.trackResetFilter("seller_live");
    }

    @OnClick(R.id.tv_live_prod_filter_action_confirm)
    public void confirmFilter() {

        // Posted on every confirm, before the listener runs, even when nothing is selected.
        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.CONFIRM));

        // With an empty selection the previous selectedFilters is kept, and the listener gets null
        // instead of an empty list.
        if (adapter.getCheckedFilters() != null && adapter.getCheckedFilters().size() > 0) {
            selectedFilters = adapter.getCheckedFilters();
            if (filterInfoListener != null) {
                //类型4的分类中若选中了自定义输入的品牌，则移除该分类列表中的第二项
                filterInfoListener.confirmFilter(trimInputBrands(adapter.getCheckedFilters()));
            }
        } else {
            if (filterInfoListener != null) {
                filterInfoListener.confirmFilter(null);
            }
        }

        FilterTracker.trackConfirmFilter("seller_live");
    }

    /**
     * Returns the last synced or confirmed list, not the adapter's live state.
     */
    public List<FilterDetail> getCurSelectedFilterList() {
        return selectedFilters;
    }

    public void syncSelectedFilters() {
        selectedFilters = adapter.getCheckedFilters();
    }

    public void setSelectedFilters(List<FilterDetail> selected) {
        this.selectedFilters = selected;
    }

    public void setAllFilterData(List<FilterDetail> allData) {

        // On null or empty data the adapter is not given new items and selectedFilters stays as it
        // was.
        items.clear();
        this.allFilters = allData;

        //根据选中的情况，给所有的筛选条件增加上是否选中的标记
        applyCheckedStatus(allData);

        if (allData != null && allData.size() > 0) {
            for (FilterDetail filter : allData) {
                //类型4的分类追加一个自定义输入的品牌项
                if (filter.type == 4) {
                    BrandInfo inputBrand = new BrandInfo(4, "");
                    inputBrand.isInputType = true;
                    // This mutates the caller's list. The type-4 list must be non-null here.
                    filter.list.add(inputBrand);
                    items.add(new ListItem(1, filter));
                }
                //其他分类正常显示
                else {
                    items.add(new ListItem(0, filter));
                }
            }

            adapter.setmAdapterDataItemList(items);

            // Re-read so selectedFilters matches the marks just applied.
            selectedFilters = adapter.getCheckedFilters();
        }
    }

    //将已选中的结果更新到最新的allData中
    private void applyCheckedStatus(List<FilterDetail> allData) {
        if (selectedFilters == null || selectedFilters.size() == 0 || allData == null) {
            //如果已选中的列表为null或者长度为0，那么没有选中的筛选,allData不用做处理
        } else {
            for (FilterDetail filterDetail : allData) {//遍历全部标签
                if (filterDetail.list != null && filterDetail.list.size() > 0) {//仅当具有内层筛选列表时才更新选中状态
                    // The flag resets for each group and only affects items after the checked
                    // "all" item. For [A, All, B] with All checked, A keeps its state and B is
                    // disabled.
                    boolean isAllCategoryChecked = false;
                    for (BrandInfo brandInfo : filterDetail.list) {//遍历内层列表

                        //已选中的项
                        if (isBrandChecked(filterDetail.id, brandInfo.id)) {
                            // Checked items keep their current enabled flag.
                            brandInfo.resetStatus(true, brandInfo.isEnable);
                            //选中了全部时，之后未选中的项置为不可用
                            if (brandInfo.isAllCategory()) {
                                isAllCategoryChecked = true;
                            }
                        }
                        //未选中的项
                        else {
                            brandInfo.resetStatus(false, !isAllCategoryChecked);
                        }
                    }
                }

                //类型4的分类补回已选中的自定义输入品牌
                if (filterDetail.type == 4) {
                    // The same object from selectedFilters is added, so both lists share it. Only
                    // the first checked input brand found is used.
                    if (getCheckedInputBrand() != null && filterDetail.list != null) {
                        filterDetail.list.add(getCheckedInputBrand());
                    }
                }
            }

        }
    }

    //这个品牌是否存在于已选状态中
    private boolean isBrandChecked(int filterId, String brandId) {

        for (FilterDetail filter : selectedFilters) {
            if (filterId == filter.id) {
                if (filter.list != null && filter.list.size() > 0) {
                    for (BrandInfo brandInfo : filter.list) {
                        // brandId must be non-null. A brand counts only if it is checked in the
                        // group with the same id.
                        if (brandInfo.isChecked && (brandId.equals(brandInfo.id))) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    //获取选中的自定义的品牌
    private BrandInfo getCheckedInputBrand() {
        for (FilterDetail filter : selectedFilters) {
            if (filter.type == 4 && filter.list != null) {
                for (BrandInfo brand : filter.list) {
                    if (brand.isInputType && brand.isChecked) {
                        return brand;
                    }
                }
            }
        }
        return null;
    }

    //类型4的分类中若选中了自定义输入的品牌，移除该分类列表中的第二项，只处理第一个这样的分类
    private List<FilterDetail> trimInputBrands(List<FilterDetail> selectedDatas) {
        // This edits the given lists in place. It always removes index 1, whatever that item is.
        // Returning right after the removal keeps the for-each loop from touching the changed
        // list. For [X, Y, Input(checked)] the result is [X, Input].
        for (FilterDetail filter : selectedDatas) {
            if (filter.type == 4 && filter.list != null && filter.list.size() > 1) {
                for (BrandInfo brandInfo : filter.list) {
                    if (brandInfo.isInputType && brandInfo.isChecked) {
                        filter.list.remove(1);
                        return selectedDatas;
                    }
                }
            }
        }
        return selectedDatas;
    }
}
