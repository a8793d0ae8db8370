/*
 * Shows the product list for the brand or category passed in the intent, with a side filter drawer
 * and a floating suspension bar that mirrors the sort and filter state. onCreate binds views,
 * registers on EventBus, builds the adapter and ProductListManager in initData, wires listeners,
 * then loads the first page. Filter changes arrive from the drawer, from broadcasts and from
 * SearchRefreshEvent. Each one updates the shared selectedFilters, brandKeyword or sort type, then
 * runs searchProducts, which syncs both filter views before sending the request. Scrolling drives
 * image loading, visibility of the suspension bar and the go-top button, and paging through the
 * load-more helper.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.base.SearchListenerAdapter;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.manager.ProductListManager;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.FilterPanelEvent;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentInfo;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRefreshEvent;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.common.search.views.BrandSuspensionView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌分类列表页<br/>
 * 
 */
public class BrandDetailActivity extends BaseActivity {

    @BindView(R.id.ptrgv_special_search_list)
    PullToRefreshListView list_LV;
    @BindView(R.id.search_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_include_twsm_title)
    TextView title_TV;
    @BindView(R.id.title_name)
    RelativeLayout title_name;
    @BindView(R.id.ymtll_special_search)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.sfcv_search_filter)
    SearchFilterContentView sfcvSearchFilter;

    @BindView(R.id.tbmv_community_header_message)
    ActionBarMoreView msgView;
    @BindView(R.id.gtiv_special_search)
    GoTopImageView gtivSpecialSearch;
    @BindView(R.id.cart_view)
    ShoppingCartView cartView;
    @BindView(R.id.suspensionView)
    BrandSuspensionView suspensionView;

    /**
     * One adapter instance is shared by the list and the ProductListManager, which fills it with
     * results.
     */
    private SearchResultAdapter searchAdapter;
    public BrandSimpleEntity brandEntity;
    /**
     * Holds the sort state as well: getSort().type is written by sort broadcasts and read back
     * into the suspension bar in syncFilterViews.
     */
    private ProductListManager searchController;
    private LoadMoreController loadMoreHelper;
    /**
     * Only the first request shows the full loading view. The flag is cleared on first success, so
     * after a failed first load each retry shows the loading view again.
     */
    private boolean firstLoad = true;
    /**
     * Filter groups sent with every search. confirmFilter, collectCheckedFilters and the drawer's
     * current selection replace the reference outright; the other paths clear it in place. After
     * confirmFilter it is the very list the drawer handed over, so a later clear() empties that
     * list too.
     */
    List<ProdFilterEntity.FilterDetail> selectedFilters = new ArrayList<>();
    public String pageType = "";
    /**
     * Category name that narrows searches. It is set from the category broadcast and reset to an
     * empty string when that choice is cancelled.
     */
    private String brandKeyword = "";

    int[] location = new int[2];
    /**
     * Stays -1 until the sort header row first appears at the top of the list; after that it holds
     * that row's adapter position for good.
     */
    int sortViewPosition = -1;
    boolean brandFilterChanged = false;
    /**
     * Listener handed to the ProductListManager. Only the two note-click callbacks act: each logs
     * the entry and opens a brand search with the keyword, passing data's string form or an empty
     * string when data is null.
     */
    public SearchFilterClickListener filterCallback = new SearchListenerAdapter() {

        @Override
        public void filterItemClick(int position, String name, int type) {
        }

        @Override
        public void relationalNotesViewClick(String keyword, boolean hasMore) {
            SearchTracker.getInstance().trackNoteEntry();
            String dataString = data == null ? "" : data.toString();
            SearchLauncher.openBrandSearchWithFlag(BrandDetailActivity.this, keyword, dataString, hasMore, false);
        }

        @Override
        public void relationalNotesViewClick(String relationTypeImageListText) {
            SearchTracker.getInstance().trackNoteEntry();
            String dataString = data == null ? "" : data.toString();
            SearchLauncher.openBrandSearchWithFlag(BrandDetailActivity.this, relationTypeImageListText, dataString, false, false);
        }

        @Override
        public void relationalKeywordClick(String keyword) {
        }

        @Override
        public void subCategoryClick(BrandSimpleEntity entity) {
        }

    };
    /**
     * Cached from the latest onScroll because onScrollStateChanged does not receive them, and the
     * idle handler needs the visible range.
     */
    private int firstVisibleItem, visibleItemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_search);
        // Binding must come first, because initData already uses sfcvSearchFilter, suspensionView
        // and list_LV.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive SearchRefreshEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initData();
        initViews();
        bindListeners();
        requestFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Precondition: the intent must carry a BrandSimpleEntity under brand_entity. Otherwise
        // brandEntity is null and the lines below throw.
        brandEntity = (BrandSimpleEntity) this.getIntent().getSerializableExtra("brand_entity");
        // Writes a static field on SearchController, so the keyword is shared with any other code
        // that reads it.
        SearchController.currentKeyword = SearchLauncher.getBrandSearchKeyword(brandEntity);
        // 埋点 - 进入品牌馆品类页
        pageType = brandEntity.assortmentType == 2 ? "classification_child_brand" : "classification_child";
        sfcvSearchFilter.setPageType(pageType);
        suspensionView.getSuspensionFilterView().setPageType(pageType);
        suspensionView.setTitleName(brandEntity.name);
        suspensionView.setInteractiveView(list_LV.getRefreshableView());
        beginPage(pageType, pageType);
        ClassificationLog.getInstance().trackIndexPageView(pageType);
        searchAdapter = new SearchResultAdapter(this);
        searchAdapter.setPageType(pageType);
        // Category mode is on for every assortment type except 2.
        searchAdapter.forCategory = brandEntity.assortmentType != 2;
        list_LV.setAdapter(searchAdapter);
        searchController = new ProductListManager(searchAdapter);
        searchController.setPageType(pageType);
        searchController.setKeyword(brandEntity.name);// 此处keyword设置为品牌名称
        searchController.setSuspensionView(suspensionView);
        searchController.setListener(filterCallback);
    }

    private void initViews() {
        title_TV.setText(brandEntity.name);
        cartView.setVisibility(View.VISIBLE);
        msgView.setActionItems(ActionBarMoreUtils.getCategoryList());
        initListView();
    }

    private void initListView() {
        // The load-more helper takes over the list's scroll listener, so scroll handling is
        // registered through setOnScrollListener rather than directly on the list.
        loadMoreHelper = new LoadViewManager(this, list_LV.getRefreshableView()).getLoadMorePresenter();
        list_LV.setAdapter(searchAdapter);
        list_LV.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_8));
        gtivSpecialSearch.setAbsListView(list_LV.getRefreshableView());
        // Pull gestures are turned off. Reloads come from retry, the login broadcast and filter
        // changes.
        list_LV.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void bindListeners() {
        loadingLayout.setOnRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });

        // Reaching the end of the list asks for the next page; whether more exist is decided in
        // loadNextPage.
        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        loadMoreHelper.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // When scrolling stops, image loading resumes and the rows now visible are
                    // logged using the range cached in onScroll.
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();

                        preloadImages(firstVisibleItem, visibleItemCount);

                        break;
                    // Image loading is paused during both finger scrolling and flings.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                BrandDetailActivity.this.firstVisibleItem = firstVisibleItem;
                BrandDetailActivity.this.visibleItemCount = visibleItemCount;
                // The sort header position must be updated before it is used in the visibility
                // test below.
                updateSortPosition(view, firstVisibleItem);
                if (!loadingLayout.isEmptyViewShowing()) {
                    // The bar shows once the sort header row has reached the top, or from row 4 on
                    // if that header was never seen. For example, with sortViewPosition 2,
                    // firstVisibleItem 2 shows it; with -1, rows 0 to 3 hide it. While the empty
                    // view shows, the bar stays visible.
                    suspensionView.setVisibility((sortViewPosition > -1 && firstVisibleItem >= sortViewPosition) || firstVisibleItem >= 4 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    suspensionView.setVisibility(View.VISIBLE);
                }
                // The go-top button appears as soon as the first row has scrolled out of the top.
                if (firstVisibleItem >= 1)
                    gtivSpecialSearch.show();
                else
                    gtivSpecialSearch.hide();
            }
        });

        list_LV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestFirstPage();
                // After reloading, the pull state and the load-more state are both reset.
                list_LV.onReset();
                loadMoreHelper.finishLoad();
            }
        });
        sfcvSearchFilter.setFilterInfoChangeListener(new SearchFilterContentView.OnFilterInfoChangeListener() {
            @Override
            public void resetFilter() {
                // A reset empties the current list in place and reloads with no filters.
                if (selectedFilters != null)
                    selectedFilters.clear();
                reloadData();
            }

            @Override
            public void confirmFilter(List<ProdFilterEntity.FilterDetail> selectedBrands) {
                selectedFilters = selectedBrands;
                reloadData();
            }
        });
    }

    private void updateSortPosition(AbsListView view, int firstVisibleItem) {
        // The test runs only while the position is unknown, and it checks only the topmost child.
        // The first scroll where a SearchSortView sits at the top, say at position 3, fixes
        // sortViewPosition at 3.
        if (sortViewPosition == -1 && view.getChildAt(0) instanceof SearchSortView) {
            sortViewPosition = firstVisibleItem;
        }
    }

    private void requestFirstPage() {
        if (firstLoad)
            loadingLayout.showLoading();
        // On success the first load is marked done, the loading view and title_name are hidden,
        // and the drawer is filled with the returned filterInfo. Any failure shows the retry view,
        // whether or not this is the first load.
        searchController.loadBrandAssortment(brandEntity, new LegacyCallback() {

            @Override
            public void onSuccess(Object t) {
                firstLoad = false;
                loadingLayout.hideAll();
                title_name.setVisibility(View.GONE);
                ProdAssortmentInfo searchResult = (ProdAssortmentInfo) t;
                sfcvSearchFilter.setFilterData(searchResult.filterInfo);
            }

            @Override
            public void onFailed(HttpError error) {
                loadingLayout.showRetry();
            }
        });
    }

    private void loadNextPage() {
        searchController.loadNextPage(new LegacyCallback() {

            @Override
            public void onSuccess(Object t) {
                ProdAssortmentInfo searchResult = (ProdAssortmentInfo) t;
                // A full page of 20 means more may follow. For example, 20 items keeps load-more
                // on and 13 turns it off.
                loadMoreHelper.setHasMore(searchResult.prodList.size() == 20);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
        });
    }

    @OnClick(R.id.iv_include_twsm_back)
    public void onClick() {
        finish();
    }

    @Override
    protected String[] getBroadcastActions() {
        // Each action listed here is dispatched to onBroadcastIntent.
        return new String[]{
                "Actionaction_search_filter_item_changed",
                "Actionaction_search_sort_condition_changed",
                "ActionUser_Login_Success",
                "ActionBrand_Filter_Changed",
                "Actionaction_search_filter_brand_category_changed",
                "Actionaction_search_cancel_filter_brand_category_changed"
        };
    }

    private void preloadImages(int firstVisibleItem, int visibleItemCount) {
        if (searchAdapter != null) {
            // The upper bound is capped at the adapter size. For example, with firstVisibleItem 5,
            // visibleItemCount 4 and 7 items, only rows 5 and 6 are visited. Each line row holds
            // two products, left and right, and both are logged.
            for (int i = firstVisibleItem; i < Math.min(firstVisibleItem + visibleItemCount, searchAdapter.getCount()); i++) {
                Object objData = searchAdapter.getItem(i).getData();
                if (objData instanceof SearchLineDataEntity) {
                    SearchLauncher.logSearchClick(((SearchLineDataEntity) objData).leftObject);
                    SearchLauncher.logSearchClick(((SearchLineDataEntity) objData).rightObject);
                }
            }
        }
    }

    @Override
    protected void onBroadcastIntent(String action, final Intent intent) {
        int type = 0;
        switch (action) {
            case "Actionaction_search_filter_item_changed":
                // This action is subscribed to but causes nothing here.
                break;
            case "Actionaction_search_sort_condition_changed": // 改变排序的方式，需要重新请求数据
                type = intent.getIntExtra("FILTER_TYPE_KEY", 0);
                // Type 3 opens the drawer and leaves the sort unchanged. Any other value, 0 when
                // the extra is absent, becomes the sort type and triggers a reload.
                if (type == 3) { // 表示条件筛选
                    setFilterDrawerOpen(true);
                } else {
                    searchController.getSort().type = type;
                    reloadData();
                }
                break;
            case "ActionUser_Login_Success":// 用户登录成功
                requestFirstPage();
                break;
            case "ActionBrand_Filter_Changed":// 品牌筛选
                // Rebuilds the selection from the isChecked flags on the current groups, then
                // searches with it.
                selectedFilters = collectCheckedFilters();
                reloadData();
                // 筛选参数中自定义无价格筛选，重置自定义价格
                if (!hasFilterType(4)) {
                    EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
                }
                break;
            case "Actionaction_search_filter_brand_category_changed":// 品类选择
                // Choosing a category drops all other filters and narrows by the category's name.
                // The intent must carry filter_brand, or brand.name throws. The panel event is
                // posted before the reload starts.
                if (selectedFilters != null)
                    selectedFilters.clear();
                brandFilterChanged = true;
                BrandSimpleEntity brand = (BrandSimpleEntity) intent.getSerializableExtra("filter_brand");
                suspensionView.setChoiceCategoryInListData(brand);
                brandKeyword = brand.name;
                EventBus.getDefault().post(new FilterPanelEvent());
                reloadData();
                break;
            case "Actionaction_search_cancel_filter_brand_category_changed":// 取消品类选择
                if (selectedFilters != null)
                    selectedFilters.clear();
                BrandSimpleEntity defaultBrand = (BrandSimpleEntity) intent.getSerializableExtra("filter_brand");
                suspensionView.setChoiceCategoryInListData(defaultBrand);
                // Cancelling clears the category narrowing but, like a selection, also drops other
                // filters and reloads.
                brandKeyword = "";
                brandFilterChanged = true;
                EventBus.getDefault().post(new FilterPanelEvent());
                reloadData();
                break;
        }
    }

    /**
     * Order matters: loading shows, the drawer opens or closes, both filter views are synced to
     * the state about to be sent, then the request goes out. needFilterList is true only from
     * SearchRefreshEvent, which keeps the drawer open; every other caller closes it. On success
     * the drawer gets fresh filterInfo when present and the list jumps to the top; on failure the
     * error message is toasted.
     */
    private void searchProducts(final boolean needFilterList) {
        showLoading();
        setFilterDrawerOpen(needFilterList);
        syncFilterViews();
        searchController.searchProducts(selectedFilters, brandKeyword, new LegacyCallback() {

            @Override
            public void onSuccess(Object t) {
                cancelLoading();
                ProdAssortmentInfo searchResult = (ProdAssortmentInfo) t;
                if (searchResult != null && searchResult.filterInfo != null) {
                    sfcvSearchFilter.setFilterData(searchResult.filterInfo);
                }
                // 刷新成功之后，列表置顶
                list_LV.getRefreshableView().setSelection(0);
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void reloadData() {
        searchProducts(false);
    }

    private void syncFilterViews() {
        // Pushes the same selection and sort type into the drawer and the suspension bar so both
        // show what the request will use.
        sfcvSearchFilter.setSelectBrandList(selectedFilters);
        suspensionView.getSuspensionFilterView().applyFilterList(selectedFilters);
        suspensionView.getSuspensionFilterView().setSelectedSortType(searchController.getSort().type);
    }

    /**
     * 收集选中的筛选项
     */
    private List<ProdFilterEntity.FilterDetail> collectCheckedFilters() {
        // Builds a new list that keeps each group's type and name but only its checked BrandInfo
        // entries; the entries are the same objects, not copies. For example, a group with 3 items
        // and 1 checked becomes a group of 1, and a group with none checked is dropped. With no
        // groups the result is empty.
        List<ProdFilterEntity.FilterDetail> checkedFilters = new ArrayList<>();
        if (selectedFilters != null && selectedFilters.size() > 0) {
            for (ProdFilterEntity.FilterDetail details : selectedFilters) {
                ProdFilterEntity.FilterDetail filterDetail = new ProdFilterEntity.FilterDetail();
                filterDetail.type = details.type;
                filterDetail.name = details.name;
                for (BrandInfo brandInfo : details.list) {
                    if (brandInfo.isChecked) {
                        filterDetail.list.add(brandInfo);
                    }
                }
                if (filterDetail.list.size() > 0) {
                    checkedFilters.add(filterDetail);
                }
            }
        }
        return checkedFilters;
    }

    private boolean hasFilterType(int filterType) {
        boolean result = false;
        // Linear scan of the current groups that stops at the first match; an empty list gives
        // false.
        for (ProdFilterEntity.FilterDetail filter : selectedFilters) {
            if (filterType == filter.type) {
                result = true;
                break;
            }

        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // 首先判断抽屉是否展开
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 按当前选中的筛选条件重新搜索
     *
     * @param searchRefreshEvent
     */
    public void onEventMainThread(SearchRefreshEvent searchRefreshEvent) {
        // Takes the drawer's own current selection as the new filters, then searches with the
        // drawer kept open. EventBus delivers this on the main thread.
        selectedFilters = sfcvSearchFilter.getCurrentSelectedFilters();
        searchProducts(true);
        // 筛选参数中自定义无价格筛选，重置自定义价格
        if (!hasFilterType(4)) {
            EventBus.getDefault().post(new PriceFilterEvent(PriceFilterEvent.RESET));
        }

    }

    /**
     * The filter drawer sits at the END edge; the same edge is used here and in onBackPressed.
     */
    public void setFilterDrawerOpen(boolean isOpen) {
        if (isOpen) {
            drawerLayout.openDrawer(Gravity.END);

        } else {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

}
