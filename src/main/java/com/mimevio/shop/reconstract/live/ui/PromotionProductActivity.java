/*
 * Shows one promotion's header above a two-column list of suggested products. open starts the
 * screen with seller and promotion ids. onCreate sets up the list listeners, reads the extras and
 * calls loadPromotion, whose success binds the header and then fetches a suggestion batch through
 * loadGuessList. Further batches come from the load-more presenter; addGuessNodes pairs each reply
 * into rows and appends them to the adapter. Image loading pauses while the list moves, and when
 * it settles the products in view are logged once for each new first-visible position.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.live.adapter.PromotionProductListAdapter;
import com.mimevio.shop.reconstract.live.manager.PromotionProductManager;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.views.PromotionProdListHeadView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动中产品列表
 */
public class PromotionProductActivity extends BaseActivity {

    @BindView(R.id.lv_promotion_product)
    ListView lvPromotion;
    @BindView(R.id.tbmv_activity_similar_message)
    ActionBarMoreView msg_TBMV;

    private PromotionEntity promotionEntity;
    private PromotionProductManager promotionManager;
    private PromotionProductListAdapter adapter;
    private String sellerId;
    private String promotionId;
    private PromotionProdListHeadView headView;
    private LoadViewManager loadViewManager;

    private int firstVisibleItem;
    private int visibleItemCount;

