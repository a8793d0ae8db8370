/*
 * Shows one kind of search result in a pull-to-refresh grid and leaves all data loading to a
 * SearchController. onCreate builds the controller and adapter, and onCreateView then gives that
 * controller the header, sticky filter, loading layout and grid, so the two must run in that
 * order. Callers store a type and keyword with setSearchTypeAndKeyword and then call loadResult.
 * Pull-to-refresh, load-more and login broadcasts reuse that stored pair. Scroll callbacks toggle
 * a sticky copy of the header's filter bar and send exposure logs for visible items once scrolling
 * stops.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapter;
import com.mimevio.shop.reconstract.common.search.listener.SearchPageJumper;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchHeaderView;
import com.mimevio.shop.reconstract.mine.views.PullToRefreshGridViewWithFooterAndHeader;
import com.mimevio.shop.reconstract.widgets.gridview.GridViewWithHeaderAndFooter;
import com.mimevio.shop.reconstract.ylog.SearchNativePoint;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreHandler;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 *
 * 搜索结果统一页面管理，商品，笔记，热门店铺，跨境优惠商品
 *
 */
public class SearchResultNewFragment extends BaseFragment {

    @InjectView(R.id.ptrgv_search_list)
    PullToRefreshGridViewWithFooterAndHeader search_PTRGV;

    @InjectView(R.id.ymtll_search_result)
    YMTLoadingLayout loadingLayout;

    @InjectView(R.id.sfv_search_filter_view)
    SearchFilterView stickyView;

    SearchAdapter mSearchAdapter;

    SearchController mSearchController;

    SearchHeaderView headerView;

    LoadViewDispenser loadViewDispenser;

    LoadMoreEvents loadMoreEvents;

    /**
     * 0 means no type is set, and loadResult does nothing while it is 0. setSearchTypeAndKeyword
     * names a log page only for 1 to 3.
     */
    private int view_type = 0; // 1 - 跨境优惠商品搜索  2- 笔记搜索结果  3 - 热门店铺搜索

    /**
     * Last positions seen by onScroll, kept because the idle callback receives no positions but
     * still has to log what is on screen.
     */
    private int _firstVisibleItem;

    private int _visibleItemCount;

    /**
     * Null until set, then emptied by onDestroyView and clearAllTmpData. Every load, refresh and
     * log call passes it along.
     */
    private String currentKeyword;

    /**
     * Filled by getLocationOnScreen on each scroll event: this array for the header's filter bar,
     * topPos for the sticky bar. Index 1 holds the y value. Reusing both avoids allocating on
     * every event.
     */
    private int[] chooseViewlocation = new int[2];

