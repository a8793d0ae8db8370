package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView.OnFilterInfoChangeListener;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;
import com.mimevio.shop.reconstract.live.adapter.ProductFilterAdapter;
import com.mimevio.shop.reconstract.live.manager.FilterTracker;
import com.mimevio.shop.reconstract.live.manager.LiveRequestManager;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.FilterLiveParameter;
import com.mimevio.shop.reconstract.live.model.LiveFilterDataResult;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter drawer for the live list. Both full data and selection are cached per live area id.
 */
public class LiveFilterContentView extends YMTLinearLayout {

    @BindView(R.id.lv_filter_content)
    ListView container_LV;
    @BindView(R.id.sb_show_only_followed)
    SwitchButton showOnlyFoller_SB;

    private ProductFilterAdapter adapter;
    private List<ListItem> items = new ArrayList<>();//用于在adapter布局中显示的items

    private SparseArray<List<FilterDetail>> allFilterData = new SparseArray<>();//全部的筛选结果map<areaId,filterList>
    private SparseArray<List<FilterDetail>> selectedFilterData = new SparseArray<>();//选中的筛选结果map<areaId,filterList>

    OnFilterInfoChangeListener filterInfoListener;//筛选变化监听器

    /**
     * -1 until setCurAreaId runs, so anything stored before that goes under key -1.
     */
    private int areaId = -1;//当前选中的直播地区id
    private FilterLiveParameter filterParameter = new FilterLiveParameter();

    public LiveFilterContentView(Context context) {
        super(context);
    }

