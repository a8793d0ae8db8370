/*
 * Filter panel that shows FilterDetail groups in a RecyclerView. Data and selection state pass
 * through a FilterPanelManager, which holds the SearchFilterPanelAdapter. The reset and confirm
 * buttons ask the manager to clear or read the selection and then notify an optional listener.
 * initViews must finish before any setter runs, because the setters use the manager and the list
 * it creates there.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.adapter.SearchFilterPanelAdapter;
import com.mimevio.shop.reconstract.common.search.manager.FilterPanelManager;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterPanelView extends YMTLinearLayout {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_live_prod_filter_action_reset)
    TextView tvReset;
    @BindView(R.id.v_live_prod_filter_action)
    View vLiveProdFilterAction;
    @BindView(R.id.tv_live_prod_filter_action_confirm)
    TextView tvComfirm;
    @BindView(R.id.rl_filter_content_bottom_operation)
    RelativeLayout rlFilterContentBottomOperation;

    /**
     * adapter, items and filterManager are all created in initViews. The manager wraps this same
     * adapter, so view updates go through it.
     */
    private SearchFilterPanelAdapter adapter;
    private List<ListItem> items;
    private List<FilterDetail> filterList;
    private FilterPanelManager filterManager;
    /**
     * May be null. Both click handlers check it before calling.
     */
    OnFilterInfoChangeListener listener;

    public SearchFilterPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter must exist before FilterPanelManager is built around it, and the buttons must be
     * bound before setupListeners attaches to them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        this.contentView = inflate(this.mContext, R.layout.include_search_filter_panel_layout,this);
        ButterKnife.bind(this);
        this.adapter = new SearchFilterPanelAdapter(this.mContext);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.recyclerView.setAdapter(this.adapter);
        this.items = new ArrayList<ListItem>();
        this.filterManager = new FilterPanelManager(adapter);
        setupListeners();
    }

    private void setupListeners(){
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is cleared before the listener is told, so a listener that reads the
                // state sees it already reset.
                filterManager.resetFilters();
                if(listener != null){
                    listener.resetFilter();
                }
            }
        });

        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(listener != null){
                   // The selection is read at click time. Without a listener, confirm does nothing
                   // at all.
                   listener.confirmFilter(filterManager.getSelectedFilters());
               }
            }
        });
    }

    /**
     * The list is stored and handed to the manager, which fills the adapter.
     */
    public void setFilterData(List<FilterDetail> data) {
        items.clear();
        filterList = data;
        filterManager.setFilterDetails(filterList);
    }

    /**
     * The selection is delegated entirely to the manager, with no local copy kept.
     */
    public void setSelectBrandList(List<FilterDetail> selectedBrands) {
        filterManager.setSelectedFilters(selectedBrands);
    }

    public void setFilterInfoChangeListener(OnFilterInfoChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Same shape as SearchFilterContentView.OnFilterInfoChangeListener, but a separate type, so
     * one implementation cannot be passed to both views.
     */
    public interface OnFilterInfoChangeListener {
        void confirmFilter(List<FilterDetail> checkList);
        void resetFilter();
    }
}
