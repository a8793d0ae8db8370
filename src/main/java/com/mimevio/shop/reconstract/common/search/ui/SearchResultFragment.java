/*
 * Shows search results in a pull-to-refresh list hosted by an activity that also acts as a
 * SearchRequester, and hands the list, sort bar, filter bar, loading layout and keywords to a
 * SearchController built in initViews. The scroll listener ties list position to the sticky sort
 * bar, the go-to-top button and the activity's header view, and when scrolling stops it reports
 * the rows on screen to SearchTracker. applyFilters stores the sort type, referrer and non-empty
 * filter groups, and recordPause then pushes them to the sort view and the controller and runs the
 * search. Keywords from setSearchKeywords reach the controller only if they are set before
 * onCreateView.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.listener.SearchRequester;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.manager.SearchPageTypes;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.model.ScrollDirectionTouchListener;
import com.mimevio.shop.reconstract.common.search.model.SearchStateEvent;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {


    @BindView(R.id.gtiv_special_search)
    GoTopImageView goTopImageView;

    @BindView(R.id.ymtll_search_result)
    YMTLoadingLayout loadingLayout;


    ImageView guideImageView;

    /**
     * Sort type set by applyFilters and reset to 0 by checkSessionTimeout; during scrolling, 1 is
     * the only value that lets the sort bar come back, and any other value hides both the sort bar
     * and the sticky filter bar.
     */
    private int sortType = 0;
    String keyword;
    String relatedKeyword;
    /**
     * Filter groups kept by applyFilters, holding only groups whose list is non-empty; it stays
     * null until applyFilters runs, and recordPause passes it on as it is.
     */
    List<ProdFilterEntity.FilterDetail> filterDetails;


    @BindView(R.id.sfv_search_filter_view)
    SearchFilterView stickyView;


    @BindView(R.id.ssv_search_filter_view)
    SearchSortView searchSortView;


    View headerView;


    @BindView(R.id.ptrlv_search_list)
    PullToRefreshListView search_PTRLV;
    private SearchFilterContentView filterContentView;
    SearchController searchController;
    SearchResultAdapter adapter;


    private ScrollDirectionTouchListener headerVisibilityHelper;


    /**
     * Latest values from onScroll, read later by the idle-state report and by the delayed sort-bar
     * task; scrollPosition always equals firstVisibleItem.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int scrollPosition;

    SearchProductParameter.Sort sortParameter = new SearchProductParameter.Sort();

    /**
     * Referral id from applyFilters, passed to the search and to product exposure tracking;
     * onDestroyView and checkSessionTimeout set it to an empty string.
     */
    private String referrer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
        setAutoSendEvent(false);
        // Paired with the unregister in onDestroy, so a view that is destroyed and created again
        // does not register a second time. onEventMainThread can therefore fire while there is no
        // view, which is why it null-checks headerView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_new_result, container, false);

        // Binding has to come first, because initViews dereferences the bound views such as
        // search_PTRLV and searchSortView.
        ButterKnife.bind(this, rootView);

        // initViews creates filterContentView and guideImageView, and initListeners dereferences
        // both, so this order is required.
        initViews();
        setupList();
        initListeners();

        return rootView;
    }

    private void initListeners() {
        // Both callbacks take the activity out of loading mode, which reloadSearch switches on.
        filterContentView.setFilterInfoChangeListener(new SearchFilterContentView.OnFilterInfoChangeListener() {
            @Override
            public void resetFilter() {
                ((SearchRequester) getActivity()).setLoadingMode(false);
            }

            @Override
            public void confirmFilter(List<ProdFilterEntity.FilterDetail> finalFilterList) {
                ((SearchRequester) getActivity()).setLoadingMode(false);
            }
        });
        guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    private void initState() {
    }

    private void initViews() {
        if (getActivity() instanceof SearchRequester) {
            // filterContentView stays null when the activity is not a SearchRequester.
            filterContentView = ((SearchActivity) getActivity()).searchFilterView_SFCV;
        }
        EnhanceEditText eet_search_input = (EnhanceEditText) getActivity().findViewById(R.id.eet_search_input);
        // The controller gets this fragment's scrollListener and the keyword values held right
        // now, so keywords set after this point do not reach it.
        searchController = new SearchController(getActivity(), stickyView, searchSortView,
                search_PTRLV, loadingLayout, scrollListener, keyword, relatedKeyword, filterContentView,
                eet_search_input);
        guideImageView = (ImageView) getActivity().findViewById(R.id.image_guide);

        searchSortView.setPageType("qqyh_search_page");

        goTopImageView.setAbsListView(search_PTRLV.getRefreshableView());

        headerView = getActivity().findViewById(R.id.ll_search_header);
        // Watches the inner list; its isPanelVisible result decides whether the header shows
        // during a fling.
        headerVisibilityHelper = new ScrollDirectionTouchListener(search_PTRLV.getRefreshableView());
    }

    private void setupList() {
        search_PTRLV.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_8));
        // filterApplied is true once setSearchKeywords has run, so the sort bar starts hidden in
        // that case.
        searchSortView.setVisibility(filterApplied ? View.GONE : View.VISIBLE);

    }


    /**
     * The task checks its conditions again when it runs, so a scroll back above row 2 during the
     * 10 ms wait keeps the bar hidden. Each scroll callback at row 2 or below posts another task.
     */
    private void showSortViewDelayed() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (scrollPosition >= 2 && !filterApplied && searchSortView != null) {
                    searchSortView.setVisibility(View.VISIBLE);
                }
            }
        }, 10);
    }

    /**
     * Given to the SearchController in initViews, so the list's scroll events arrive here.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Image loading is paused during touch scrolls and flings and resumes only
                    // when the list comes to rest.
                    ImageLoader.getInstance().resume();
                    // For example, first 4 and count 3 reports rows 4, 5 and 6.
                    reportVisibleItems(firstVisibleItem, visibleItemCount);

                    // When the list comes to rest, the header reappears only if it is at the top.
                    // Elsewhere it keeps the state set during the fling.
                    if (firstVisibleItem == 0) {
                        headerView.setVisibility(View.VISIBLE);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    ImageLoader.getInstance().pause();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    ImageLoader.getInstance().pause();
                    if (headerVisibilityHelper.isPanelVisible()) {
                        headerView.setVisibility(View.VISIBLE);
                    } else {
                        headerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int totalItemCount) {
            firstVisibleItem = first;
            visibleItemCount = visible;
            scrollPosition = first;

            // With sortType 1, first 3 schedules the sort bar to show, while first 1 hides it at
            // once.
            switch (sortType) {

                case 1:
                    if (first >= 2) {
                        showSortViewDelayed();
                    } else {
                        searchSortView.setVisibility(View.GONE);

                    }
                    break;

                default:
                    searchSortView.setVisibility(View.GONE);
                    stickyView.setVisibility(View.GONE);
            }


            // The button shows from row index 2 on: first 2 shows it and first 1 hides it.
            if (first > 1) {
                goTopImageView.show();
            } else {
                goTopImageView.hide();
            }

        }
    };
    /**
     * Created with the fragment, so the delayed sort-bar task runs on the looper of the thread
     * that built it.
     */
    Handler handler = new Handler();
    /**
     * Set to true only by setSearchKeywords; while it is true, setupList and the delayed task keep
     * the sort bar hidden.
     */
    boolean filterApplied = false;

    /**
     * Reports nothing while the controller has no adapter. The loop stops at the adapter count, so
     * with start 8, itemCount 5 and a count of 10, only rows 8 and 9 are reported.
     */
    private void reportVisibleItems(int start, int itemCount) {
        if (searchController.getAdapter() != null) {
            adapter = searchController.getAdapter();
            for (int i = start; i < Math.min(start + itemCount, adapter.getCount()); i++) {
                Object item = adapter.getItem(i).getData();
                // Related-keyword rows and related-note rows produce no exposure events.
                if (item instanceof SearchRelationalKeywordEntity || item instanceof SearchRelationalNotesEntity) {
                    continue;
                } else if (item instanceof SearchSellerItemEntity.SearchSellerInfoEntity) {
                    SearchSellerItemEntity.SearchSellerInfoEntity data = (SearchSellerItemEntity.SearchSellerInfoEntity) item;
                    SearchTracker.getInstance().trackSellerHeadShow(String.valueOf(data.id));
                    SearchTracker.getInstance().trackSellerFollowShow(String.valueOf(data.id));
                } else if (item instanceof SearchLineDataEntity) {
                    SearchLineDataEntity data = (SearchLineDataEntity) item;
                    // A line row holds two cells, and each is reported on its own;
                    // reportItemExposure skips a side that is null.
                    reportItemExposure(data.leftObject);
                    reportItemExposure(data.rightObject);
                } else if (item instanceof SearchSellerItemEntity) {
                    SearchSellerItemEntity entity = (SearchSellerItemEntity) item;
                    // A seller note show is recorded only when the row has sellerInfo and
                    // pageEvent is non-empty.
                    if (entity.sellerInfo != null && !TextUtils.isEmpty(pageEvent)) {
                        SearchTracker.getInstance().trackSellerNoteShow(String.valueOf(entity.sellerInfo.id));
                    }
                }
            }
        }
    }


    /**
     * Products and amongst-keyword entries are tracked only when pageEvent is non-empty, diary
     * entries are tracked in every case, and other types are ignored.
     */
    private void reportItemExposure(Object item) {
        if (item == null) {
            return;
        }
        if (item instanceof SearchProductBasicEntity.SearchProductEntity) {                    //商品
            SearchProductBasicEntity.SearchProductEntity productEntity = (SearchProductBasicEntity.SearchProductEntity) item;
            if (!TextUtils.isEmpty(pageEvent)) {
                SearchTracker.getInstance().trackProductExposure(productEntity.which, productEntity.id, String.valueOf(productEntity.position), referrer, productEntity.curNPageType);
            }
        } else if (item instanceof SearchAmongstKeywordEntity) {                //帖子类相关词
            if (!TextUtils.isEmpty(pageEvent)) {
                SearchAmongstKeywordEntity keywordAmongsItem = ((SearchAmongstKeywordEntity) item);
                SearchTracker.getInstance().trackRefKeywordShow(keywordAmongsItem.curKeyword, keywordAmongsItem.ref_keywords, keywordAmongsItem.index);
            }
        } else if (item instanceof GlobalDiaryEntity) {
            GlobalDiaryEntity noteEntity = (GlobalDiaryEntity) item;
            SearchTracker.getInstance().trackNoteExposure(noteEntity.id, String.valueOf(noteEntity.position), noteEntity.curKeyword);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own controller, so the controller leaves the bus with its view.
        searchController.unregisterEventBus();
        referrer = "";
    }


    /**
     * Does not search by itself; recordPause runs the search with the values stored here. Groups
     * with a null or empty list are dropped, so three groups with one empty leave two, and a null
     * argument leaves an empty list.
     */
    public void applyFilters(int type, String referralId, List<ProdFilterEntity.FilterDetail> filterDetailList) {
        referrer = referralId;
        filterDetails = new ArrayList<>();
        if (filterDetailList != null) {
            for (ProdFilterEntity.FilterDetail detail : filterDetailList) {
                if (detail.list != null && detail.list.size() != 0) {
                    filterDetails.add(detail);
                }
            }
        }
        sortType = type;
        // The page name for the sort type is passed as both arguments of initPage.
        String pageType = SearchPageTypes.getPageName(sortType);

        initPage(pageType, pageType, false);
        // The page-show event is tracked only for sort type 1.
        if (sortType == 1) {
            SearchTracker.getInstance().trackSearchPageShow();
        }
    }

    /**
     * Resets the sort to type 1 and pushes the stored filters to the sort view and the controller.
     * clearFilters runs before setFilterList so that the stored list replaces the old one, and
     * only then does the search run with the stored sort type and referrer.
     */
    public void recordPause() {
        sortParameter.type = 1;
        searchSortView.setSelectedSortType(sortParameter.type);
        searchSortView.applyFilterList(filterDetails);
        searchController.clearFilters();
        searchController.setFilterList(filterDetails);
        searchController.search(sortType, referrer, null);
    }


    /**
     * Clears the sort type and referrer so the next applyFilters starts fresh; onDestroy calls it.
     */
    public void checkSessionTimeout() {
        sortType = 0;
        referrer = "";
    }


    /**
     * These four actions are routed to onBroadcastIntent.
     */
    @Override
    public String[] getBroadcastActions() {
        return new String[]{
                "Actionaction_search_filter_item_changed",
                "Actionaction_search_sort_condition_changed",
                "ActionUser_Login_Success",
                "ActionBrand_Filter_Changed"
        };
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        if ("Actionaction_search_filter_item_changed".equals(action)) {//搜索筛选列表里的筛选选择更改了
            // If an extra is absent, the defaults of -1, null and false are passed to the sticky
            // filter bar.
            int selectedResultNum = intent.getIntExtra("search_filter_selected_id", -1);
            String selectedItemTip = intent.getStringExtra("search_filter_tips");
            boolean isSelected = intent.getBooleanExtra("search_filter_is_delivery", false);
            stickyView.setSelectedFilter(selectedResultNum,
                    selectedItemTip, isSelected);

        } else if ("ActionUser_Login_Success".equals(action)) {
            // nothing to do after login
        } else if ("Actionaction_search_sort_condition_changed".equals(action)) {
            //搜索结果排序规则类型更改
            int resultNum = intent.getIntExtra("FILTER_TYPE_KEY", 0);
            // Only type 3 triggers a reload; any other value is ignored.
            switch (resultNum) {
                case 3:
                    reloadSearch();
                    break;
            }
        } else if ("ActionBrand_Filter_Changed".equals(action)) {
            Log.d("", "");
        }
    }

    /**
     * Only switches the activity into loading mode; the filter reset and confirm callbacks switch
     * it off again.
     */
    public void reloadSearch() {
        if (getActivity() instanceof SearchRequester) {
            ((SearchRequester) getActivity()).setLoadingMode(true);
        }
    }

    /**
     * This fragment's own registration is released here, matching the register in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        checkSessionTimeout();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Must run before onCreateView for the keywords to reach the controller. It also sets
     * filterApplied, which hides the sort bar.
     */
    public void setSearchKeywords(String keyword, String relatedKeyword) {
        this.keyword = keyword;
        this.relatedKeyword = relatedKeyword;
        filterApplied = true;
    }


    /**
     * Runs on the main thread for each SearchStateEvent posted on the default bus and makes the
     * activity's header visible again.
     */
    public void onEventMainThread(SearchStateEvent event) {
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

}
