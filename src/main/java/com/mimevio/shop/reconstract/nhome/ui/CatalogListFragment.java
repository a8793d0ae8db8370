/*
 * Left-hand category list of the catalog page. On activity creation it fetches page 1 and selects
 * the first category, which creates or refreshes the CatalogDetailFragment in fl_catalog_detail,
 * then prefetches page 2. Further pages load when scrolling stops near the end. Page-view logging
 * is handled here directly: a Page is created in onCreate, started on a first resume and ended in
 * onPause, with canStart keeping starts and ends alternating.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.adapter.CatalogListAdapter;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossManager;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryList;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogListFragment extends ListFragment {

    private CatalogListAdapter catalogListAdapter;

    /**
     * Latest page returned; loadMoreCategory overwrites it with each page it appends.
     */
    CategoryList categoryListData;

    /* 当前选择的品类ID */
    private String mCurCheckCategoryId = "";

    /* 是否可以发送PV日志 */
    private boolean canStart = true;
    /**
     * Gates startYLoggerPage in onResume; onPause may set it back to true.
     */
    private boolean isFirstTimeStart = true;
    /**
     * Null until createPage gets a non-empty type and url; with no page, starting and ending do
     * nothing.
     */
    protected Page page;
    private String pageType;
    private String url;

    /**
     * Page count from the first response; it is zero before that arrives, so loadMoreCategory
     * returns at once.
     */
    public int totalPages;
    public int curPageIndex = 1;

    /**
     * True while a next-page request is outstanding, so overlapping scroll triggers send only one
     * request.
     */
    public boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the Page before any resume, so onResume has something to start.
        addNativePointShowAndPage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Single choice mode lets setItemChecked in showDetails keep one row highlighted.
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        catalogListAdapter = new CatalogListAdapter(getActivity());
        setListAdapter(catalogListAdapter);

        // The adapter must be set before the request, because the callback fills it and
        // showDetails reads from it.
        requestCatalogDatas();

        initListView();
    }

    /**
     * 请求第一页品类列表
     */
    private void requestCatalogDatas() {
        HomeBossManager.getInstance().requestCategoryLists(new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                categoryListData = (CategoryList) data;
                // The page count is taken only from this first response.
                totalPages = categoryListData.pages;
                List<CategoryList.CategoryEntity> listTmp = categoryListData.categorylist;

                if (listTmp != null && listTmp.size() > 0) {
                    catalogListAdapter.setCatalogs(listTmp);

                    // 默认显示第一个
                    showDetails(0);

                    // Prefetches the next page right away; this is skipped when the first page is
                    // empty.
                    loadMoreCategory();
                }
            }
        }, curPageIndex);
    }

    public void initListView() {
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            // Whether the last onScroll saw the end of the list; read when scrolling stops.
            private boolean mIsEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more only if scrolling stopped at the end; loadMoreCategory itself
                    // rejects busy or exhausted states.
                    if (mIsEnd) {
                        loadMoreCategory();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // End counts as reached when the visible range touches the last row or the one
                // before it; e.g. first 10, 8 visible and 19 total gives 18 >= 18.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }
            }
        });
    }

    public void loadMoreCategory() {
        // Skips while a request is in flight or after the last page, e.g. curPageIndex 4 with
        // totalPages 4.
        if (isLoading || curPageIndex >= totalPages) {
            return;
        }
        isLoading = true;
        // Page index is incremented before sending and rolled back on failure, so a failed page is
        // retried, not skipped.
        HomeBossManager.getInstance().requestCategoryLists(new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                isLoading = false;
                categoryListData = (CategoryList) data;
                if (categoryListData.categorylist != null && categoryListData.categorylist.size() > 0) {
                    // Appends to the adapter; an empty page adds nothing but still counts as
                    // loaded.
                    catalogListAdapter.addCatalogs(categoryListData.categorylist);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                curPageIndex--;
                // Clearing the flag lets the next scroll to the end try again.
                isLoading = false;
            }
        }, ++curPageIndex);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        showDetails(position);

        // 一直显示背景色
        v.setSelected(true);
    }

    /**
     * Shows the details of the selected category in the detail fragment.
     */
    void showDetails(int index) {

        // index must lie within the adapter's current list, or get throws.
        mCurCheckCategoryId = catalogListAdapter.getCatalogs().get(index).id;

        // 数据统计
        addNativePointCategoryClick(mCurCheckCategoryId, "" + index);

        // Update the list to highlight the selected item.
        getListView().setItemChecked(index, true);

        // Check what fragment is currently shown, replace if needed.
        CatalogDetailFragment details = (CatalogDetailFragment) getFragmentManager().findFragmentById(R.id.fl_catalog_detail);
        // With no detail fragment yet, one is created for this id and put in the frame; later
        // selections reuse it.
        if (details == null) {
            // 如果第一次显示此品类内容需要新建
            details = CatalogDetailFragment.newInstance(mCurCheckCategoryId);

            // Execute a transaction, replacing any existing fragment
            // with this one inside the frame.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fl_catalog_detail, details);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        } else if (details.getShownCategoryId() != mCurCheckCategoryId) {
            // 如果已经存在了就去刷新数据，info没改变可以不刷新
            details.refreshAllDatas(mCurCheckCategoryId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("curChoice", mCurCheckCategoryId);
    }

    @Override
    public void onResume() {
        // Starts the page view only when the flag is set, and the cleared flag blocks repeat
        // starts until onPause sets it again.
        if (isFirstTimeStart) {
            startYLoggerPage();
            isFirstTimeStart = false;
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Ends the page view before pausing; endYLoggerPage acts only after a start.
        endYLoggerPage();

        // 检查Fragment是否还可见，不可见的Fragment需要重置isFirstTimeStart， 这样返回该Fragment时才能重新发送PV数据
        if (isVisible()) {
            isFirstTimeStart = true;
        }

        super.onPause();
    }

    /**
     * start a {@link com.tortanix.tracker.model.Page}
     */
    public void startYLoggerPage() {
        // Starts only when a page exists and is not already started; canStart then blocks a second
        // start until endYLoggerPage runs.
        if (page != null && canStart) {
            YLogger.startPage(page);
            canStart = false;
        }
    }

    /**
     * end a {@link com.tortanix.tracker.model.Page}
     */
    public void endYLoggerPage() {
        // Ends only a page that was started, then allows the next start.
        if (page != null && !canStart) {
            YLogger.endPage(page);
            canStart = true;
        }
    }

    /**
     * The derived ListFragment should call this method to create the page of itself.
     */
    protected void createPage(String pageType, String url) {
        // Both values must be non-null and non-empty; otherwise page and the stored type and url
        // keep their previous values.
        if (pageType != null && !pageType.equals("") && url != null && !url.equals("")) {
            page = YLogger.newPage(pageType, url);
            this.pageType = pageType;
            this.url = url;
        }
    }


    private void addNativePointShowAndPage() {
        createPage("app_category_page", "app_category_page");
    }

    private void addNativePointCategoryClick(String categoryId, String module_index) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryid", categoryId);
        params.put("module_index", module_index);
        // Logs a category click with its id and row index.
        YLoggerFactory.clickEvent("category", params, "app_category_page");
    }
}