    // 记录上一次上报时的首个可见位置，相同位置不重复上报
    private int lastTrackedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_product);
        ButterKnife.bind(this);
        // readIntentExtras starts loadPromotion, whose callbacks use loadViewManager, so
        // initListView must run first to create it.
        initListView();
        readIntentExtras();
        beginPage("promotion", "promotion");

        // Comes after readIntentExtras because the event carries promotionId, which that method
        // sets.
        trackPageView();
    }

    /**
     * Reused for every scroll event and cleared before each put, so each logged event carries a
     * single product id.
     */
    HashMap<String, String> trackParams = new HashMap<>();

    /**
     * 页面曝光统计
     */
    private void trackPageView() {
        HashMap<String, String> param = new HashMap<>();
        param.put("activity_id", promotionId);
        EventLogger.logShow("", param, "promotion");
    }

    /**
     * 界面传参
     */
    private void readIntentExtras() {
        sellerId = getIntent().getStringExtra("extra_seller_id");
        promotionId = getIntent().getStringExtra("extra_promotion_id");
        adapter = new PromotionProductListAdapter(this);
        headView = new PromotionProdListHeadView(this);
        // The header takes list position 0; trackVisibleProducts subtracts the header count to
        // reach adapter indices.
        lvPromotion.addHeaderView(headView);
        lvPromotion.setAdapter(adapter);
        promotionManager = new PromotionProductManager();
        loadPromotion();
    }

    /**
     * 初始化列表的加载更多、滚动和重试处理
     */
    private void initListView() {
        loadViewManager = new LoadViewManager(PromotionProductActivity.this, lvPromotion);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadGuessList();
            }
        });
        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Image loading is paused during touch scrolls and flings and resumed when the
                // list is idle, which is also when visible products are logged.
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        trackVisibleProducts();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                PromotionProductActivity.this.firstVisibleItem = firstVisibleItem;
                PromotionProductActivity.this.visibleItemCount = visibleItemCount;
            }
        });
        loadViewManager.getRetryPresenter().setListener(new RetryListener() {

            @Override
            public void onRetry() {
                // Retry reruns the whole chain, so on success the header is bound again and
                // another suggestion batch is appended.
                loadPromotion();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
    }

    /**
     * 绑定活动的的基本信息
     */
    private void bindPromotion(PromotionEntity promotion) {
        headView.bindData(promotion);
    }

    /**
     * 加载活动信息，成功后加载商品列表
     */
    private void loadPromotion() {
        showLoading();
        // On failure only a toast appears and no suggestion list is requested.
        promotionManager.loadPromotionProducts(sellerId, promotionId, new LegacyCallback() {

            @Override
            public void onSuccess(Object object) {
                cancelLoading();
                promotionEntity = (PromotionEntity) object;
                bindPromotion(promotionEntity);
                // Suggestions are requested only once the promotion has arrived, so the header is
                // bound first.
                loadGuessList();
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                loadViewManager.getToastPresenter().showMessage(error.msg);
            }
        });
    }

    /**
     * 加载猜你喜欢列表
     */
    private void loadGuessList() {
        promotionManager.loadGuessList(new LegacyCallback() {

            @Override
            public void onSuccess(Object object) {
                CartGuessData guessData = (CartGuessData) object;
                // Rows are appended before load-more is updated, so the footer state follows the
                // rows just added.
                addGuessNodes(guessData);
                if (ListUtils.isNotEmpty(guessData.list)) {
                    // Exactly 20 products keeps load-more on; e.g. 20 gives true, while 13 gives
                    // false, as does an empty list in the else branch.
                    loadViewManager.getLoadMorePresenter().setHasMore(guessData.list.size() == 20 ? true : false);
                } else {
                    loadViewManager.getLoadMorePresenter().setHasMore(false);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // The error's status and message go to the load-more presenter; no rows are added.
                loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
            }
        });
    }

    /**
     * 添加Node的产品数据
     */
    private void addGuessNodes(Object object) {
        // Pairs products into rows: an even index opens a new GuessNode as its left node, and the
        // next odd index fills that node's right. Example: 5 products give rows (0,1), (2,3), (4,
        // none).
        List<ListItem> items = new ArrayList<ListItem>();
        if (object instanceof CartGuessData) {
            List<GlobalProductEntity> list = ((CartGuessData) object).list;
            GuessNode item = null;
            int index = 0;
            if (ListUtils.isNotEmpty(list)) {
                for (GlobalProductEntity product : list) {
                    if (index % 2 == 0) {
                        item = new GuessNode();
                        item.leftNode = product;
                        // Type 0 marks a product row; trackVisibleProducts checks this type before
                        // logging.
                        items.add(new ListItem(0, item));
                    } else {
                        item.rightNode = product;
                    }
                    index++;
                }
                // With an odd count, the last row's right node is set to null, so that row holds
                // just one product.
                if (list.size() % 2 == 1) {
                    ((GuessNode) items.get(items.size() - 1).getData()).rightNode = null;
                }
            }
            // Runs even when the list is empty, in which case an empty list of items is passed.
            adapter.addMoreAdapterDataItemList(items);
        }
    }

    /**
     * 返回到之前界面
     */
    @OnClick({R.id.iv_activity_similar_back})
    public void goBack() {
        finish();
    }

    /**
     * 跳转到当前的界面
     */
    public static void open(Context context, String sellerId, String promotionId) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionProductActivity.class);
        intent.putExtra("extra_seller_id", sellerId);
        intent.putExtra("extra_promotion_id", promotionId);
        context.startActivity(intent);
    }


    /**
     * 跟踪活动中可见的商品列表
     */
    private void trackVisibleProducts() {

        // Skips when the first visible position equals the one last logged, so settling again at
        // the same place logs nothing new.
        if (lastTrackedIndex != firstVisibleItem &&
                adapter != null && !adapter.isEmpty()) {

            int headerCount = lvPromotion.getHeaderViewsCount();
            int start = Math.max(firstVisibleItem - headerCount, 0);
            // Example: one header, first 3 and count 6 give adapter indices 2 to 7, clamped to the
            // adapter's count.
            int end = Math.min(firstVisibleItem + visibleItemCount - headerCount, adapter.getCount());
            // Logs only when the first visible adapter row is a product row. Otherwise
            // lastTrackedIndex is not updated either, so the same position is checked again next
            // time.
            if (start < adapter.getCount() && adapter.getItem(start).getType() == 0) { // 类型0为商品行
                for (int i = start; i < end; i++) {
                    ListItem item = adapter.getItem(i);
                    if (item.getData() instanceof GuessNode) {
                        GuessNode guessNode = (GuessNode) item.getData();

                        if (guessNode.leftNode != null) {
                            trackParams.clear();
                            trackParams.put("sproductid", guessNode.leftNode.id);
                            EventLogger.logScroll("product", trackParams, "promotion");
                        }

                        if (guessNode.rightNode != null) {
                            trackParams.clear();
                            trackParams.put("sproductid", guessNode.rightNode.id);
                            EventLogger.logScroll("product", trackParams, "promotion");
                        }
                    }
                }
                // Recorded only after logging, which is what the check at the top compares
                // against.
                lastTrackedIndex = firstVisibleItem;
            }
        }
    }
}
