/*
 * Shows one category's products in a paged grid. onCreateView binds the grid and builds the
 * load-view helper, and initGridView installs its scroll and load-more hooks. onViewCreated reads
 * the category id, sets the adapter and loads page 1. Load-more asks for page curPageIndex + 1 and
 * appends it, while refreshAllDatas lets the category list switch category in place starting again
 * from page 1. Image loading pauses while the grid moves, and when the grid settles each visible
 * product is logged as a scroll exposure.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.nhome.adapter.CatalogDetailAdapter;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossManager;
import com.mimevio.shop.reconstract.nhome.model.HomeNewProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryProductList;
import com.mimevio.shop.reconstract.widgets.gridview.GridViewWithHeaderAndFooter;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreHandler;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

public class CatalogDetailFragment extends BaseFragment {

    @InjectView(R.id.gv_catalog_detail)
    GridViewWithHeaderAndFooter catalogDetail_GV;

    /**
     * Category whose products are shown; taken from the arguments on view creation and replaced by
     * refreshAllDatas.
     */
    private String categoryId;

    private CatalogDetailAdapter detailAdapter;
    /* 当前得到的分类商品信息 */
    CategoryProductList mCurrCategoryProductList;

    /**
     * Created in onCreateView; every request callback and refreshAllDatas use it, so it must exist
     * before any data request.
     */
    private LoadViewDispenser loadViewDispenser;

    /**
     * 1-based index of the last page loaded; it advances only when a next-page request succeeds.
     */
    private int curPageIndex = 1;

    /**
     * Last visible range reported by onScroll, kept for the idle-state exposure logging.
     */
    private int _firstVisibleItem;
    private int _visibleItemCount;

    /**
     * Passes the id through fragment arguments so it survives re-creation; onViewCreated reads it
     * back, defaulting to an empty string.
     */
    public static CatalogDetailFragment newInstance(String categoryId) {
        CatalogDetailFragment f = new CatalogDetailFragment();

        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        f.setArguments(args);

        return f;
    }

    public String getShownCategoryId() {
        return categoryId;
    }

    /**
     * Used on a fragment whose views already exist. It resets to page 1, scrolls to the top and
     * re-arms load-more, then fetches; the adapter list is replaced when the answer arrives.
     */
    public void refreshAllDatas(String categoryId) {
        this.categoryId = categoryId;
        curPageIndex = 1;

        // 品类列表刷新的时候，品类内容显示到第一屏
        catalogDetail_GV.setSelection(0);

        loadViewDispenser.getLoadMoreEvents().resetLoadMore();
        requestDetaiAdapterData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addNativePointShowAndPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_catalog_detail, null);
        ButterKnife.inject(this, contentView);

        // Must come before initGridView, which installs listeners on this helper.
        loadViewDispenser = new LoadViewDispenser(getActivity(), catalogDetail_GV);

        initGridView();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoryId = getArguments().getString("categoryId", "");
        detailAdapter = new CatalogDetailAdapter(getActivity(), categoryId);
        catalogDetail_GV.setAdapter(detailAdapter);

        // First load of page 1, since curPageIndex starts at 1.
        requestDetaiAdapterData();
    }

    private void initGridView() {
        loadViewDispenser.getLoadMoreEvents().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 滚动停止时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        // Resumes image loading that was paused during touch or fling, then logs
                        // what is on screen.
                        ImageLoader.getInstance().resume();

                        if (detailAdapter != null && !detailAdapter.isEmpty()) {

                            /* 最顶和最底的那个有可能并不完全显示，就在这里考虑 */
                            for (int i = _firstVisibleItem; i < _firstVisibleItem + _visibleItemCount
                                    && i < detailAdapter.getCount(); i++) {
                                // Logs items first to first+count-1, capped at the adapter size;
                                // e.g. first 4, count 6 and 8 items logs indices 4 to 7 with their
                                // product ids.
                                final HomeNewProductDataItem.NewProduct newProduct = detailAdapter.getItem(i);
                                addNativePointProductScroll(categoryId, newProduct.id, "" + i);
                            }
                        }
                        break;
                    // 正在滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Image loading stays paused while the grid moves and is resumed at idle.
                        ImageLoader.getInstance().pause();
                        break;
                    // 手指飞速滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only records the range; logging waits for the idle state, so a fling does not
                // log every row it passes.
                _firstVisibleItem = firstVisibleItem;
                _visibleItemCount = visibleItemCount;
            }
        });

        // 加载更多事件
        loadViewDispenser.getLoadMoreEvents().setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore() {
                // Load-more requests from the helper go to loadMoreProducts, which checks the page
                // bound itself.
                loadMoreProducts();
            }
        });
    }

    /**
     * 得到当前的品类商品
     */
    private void requestDetaiAdapterData() {
        // Fetches page curPageIndex for categoryId; on success the adapter list is replaced, not
        // appended.
        HomeBossManager.getInstance().requestProductsByCategory(categoryId, curPageIndex, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                mCurrCategoryProductList = (CategoryProductList) data;
                detailAdapter.setProductDatas(mCurrCategoryProductList.productlist);

                // Load-more stays on while pages remain: with 3 pages, page 1 gives 1 < 3 and
                // keeps it on, and after page 3 it turns off.
                loadViewDispenser.getLoadMoreEvents().shouldLoadMore(curPageIndex < mCurrCategoryProductList.pages);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);

                // Hands the status code and message to the helper to show a load error.
                loadViewDispenser.getLoadMoreEvents().loadMoreError(status.Status, status.Msg);
            }
        });
    }

    private void loadMoreProducts() {
        // Nothing to do before the first page arrives or once the last page is loaded; e.g.
        // curPageIndex 3 of 3 returns here.
        if (mCurrCategoryProductList == null || curPageIndex >= mCurrCategoryProductList.pages) {
            return;
        }

        // Requests the next page without touching curPageIndex, so a failure leaves it unchanged
        // and the same page is asked for again next time.
        HomeBossManager.getInstance().requestProductsByCategory(categoryId, curPageIndex + 1, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // Advanced only now, after the page has actually arrived.
                curPageIndex++;

                mCurrCategoryProductList = (CategoryProductList) data;
                loadViewDispenser.getLoadMoreEvents().shouldLoadMore(curPageIndex < mCurrCategoryProductList.pages);
                // Appends rather than replaces, keeping earlier pages in the grid.
                detailAdapter.loadMoreProducts(mCurrCategoryProductList.productlist);

                // Logs the page number just loaded, e.g. "2" after the first load-more.
                addNativePointLoadMore(categoryId, "" + curPageIndex);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);

                loadViewDispenser.getLoadMoreEvents().loadMoreError(status.Status, status.Msg);
            }
        });
    }

    private void addNativePointShowAndPage() {
        // Registers this fragment's page under the category page type and url before any view
        // exists.
        createPage("app_category_page", "app_category_page", false);
    }

    private void addNativePointLoadMore(String categoryId, String page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryid", categoryId);
        params.put("module_page", page);
        YLoggerFactory.loadMoreEvent("product_list", params, "app_category_page");
    }

    /**
     * Logs one product's exposure with its category, product id and grid index as strings.
     */
    private void addNativePointProductScroll(String categoryId, String productId, String module_index) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryid", categoryId);
        params.put("sproductid", productId);
        params.put("module_index", module_index);
        YLoggerFactory.scrollEvent("product_list", params, "app_category_page");
    }
}
