/*
 * Filter panel backed by a ListView and a ProductFilterAdapter. setFilterData wraps each
 * FilterDetail as a list row, giving type-4 groups an extra input entry. setSelectBrandList marks
 * brands as checked or unchecked to match a given selection, and the reset and confirm buttons
 * report to an optional listener, post FilterPanelEvent and PriceFilterEvent on the default
 * EventBus, and log through SearchTracker. The view also subscribes to the bus: FilterPanelEvent
 * and SearchRefreshEvent update selectedBrands, which setFilterData reapplies whenever new data
 * arrives. Registration lasts while the view is attached and is removed on detach.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.FilterPanelEvent;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.common.search.model.SearchRefreshEvent;
import com.mimevio.shop.reconstract.live.adapter.ProductFilterAdapter;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选 Content View 
 *
 */
public class SearchFilterContentView extends YMTLinearLayout {


    public SearchFilterContentView(Context context) {
        super(context);
    }

    public SearchFilterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.lv_filter_content)
    ListView container_LV;

    /**
     * Created in initViews, so setPageType and confirmFilter need initViews to have run first.
     */
    private ProductFilterAdapter adapter;

    private OnFilterInfoChangeListener listener;

    /**
     * The last list given to setFilterData. setSelectBrandList changes the check flags of the
     * BrandInfo objects inside it in place.
     */
    private List<ProdFilterEntity.FilterDetail> filterList;

    private String pageType;

    public interface OnFilterInfoChangeListener {
        void confirmFilter(List<ProdFilterEntity.FilterDetail> checkList);
        void resetFilter();
    }

    /**
     * Reused across calls: it is cleared and refilled on every setFilterData call.
     */
    private List<ListItem> items = new ArrayList<ListItem>();
    /**
     * The last known selection, taken from bus events. It is reapplied when new filter data
     * arrives and cleared by reset.
     */
    private List<FilterDetail> selectedBrands;

    /**
     * View type 3 and the page type are passed to the adapter, which decides how rows are drawn.
     */
    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.layout_search_prod_filter_content, this);
        ButterKnife.bind(this);

        adapter = new ProductFilterAdapter(mContext);
        adapter.setViewFrom(3);
        container_LV.setAdapter(adapter);

        // Registration happens here and again on each attach; it is undone on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice when attach follows the registration made in
        // initViews.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setPageType(String type){
        this.pageType = type;
        adapter.setPageType(type);
    }

    /**
     * 设置过滤信息变化listener
     * @param listener OnFilterInfoChangeListener
     */
    public void setFilterInfoChangeListener(OnFilterInfoChangeListener listener){
        this.listener = listener;
    }

    /**
     * 过滤信息
     * @param filterList
     */
    public void setFilterData(List<ProdFilterEntity.FilterDetail> filterList){
        items.clear();
        this.filterList = filterList;
        if(filterList == null || filterList.size() <= 0){
            return;
        }
        for(FilterDetail detail: filterList){
            if(detail.type == 4){
                BrandInfo brandInfo = new BrandInfo(4,"");
                brandInfo.isInputType = true;
                detail.list.add(brandInfo);
                ListItem item = new ListItem(1,detail);
                items.add(item);
            }else{
                ListItem item = new ListItem(0,detail);
                items.add(item);
            }
        }
        adapter.setmAdapterDataItemList(items);
        // Reapplies the remembered selection, so a data reload keeps the user's checks.
        if(selectedBrands != null){
            setSelectBrandList(selectedBrands);
        }
    }

    /**
     *
     * 重置
     */
    @OnClick(R.id.tv_live_prod_filter_action_reset)
    public void resetStatus(){
        // Clears the shared selection list in place. Anything else holding that same list sees it
        // emptied.
        if(selectedBrands != null){
            selectedBrands.clear();
        }
        adapter.clearAllFilters();
        if(listener != null){
            listener.resetFilter();
        }
        // A null filterList tells other bus subscribers the filters were reset. This view's own
        // handler ignores null lists, so selectedBrands is left as the cleared list.
        FilterPanelEvent event = new FilterPanelEvent();
        event.filterList = null;
        EventBus.getDefault().post(event);
        SearchTracker.getInstance().trackFilterReset(pageType);
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_live_prod_filter_action_confirm)
    public void confirmFilter(){
        // The price event is posted before the filter event.
        PriceFilterEvent priceFilterEvent = new PriceFilterEvent(PriceFilterEvent.CONFIRM);
        EventBus.getDefault().post(priceFilterEvent);
        FilterPanelEvent event = new FilterPanelEvent();
        // An empty selection is reported as null both to the listener and in the event, never as
        // an empty list.
        if(adapter.getCheckedFilters() == null || adapter.getCheckedFilters().size() <= 0){
            event.filterList = null;
            if(listener != null){
                listener.confirmFilter(null);
            }
        }else{
            List<FilterDetail> selectedList = adapter.getCheckedFilters();
            event.filterList = selectedList;
            if(listener != null){
                listener.confirmFilter(selectedList);
            }
        }

        EventBus.getDefault().post(event);
        SearchTracker.getInstance().trackFilterConfirm(pageType);
    }

    /**
     * 设置filter list 的默认选中状态
     * @param selectedBrands 选中的品牌列表
     */
    public void setSelectBrandList(List<FilterDetail> selectedBrands) {
        // With no selection, every brand in every group is unchecked. Otherwise, for each selected
        // group the first filter group of the same type is found, and each of its brands is
        // checked only if the selected group's list contains an equal BrandInfo. For example, if
        // the selection is type 4 with [A] and the filter list is type 4 with [A, B], then A is
        // checked and B is unchecked. Groups whose type is absent from the selection keep their
        // current checks.
        if(null == selectedBrands || selectedBrands.size() == 0) {
            if(null != filterList && !filterList.isEmpty()) {
                for(FilterDetail detail: filterList) {
                    if(null != detail && null != detail.list && !detail.list.isEmpty()) {
                        for (BrandInfo brand : detail.list) {
                            if(null != brand) {
                                brand.isChecked = false;
                            }
                        }
                    }
                }
            }

        }else {
            for(FilterDetail selectDetail : selectedBrands) {
                if(null != selectDetail && null != selectDetail.list && !selectDetail.list.isEmpty() && null != filterList && !filterList.isEmpty()) {
                    for(FilterDetail detail : filterList) {
                        if(null !=detail && null != detail.list && !detail.list.isEmpty() && detail.type == selectDetail.type) {
                            for(BrandInfo brand : detail.list) {
                                if(null !=brand) {
                                    brand.isChecked = selectDetail.list.contains(brand);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null only before initViews has created the adapter.
     */
    public List<FilterDetail> getCurrentSelectedFilters(){
        if(adapter != null){
            return adapter.getCheckedFilters();
        }else{
            return null;
        }

    }

    /**
     * Events with a null list (posted on reset) are ignored, so only a non-empty confirmation
     * replaces the remembered selection.
     */
    public void onEventMainThread(FilterPanelEvent event){
      if(event != null){
          if(event.filterList != null){
              selectedBrands = event.filterList;
          }
      }
    }

    /**
     * Takes a snapshot of the adapter's current checks at refresh time, so the next setFilterData
     * can restore them.
     */
    public void onEventMainThread(SearchRefreshEvent refreshEvent){
        selectedBrands = adapter.getCheckedFilters();
    }


}