    public LiveFilterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.layout_live_filter_content, this);
        ButterKnife.bind(this);
        adapter = new ProductFilterAdapter(mContext);
        adapter.setViewFrom(1);
        container_LV.setAdapter(adapter);

        //设置自身宽度为屏幕宽度的80%
        LinearLayout.LayoutParams selfParams = new LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.8), LayoutParams.MATCH_PARENT);
        setLayoutParams(selfParams);
    }

    public void setFilterInfoChangeListener(OnFilterInfoChangeListener filterInfoListener) {
        this.filterInfoListener = filterInfoListener;
    }

    //设置当前直播地区
    public void setCurAreaId(int areaId) {
        this.areaId = areaId;

        // Runs even with nothing cached: items are cleared, null is stored, and the adapter keeps
        // its old list until a response arrives.
        setFilterData(getCurAllFilterDatas());

        // Only an area with no cached data is fetched. Cached areas are not refreshed here.
        if (getCurAllFilterDatas() == null) {
            requestFilterData(null);
        }
    }

    @OnClick(R.id.tv_live_prod_filter_action_reset)
    public void resetStatus() {
        adapter.clearAllFilters();

        if (filterInfoListener != null) {
            filterInfoListener.resetFilter();
        }

        FilterTracker.trackResetFilter("live_list_2");
    }

    @OnClick(R.id.tv_live_prod_filter_action_confirm)
    public void confirmFilter() {
        // The typed price range becomes the price group's typed entry.
        EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.CONFIRM));

        if (adapter.getCheckedFilters() != null && adapter.getCheckedFilters().size() > 0) {
            // An empty confirm clears the stored selection for this area.
            selectedFilterData.put(areaId, adapter.getCheckedFilters());
            if (filterInfoListener != null) {
                filterInfoListener.confirmFilter(adapter.getCheckedFilters());
            }
        } else {
            selectedFilterData.remove(areaId);
            if (filterInfoListener != null) {
                filterInfoListener.confirmFilter(null);
            }
        }

        FilterTracker.trackConfirmFilter("live_list_2");
    }

    //获取当前区域id中被选中的筛选结果
    public List<FilterDetail> getCurSelectedFilterList() {
        // Null for an area that has never been selected in.
        return selectedFilterData.get(areaId, null);
    }

    //获取当前区域id中全部的筛选结果
    public List<FilterDetail> getCurAllFilterDatas() {
        return allFilterData.get(areaId, null);
    }

    //需要首先手动调用setCurAreaId设置区域id
    public void reloadFilterData(BaseCallback callback) {

        // Saved first, possibly empty, because requestFilterData sends this area's selection with
        // the request.
        selectedFilterData.put(areaId, adapter.getCheckedFilters());

        requestFilterData(callback);

    }

    public void requestFilterData(final BaseCallback callback) {
        filterParameter = new FilterLiveParameter();

        filterParameter.areaid = areaId;
        filterParameter.setFilterList(getCurSelectedFilterList());
        final int requestAreaId = areaId;

        LiveRequestManager.getInstance().fetchLiveFilterData(filterParameter, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);

                // A result for an area that is no longer current is dropped.
                if (requestAreaId == areaId) {
                    setFilterData(((LiveFilterDataResult) result).filterInfo);
                }

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);

                if (callback != null) {
                    // The caller's onSuccess runs on failure too, so the callback only signals
                    // completion.
                    callback.onSuccess(null);
                }
            }
        });
    }

    //设置当前区域的全部筛选数据并刷新列表
    private void setFilterData(List<FilterDetail> filterResults) {

        items.clear();
        // Cached before the blank input item is appended below, so the cached lists include that
        // item.
        this.allFilterData.put(areaId, filterResults);

        //根据选中的情况，给所有的筛选条件增加上是否选中的标记
        markSelectedBrands(filterResults);

        if (filterResults != null && filterResults.size() > 0) {
            for (FilterDetail filter : filterResults) {
                //类型4的分类追加一个自定义输入的品牌项
                if (filter.type == 4) {
                    BrandInfo inputBrand = new BrandInfo(4, "");
                    inputBrand.isInputType = true;
                    // The cached list of an area is shown again: it keeps its one typed entry. A new
                    // list gets the typed range that was chosen.
                    if (filter.list.isEmpty() || !filter.list.get(filter.list.size() - 1).isInputType)
                        filter.list.add(typedPrice(inputBrand));
                    items.add(new ListItem(1, filter));
                }
                else {
                    items.add(new ListItem(0, filter));
                }
            }

            adapter.setmAdapterDataItemList(items);

            // Re-read so the stored selection matches the marks applied above.
            selectedFilterData.put(areaId, adapter.getCheckedFilters());
        }
    }

    //根据之前选中的结果重新设置筛选项的状态
    private void markSelectedBrands(List<FilterDetail> filterResults) {
        // With no saved selection, the flags that came with the data are left as they are.
        if (selectedFilterData.get(areaId) == null || selectedFilterData.get(areaId).size() == 0) {
            //如果已选中的列表为null或者长度为0，那么没有选中的筛选,filterResults不用做处理
        } else {
            if (filterResults == null) {
                return;
            }
            for (FilterDetail filterDetail : filterResults) {//遍历全部标签
                if (filterDetail.list != null && filterDetail.list.size() > 0) {//仅当具有内层筛选列表时才更新选中状态
                    // The flag resets for each group. Only items after a checked "all" item are
                    // disabled. For [A, All, B] with All checked, B is disabled.
                    boolean isAllCategoryChecked = false;
                    for (BrandInfo brandInfo : filterDetail.list) {//遍历内层列表

                        //已选中的项
                        if (isBrandChecked(filterDetail.id, brandInfo.id)) {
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
            }

        }
    }

    //已选中的自定义输入价格，没有时用空的输入项
    private BrandInfo typedPrice(BrandInfo blank) {
        for (FilterDetail filter : selectedFilterData.get(areaId, new ArrayList<FilterDetail>())) {
            for (BrandInfo brandInfo : filter.list) {
                if (brandInfo.isInputType && brandInfo.isChecked) {
                    return brandInfo;
                }
            }
        }
        return blank;
    }

    //这个品牌是否存在于已选结果中
    private boolean isBrandChecked(int filterId, String brandId) {

        // Any brand in the saved group counts, whether or not it is marked checked. The typed
        // price entry has no id and matches the saved typed entry.
        for (FilterDetail filter : selectedFilterData.get(areaId)) {
            if (filterId == filter.id) {
                if (filter.list != null && filter.list.size() > 0) {
                    for (BrandInfo brandInfo : filter.list) {
                        if (TextUtils.equals(brandId, brandInfo.id)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
