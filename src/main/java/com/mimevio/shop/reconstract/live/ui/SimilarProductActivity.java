/*
 * Shows a product followed by a paged, two-per-row list of suggested products for the product id
 * passed in the intent, and logs page views and item exposure. onCreate binds views, starts the
 * first page request and the product detail request, and wires load-more and scroll listeners
 * through a LoadViewManager. addGuessItems turns each successful page response into rows and
 * updates totalPages. loadNextPage then decides whether more pages remain and advances pageIndex.
 * Scroll callbacks store the visible range, and when scrolling stops that range is passed to
 * trackExposure.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.live.adapter.SimilarProductAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarProductActivity extends BaseActivity {

    @BindView(R.id.lv_similar_product)
    PullToRefreshListView similar_LV;// 猜你喜欢 列表
    @BindView(R.id.tbmv_activity_similar_message)
    ActionBarMoreView msg_TBMV;// 消息

    private SimilarProductAdapter adapter;

    private String productId;
    /**
     * Next page number to request, starting at 1; it is incremented only after a successful
     * response.
     */
    private int pageIndex = 1;
    /**
     * Page count derived from the latest response's total; it stays 1 until the first response
     * replaces it.
     */
    private int totalPages = 1;

    private LoadViewManager loadViewManager;
    /**
     * Latest visible range reported by onScroll, read when scrolling goes idle.
     */
    private int firstVisibleItem, visibleItemCount;// 曝光相关
    /**
     * First visible position already logged by trackExposure; -1 matches no position, so the first
     * check never skips.
     */
    private int lastExposedPosition = -1;
    /**
     * Reused map for exposure events; it is cleared before each product id is put in, so every
     * event carries exactly one id.
     */
    HashMap<String, String> trackParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_product);

        ButterKnife.bind(this);

        // Both the page request and the detail request are keyed by this extra; a missing extra
        // leaves productId null and it is passed on as is.
        productId = getIntent().getStringExtra("cur_similar_product_is");
        adapter = new SimilarProductAdapter(this);
        similar_LV.setAdapter(adapter);
        loadNextPage();

        loadViewManager = new LoadViewManager(this, similar_LV.getRefreshableView());
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused while the finger drags or the list flings and resumed
                // once it stops, at which point the rows now on screen are logged as exposed.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://滚动完毕
                        ImageLoader.getInstance().resume();
                        //处理曝光
                        trackExposure(firstVisibleItem, visibleItemCount);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指在屏幕滑动
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only the range is stored here; logging waits for the idle state so rows passed
                // during a fling are not counted.
                SimilarProductActivity.this.firstVisibleItem = firstVisibleItem;
                SimilarProductActivity.this.visibleItemCount = visibleItemCount;
            }
        });

        loadProductDetail();

        beginPage("similar", "similar");
        trackPageView();
    }

    /**
     * Requests the current product's detail and inserts it as a type 0 item at index 0, so it sits
     * above the title and suggestion rows whichever response arrives first.
     */
    private void loadProductDetail() {
        ProductApiManager.getInstance().getProductDetail(productId, new LegacyCallback() {
            @Override
            public void onSuccess(Object datas) {
                ProductDetailEntity productDetailEntity = (ProductDetailEntity) datas;
                if (productDetailEntity != null) {
                    CartProdEntity cartProdEntity = new CartProdEntity();
                    cartProdEntity.tariffType = productDetailEntity.tariffType;
                    cartProdEntity.id = productDetailEntity.id;
                    cartProdEntity.description = productDetailEntity.title;
                    if (productDetailEntity.price != null && productDetailEntity.price.interval != null) {
                        // Only the first entry of the price interval becomes the cart price,
                        // converted with Double.valueOf.
                        cartProdEntity.price = Double.valueOf(productDetailEntity.price.interval.get(0));
                    }
                    // The first picture's small image becomes the item picture.
                    cartProdEntity.pic = productDetailEntity.picList.get(0).small;
                    ListItem listItem = new ListItem(0, cartProdEntity);
                    adapter.addMoreAdapterDataItem(0, listItem);
                }
            }
        });
    }

    /**
     * Requests page pageIndex of suggestions for productId; it is called once from onCreate and
     * again by the load-more listener.
     */
    public void loadNextPage() {
        ProductApiManager.getInstance().getGuessProductsPage(productId, pageIndex, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                // A failed page stops further load-more triggers, and pageIndex is left unchanged.
                loadViewManager.getLoadMorePresenter().setHasMore(false);
            }

            @Override
            public void onSuccess(Object datas) {
                // addGuessItems runs first because it refreshes totalPages, which the check below
                // compares pageIndex to; e.g. total 25 gives 3 pages, so after page 3 arrives
                // hasMore turns false.
                addGuessItems(datas);

                //更新标记
                if (pageIndex >= totalPages) {
                    loadViewManager.getLoadMorePresenter().setHasMore(false);
                } else {
                    loadViewManager.getLoadMorePresenter().setHasMore(true);
                }
                // Advanced only after success, so the next load-more asks for the following page.
                pageIndex++;
            }
        });
    }

    /**
     * Converts a CartGuessData page into rows of two products and appends them; any other payload
     * adds nothing and leaves totalPages as it was.
     */
    private void addGuessItems(Object datas) {
        List<ListItem> items = new ArrayList<ListItem>();

        /***创建待加入data***/
        if (datas instanceof CartGuessData) {
            // The page count is the total rounded up to whole pages of 10: total 25 gives 25/10 =
            // 2 plus 1 for the remainder, so 3; total 20 gives exactly 2.
            CartGuessData cartGuessData = (CartGuessData) datas;
            //总页数
            totalPages = cartGuessData.total / 10 + (cartGuessData.total % 10 == 0 ? 0 : 1);
            List<GlobalProductEntity> gpEntityList = cartGuessData.list;
            // If ListUtils.isNotEmpty rejects the list, no title or rows are added, though
            // totalPages has already been updated.
            if (ListUtils.isNotEmpty(gpEntityList)) {
                //Title
                if (pageIndex == 1) {
                    // The type 1 title goes straight into the adapter, and only for the first
                    // page, ahead of that page's rows, which are added as one batch below.
                    ListItem titleLI = new ListItem(1, null);
                    adapter.addMoreAdapterDataItem(titleLI);
                }

                //================在原有基础上添加item================
                int count = 0;
                // Products are paired: each even position starts a new type 2 row as its left
                // node, and the next product fills the right node; e.g. 5 products give 3 rows,
                // the last with only a left product.
                GuessNode guessNode = null;
                for (GlobalProductEntity entity : gpEntityList) {
                    if (count % 2 == 0) {
                        guessNode = new GuessNode();
                        guessNode.leftNode = entity;
                        ListItem listItem = new ListItem(2, guessNode);
                        items.add(listItem);
                    } else {
                        guessNode.rightNode = entity;
                    }
                    count++;
                }

                //作判断，如果为奇数个，清空最后一行的右侧.
                if (gpEntityList.size() % 2 == 1) {
                    ((GuessNode) items.get(items.size() - 1).getData()).rightNode = null;
                }
            }

            /***添加***/
            adapter.addMoreAdapterDataItemList(items);
        }
    }

    /**
     * Bound to the back icon by the generated binding; closes the activity.
     */
    @OnClick(R.id.iv_activity_similar_back)
    public void goBack() {
        finish();
    }

    /**
     * 浏览页面埋点
     */
    private void trackPageView() {
        UmengEventUtil.onEvent(this, "s_pg_similar");
        // The property map stays empty; it is both sent with the show event and printed.
        HashMap<String, String> props = new HashMap<String, String>();
        EventLogger.logShow("", props, "similar");
        EventLogger.printEvent(this.getClass().getName(), props);
    }

    /**
     * 曝光埋点
     */
    private void trackExposure(int firstVisibleItem, int visibleItemCount) {
        // Skips when the top row is the one logged last, so an idle that leaves the list in place
        // does not log the same rows twice.
        if (lastExposedPosition == firstVisibleItem) {
            return;
        }

        if (adapter == null || adapter.isEmpty()) {
            return;
        }

        // Nothing is logged while the top visible item is not a product row, e.g. when the detail
        // item or the title is at the top; lastExposedPosition is also left unchanged.
        if (adapter.getItem(firstVisibleItem).getType() != 2) {
            return;
        }

        // The end bound is exclusive and capped at count - 1: first 3 with 4 visible in an adapter
        // of 20 logs positions 3 to 6, while first 17 with 4 visible logs only 17 and 18.
        int maxIndex = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount() - 1);

        for (int i = firstVisibleItem; i < maxIndex; i++) {
            ListItem listItem = adapter.getItem(i);
            // Each product in a row is logged as a separate scroll event carrying its id under
            // sproductid.
            if (listItem.getData() instanceof GuessNode) {
                GuessNode guessNode = (GuessNode) listItem.getData();

                if (guessNode.leftNode != null) {
                    trackParams.clear();
                    trackParams.put("sproductid", guessNode.leftNode.id);
                    EventLogger.logScroll("product", trackParams, "similar");
                }

                if (guessNode.rightNode != null) {
                    trackParams.clear();
                    trackParams.put("sproductid", guessNode.rightNode.id);
                    EventLogger.logScroll("product", trackParams, "similar");
                }
            }
        }

        // Recorded only after a full pass, so the early returns above leave the next idle free to
        // log.
        lastExposedPosition = firstVisibleItem;
    }
}