    int[] topPos = new int[2];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the controller and adapter already exist when initView and
        // initListView use them.
        initParams();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_new_result, container, false);
        ButterKnife.inject(this, view);

        initView();
        initListView();

        return view;
    }


    /**
     *  初始化参数集合
     */
    private void initParams(){
        mSearchController = new SearchController(getActivity());
        mSearchAdapter = new SearchAdapter(getActivity());
        mSearchController.setmSearchAdapter(mSearchAdapter);
    }

    /**
     * 初始化各个视图
     */
    private void initView() {

        headerView = new SearchHeaderView(getActivity());

        // The controller keeps these references and drives the header, sticky filter, loading
        // state and grid itself.
        mSearchController.setmSearchHeaderView(headerView);
        mSearchController.setmStickyView(stickyView);
        mSearchController.setLoadingLayout(loadingLayout);
        mSearchController.setmGridView(search_PTRGV);

        // The jumper is optional; a host activity that does not implement SearchPageJumper leaves
        // the controller without one.
        if(getActivity() instanceof SearchPageJumper){
            mSearchController.setJumper((SearchPageJumper)getActivity());
        }
    }


    /**
     * 初始化列表详情
     */
    private void initListView() {

        ((GridViewWithHeaderAndFooter) search_PTRGV.getRefreshableView()).addHeaderView(headerView);
        stickyView.setVisibility(View.GONE);

        loadViewDispenser = new LoadViewDispenser(getActivity(), search_PTRGV.getRefreshableView());
        mSearchController.setLoadViewDispenser(loadViewDispenser);

        // Reaching the end of the grid asks the controller for the next page using the stored type
        // and keyword.
        loadViewDispenser.getLoadMoreEvents().setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                mSearchController.loadMore(view_type,currentKeyword);
            }
        });

        search_PTRGV.getRefreshableView().setAdapter(mSearchAdapter);

        search_PTRGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.error(SearchResultNewFragment.class, position + "");
            }
        });

        loadMoreEvents = loadViewDispenser.getLoadMoreEvents();

        search_PTRGV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resets the pull header immediately rather than after the data arrives, reloads
                // the first page, then resets load-more state so paging starts over.
                search_PTRGV.onReset();
                mSearchController.refreshData(view_type,currentKeyword);
                loadViewDispenser.getLoadMoreEvents().resetLoadMore();
            }
        });



        loadMoreEvents.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading pauses while the finger drags or the grid flings and resumes once
                // scrolling stops; that idle moment is also when exposure logs are sent.
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        addNativePoint(_firstVisibleItem, _visibleItemCount);
                        break;
                    // 正在滚动时
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    // 手指抬起，但是 还有惯性滑动
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                _firstVisibleItem = firstVisibleItem;
                _visibleItemCount = visibleItemCount;
                stickyView.getLocationOnScreen(topPos);

                // The && binds before the ||, so the sticky bar is handled here for type 1 with a
                // header present, or whenever the controller reports a single seller. Any other
                // case hides it.
                if (headerView != null && view_type == 1 || mSearchController.isSingleSeller) {
                    headerView.searchFilterView.getLocationOnScreen(chooseViewlocation);
                    LogUtils.error(SearchResultNewFragment.class, "当前的firstVisibleItem =====> "
                            + firstVisibleItem);
                    LogUtils.error(SearchResultNewFragment.class, "当前的stickyView的y坐标 =====> "
                            + topPos[1]);
                    LogUtils.error(SearchResultNewFragment.class, "当前的HeaderView的高度是======>"
                            + headerView.getMeasuredHeight());
                    LogUtils.error(SearchResultNewFragment.class, "当前的searchFilterView的y坐标 =====> "
                            + chooseViewlocation[1]);
                    LogUtils.error(SearchResultNewFragment.class, "当前的HeaderView的高度是======>"
                            + headerView.getMeasuredHeight());
                    LogUtils.error(SearchResultNewFragment.class, "当前的searchFilterView的高度是 =====> "
                            + headerView.searchFilterView.getMeasuredHeight());

                    // If the header's filter bar is at or below the sticky bar's y, it is still on
                    // screen and the copy goes INVISIBLE while keeping its space. Example: sticky
                    // y 200 and header bar y 260 gives invisible; header bar y 120 gives visible.
                    if (topPos[1] <= chooseViewlocation[1]) {
                        stickyView.setVisibility(View.INVISIBLE);
                    } else {
                        stickyView.setVisibility(View.VISIBLE);
                    }

                    // From grid position 2 onward the copy is forced visible, whatever the
                    // coordinate check decided.
                    if (firstVisibleItem >= 2) {
                        stickyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    stickyView.setVisibility(View.GONE);
                }

                // Checked last, so it overrides every branch above: when the header hides its
                // filter bar, the sticky copy is hidden too.
                if(headerView.searchFilterView.getVisibility() == View.GONE){
                    stickyView.setVisibility(View.GONE);
                }


            }
        });

    }


    /**
     *  添加原生的log
     * @param fistItemPos 第一个可见的item
     * @param visibleItemCount 可见的数量
     */
    private void addNativePoint(int fistItemPos, int visibleItemCount) {
        // Scans from two positions before the first visible item to two before the end of the
        // visible range, clamped to 0 and the adapter count. Example: first 5, visible 6, count 20
        // gives indices 3 to 8; first 0, visible 3 gives index 0 only.
        if (mSearchAdapter != null) {
            // 防止数组越界错误
            for (int i = Math.max(fistItemPos - 2, 0); i < Math.min(fistItemPos + visibleItemCount - 2, mSearchAdapter.getCount()); i++) {
                YMTAdapterDataItem item = mSearchAdapter.getItem(i);

                // Null items are skipped. The view type picks the entity class the data is cast
                // to, so each type number must match the entity the adapter stores.
                if(item != null) {
                    int type = mSearchAdapter.getItem(i).getViewType();

                    switch (type) {
                        // Type 3 logs product id, index and keyword only when curNPageType is set.
                        // Types 5 and 6 log notes and sellers, and any other type is ignored.
                        case 3:
                            // 商品类型
                            String proudctId = ((SearchProductBasicEntity.SearchProductEntity) mSearchAdapter.getItem(i).getData()).id;
                            String curNPageType = ((SearchProductBasicEntity.SearchProductEntity) mSearchAdapter.getItem(i).getData()).curNPageType;
                            if (!TextUtils.isEmpty(curNPageType)) {
                                SearchNativePoint.getInstance().scrollProductList(proudctId, String.valueOf(i), currentKeyword, curNPageType);
                            }
                            break;
                        case 5:
                            // 笔记
                            String noteId = ((SearchNoteResultEntity.SearchNoteEntity) mSearchAdapter.getItem(i).getData()).id;
                            SearchNativePoint.getInstance().scrollNoteResultList(noteId, String.valueOf(i), currentKeyword);
                            break;
                        case 6:
                            // 热门商户
                            String sellerId = ((SearchSellerItemEntity) mSearchAdapter.getItem(i).getData()).sellerInfo.id + "";
                            SearchNativePoint.getInstance().scrollSellerResultItem(sellerId);
                            break;
                    }
                }

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields. With the keyword emptied, a loadResult before a new
        // setSearchTypeAndKeyword returns early.
        ButterKnife.reset(this);
        currentKeyword = "";
    }


    /**
     *  设置搜索类型 以及 关键字
     *
     * @param type 当前搜索类型
     * @param keyword 关键字
     */
    public void setSearchTypeAndKeyword(int type,String keyword){
        // Only stores the pair and names the log page; nothing loads until loadResult runs.
        this.currentKeyword = keyword;
        this.view_type = type;

        switch (view_type){
            case 1:
                createPage("qqyh_search_page", "qqyh_search_page", false);
                break;
            case 2:
                // 笔记
                createPage("search_note_result", "search_note_result", false);
                break;
            case 3:
                // 热门店铺
                createPage("search_seller_result", "search_seller_result", false);
                break;
        }
    }

    /**
     * 设置当前的SearchController
     * @param mSearchController SearchController
     */
    public void setmSearchController(SearchController mSearchController) {
        // Replaces the controller built in initParams without giving it the adapter, views or
        // load-view dispenser.
        this.mSearchController = mSearchController;
    }

    /**
     * 最外层加载数据相关
     */
    public void loadResult() {
        // A null or empty keyword, or type 0, means no search is set, so nothing is logged or
        // loaded.
        if (currentKeyword == null || "".equals(currentKeyword) || view_type == 0) {
            return;
        }

        refreshYLoggerPage();

        mSearchController.refreshData(view_type,currentKeyword);
    }

    /**
     *  清楚所有的临时数据，刷新在重新加载一次页面的时候
     */
    public void clearAllTmpData(){
        // Returns the fragment to its unset state until a new type and keyword arrive, and has the
        // controller drop its cached data.
        currentKeyword = "";
        view_type = 0;
        mSearchController.clearAllTmpData();
    }


    @Override
    public String[] listReceiveActions() {
        return new String[]{
                "Actionaction_search_filter_item_changed",
                "ActionUser_Login_Success"
        };
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        // After a login, the current search reloads; unlike loadResult, this path has no guard
        // against an empty keyword or type 0.
        if("Actionaction_search_filter_item_changed".equals(action)){
            int curId = intent.getIntExtra("search_filter_selected_id",-1);
            String tips = intent.getStringExtra("search_filter_tips");
            boolean isDelivery = intent.getBooleanExtra("search_filter_is_delivery",false);

            // Both the header's filter bar and its sticky copy get the same state, so whichever
            // one is visible looks the same.
            headerView.searchFilterView.showHasFilteredView(curId,tips,isDelivery);
            stickyView.showHasFilteredView(curId,tips,isDelivery);
        }else if("ActionUser_Login_Success".equals(action)){
            // 刷新页面
            mSearchController.refreshData(view_type,currentKeyword);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy also wipes the keyword, type and controller data.
        clearAllTmpData();
    }

    public String getCurrentKeyword() {
        return currentKeyword;
    }
}
