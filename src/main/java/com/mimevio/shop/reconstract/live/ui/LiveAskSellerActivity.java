/*
 * Shows the question-and-answer comments for one product and lets a logged-in user post a new one
 * to the seller. onCreate reads the product, seller and count extras. It wires the pull-to-refresh
 * list to LiveAskSellerAdapter, starts loadFirstPage and fetches the product summary card.
 * loadFirstPage and loadNextPage fetch batches through CommentManager2 and pass each batch to
 * addComments, which wraps the comments as type-0 ListItems and hands the shared adapterItems list
 * to the adapter. The comments list mirrors the same data and supplies the paging cursor.
 * Broadcasts either put a just-sent comment at the top or refresh the input bar after a login or a
 * failed send.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.manager.CommentManager2;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.live.adapter.LiveAskSellerAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.comment.CommentLayout;
import com.mimevio.shop.reconstract.widgets.comment.LocalCommentController;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：直播间问买手TA
 * <p>
 */
public class LiveAskSellerActivity extends BaseActivity {

    /**
     * 是否为第一次加载
     */
    private boolean firstLoad = true;

    private String productId;
    private String sellerId;
    private String sellerName;
    /**
     * Stamped onto every loaded or broadcast comment. It is 1 when the intent carries no value.
     */
    private int objectType;
    /**
     * When true, tapping the product card finishes this screen instead of opening product details.
     */
    private boolean fromProductDetail = false;
    /**
     * Starts from the intent extra and grows by one for each comment inserted by addComment. When
     * it is non-zero, it is also the page size that loadNextPage requests.
     */
    private int commentCount = 0;

    CommentManager2 commentManager;
    /**
     * Raw comments in display order. A comment inserted by addComment sits at index 0, and the
     * last element's CommentId is the cursor for loadNextPage.
     */
    private List<CommentDataItem> comments = new ArrayList<>();
    /**
     * Rows handed to the adapter. addComments and addComment build comment rows with type 0.
     */
    private List<ListItem> adapterItems = new ArrayList<>();
    /**
     * Rows of type 1 and 2, distinct from the type-0 comment rows.
     */
    private ListItem headerItem = new ListItem(1, null);
    private ListItem footerItem = new ListItem(2, null);
    private LiveAskSellerAdapter adapter;

    /**
     * Drives the CommentLayout input bar. refreshCommentState dereferences it, so it must exist
     * before that method first runs.
     */
    LocalCommentController commentController;


    @BindView(R.id.iv_ask_seller_product_pic)
    ImageView productInfoPic; //商品缩略图
    @BindView(R.id.tv_ask_seller_product_describe)
    TextView productDescribe; //商品描述
    @BindView(R.id.tv_ask_seller_product_price)
    TextView productPrice; //商品价格
    @BindView(R.id.rl_ask_seller_product_info)
    RelativeLayout productInfoLayout; //商品信息布局

    /**
     * 评论布局
     */
    @BindView(R.id.cl_ask_buyer)
    CommentLayout commentLayout;

    /**
     * 标题
     */
    @BindView(R.id.tv_include_titlebar_title)
    TextView title_TV;

    /**
     * 标题-时间
     */
    @BindView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter mTimeCounter_HTC;

    /**
     * 加载布局
     */
    @BindView(R.id.ymtll_ask_buyer)
    YMTLoadingLayout mProductDetail_YMTLL;

    @BindView(R.id.ptrlv_ask_buyer)
    PullToRefreshListView mProductDetail_PTRLV;
    /**
     * 头部消息
     */
    @BindView(R.id.bmv_ask_buyer_header_message)
    BubbleMessageView headerMsg_BMV;

    /**
     * Owns the load-more footer. The paging callbacks report has-more and error state to its
     * presenter.
     */
    private LoadViewManager loadViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_buyer);
        // Binding must follow setContentView so the annotated views exist. Every view field is
        // null until this call.
        ButterKnife.bind(this);

        title_TV.setText("问买手");
        mTimeCounter_HTC.setVisibility(View.GONE);
        headerMsg_BMV.refreshCount();

        // Missing extras fall back to defaults: null for the ids and the name, 0 for the count, 1
        // for the object type and false for the detail flag.
        productId = getIntent().getStringExtra("live_ask_buyer_product_id"); //商品Id
        sellerId = getIntent().getStringExtra("live_ask_buyer_seller_id"); //卖家Id
        sellerName = getIntent().getStringExtra("live_ask_buyer_seller_name"); //卖家Name
        commentCount = getIntent().getIntExtra("live_ask_buyer_comment_count", 0);
        objectType = getIntent().getIntExtra("live_ask_buyer_comment_object_type", 1);
        fromProductDetail = getIntent().getBooleanExtra("live_ask_buyer_is_from_product_detail", false);

        //数据初始化
        comments.clear();
        commentManager = new CommentManager2();

        // Must run before loadFirstPage, whose success callback calls getLoadMorePresenter on
        // loadViewManager without a null check.
        initLoadMore();
        // The adapter's own load-more hook and the presenter's listener set in initLoadMore both
        // lead to loadNextPage.
        adapter = new LiveAskSellerAdapter(this, new LiveAskSellerAdapter.ILiveAskBuyerLoadMoreListener() {
            @Override
            public void loadMore() {
                loadNextPage();
            }
        });
        // The adapter receives the inner ListView, not the pull-to-refresh wrapper.
        adapter.setListView(mProductDetail_PTRLV.getRefreshableView());
        mProductDetail_PTRLV.setAdapter(adapter);
        // A pull-down refresh and the retry button below both restart from the first page.
        mProductDetail_PTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }
        });
        // The loading view stays up until a first response arrives. If that response fails while
        // firstLoad is still true, the view switches to retry.
        mProductDetail_YMTLL.showLoading();

        loadFirstPage();

        commentController = new LocalCommentController(this);
        commentController.replaceCommentLayout(commentLayout, false);
        // Requires commentController, which is created on the line above.
        refreshCommentState();

        mProductDetail_YMTLL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });

        //页面统计
        beginPage("comments", "comments");

        // Reports a send click only when the callback's flag is true.
        commentLayout.setSendClickCallback(new CommentLayout.SendClickCallback() {
            @Override
            public void onSendClick(boolean clickSend) {
                if (clickSend) {
                    reportSendClick();
                }
            }
        });

        // Without a product id, the summary card is hidden and neither the product request nor the
        // card click handler is set up.
        if (!TextUtils.isEmpty(productId)) {
            List<String> productIds = new ArrayList<>();
            productIds.add(productId);
            // Sends a one-element id list, and only the first returned entity fills the card.
            ProductApiManager.getInstance().getMineProductList(productIds, new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result == null) {
                        return;
                    }
                    List<MineProductEntity> productEntities = (List<MineProductEntity>) result;
                    if (productEntities == null || productEntities.isEmpty()) {
                        return;
                    }
                    productInfoLayout.setVisibility(View.VISIBLE);
                    MineProductEntity productEntity = productEntities.get(0);
                    // Guards against views that unbind has already set to null.
                    if (productEntity != null && productInfoPic != null && productDescribe != null && productPrice != null) {
                        ImageLoadUtils.displayImage2(productEntity.pic, productInfoPic);
                        productDescribe.setText(productEntity.name);
                        // The numeric price is turned into a string before NumberUtils formats it
                        // for display.
                        productPrice.setText(NumberUtils.formatPrice(LiveAskSellerActivity.this, String.valueOf(productEntity.price)));
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    // On failure the card stays hidden. The null check covers views already
                    // cleared by unbind.
                    if (productInfoLayout != null) {
                        productInfoLayout.setVisibility(View.GONE);
                    }
                }
            });
            productInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fromProductDetail) { // 不是从商品详情来的
                        ProductActions.openProductDetail(LiveAskSellerActivity.this, productId);
                    } else {
                        finish(); // 商品详情来的直接关闭
                    }
                }
            });
        } else {
            productInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, not just on first creation.
        reportPageView();

    }

    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        finish();
    }

    @Override
    protected String[] getBroadcastActions() {

        // Registers the three event types that onBroadcast matches by string equality.
        return new String[]{"Actioncomment_send_success", "ActionUser_Login_Success", "Actioncomment_send_fail"};
    }

    @Override
    protected void onBroadcast(String eventType, String eventName, Serializable event) {

        super.onBroadcast(eventType, eventName, event);

        if ("Actioncomment_send_success".equals(eventType)) {
            // The send-success payload is cast to CommentDataItem and given this screen's
            // objectType before addComment puts it at the top.
            CommentDataItem comment = (CommentDataItem) event;
            comment.ObjectType = objectType;

            addComment(comment);
        } else if ("ActionUser_Login_Success".equals(eventType)) {
            // Login success and send failure both re-run refreshCommentState so the input bar
            // matches the current login state. The null check skips this once the views are
            // unbound.
            if (commentLayout != null) {
                refreshCommentState();
            }
        } else if ("Actioncomment_send_fail".equals(eventType)) {
            if (commentLayout != null) {
                refreshCommentState();
            }
        }
    }

    private void initLoadMore() {
        // Attaches the footer to the inner ListView, the same view the adapter uses.
        loadViewManager = new LoadViewManager(this, mProductDetail_PTRLV.getRefreshableView());

        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    private void refreshCommentState() {
        if (AccountController.getInstance().isLoggedIn()) {
            // When logged in, the input posts an ADD comment on the product, shows the seller name
            // as its hint, and is dismissed by touching the list.
            commentController.showCommentOption(CommentActionType.ADD, CommentObjectType.PRODUCT, productId, null, false);
            commentController.setReplyHint(sellerName);
            commentController.attachTouchDismiss(mProductDetail_PTRLV.getRefreshableView());
        } else {
            // The list's touch listener is cleared and the input is hidden when the user is not
            // logged in.
            mProductDetail_PTRLV.getRefreshableView().setOnTouchListener(null);
            commentController.showAskBuyerOption(false);
        }
        // Runs in both branches, so the layout always gets the current login state.
        commentLayout.setIsLogin(AccountController.getInstance().isLoggedIn());
    }


    /**
     * 加载首屏数据
     */
    private void loadFirstPage() {
        // Both lists are emptied before the request, so a successful reload replaces the earlier
        // rows instead of appending to them.
        adapterItems.clear();
        comments.clear();
        // Passes null as the cursor, whereas loadNextPage passes the last CommentId.
        commentManager.loadComments(productId, null, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                List<CommentDataItem> datas = (List<CommentDataItem>) result;

                if (datas != null && !datas.isEmpty()) {

                    comments.addAll(datas);

                    //数据处理
                    addComments(datas, false);

                    // firstLoad flips only on a non-empty page. After an empty first result, a
                    // later failed refresh still shows the retry view.
                    if (firstLoad) {
                        firstLoad = false;
                        mProductDetail_YMTLL.hideAll();
                    }

                } else {
                    //数据为空
                    mProductDetail_YMTLL.hideAll();
                }

                // Ends the pull indicator after both empty and non-empty results.
                mProductDetail_PTRLV.onRefreshComplete();

                // Re-enables paging after every successful refresh, even one that previously
                // reached the end.
                loadViewManager.getLoadMorePresenter().setHasMore(true);
            }

            @Override
            public void onFailed(HttpError error) {

                mProductDetail_PTRLV.onReset();
                if (firstLoad) {
                    mProductDetail_YMTLL.showRetry();
                }
                // The pull indicator is ended on failure too, so the list does not stay in the
                // refreshing state.
                mProductDetail_PTRLV.onRefreshComplete();
            }
        });
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // The cursor is the CommentId of the last comment held, or an empty string when none are
        // loaded. For example, comments with ids A, B and C send C.
        String currentId = comments != null && comments.size() > 0 ? comments.get(comments.size() - 1).CommentId : "";

        // Page size is commentCount when it is non-zero, otherwise 10. With an extra count of 3
        // and one comment posted, commentCount is 4, so 4 are requested.
        int pageSize = commentCount == 0 ? 10 : commentCount;
        commentManager.loadComments(productId, pageSize, currentId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                List<CommentDataItem> datas = (List<CommentDataItem>) result;

                if (datas != null && datas.size() > 0) {

                    // The batch is appended to comments, so the next cursor becomes this batch's
                    // last CommentId.
                    comments.addAll(datas);

                    //数据处理
                    addComments(datas, true);

                    if (loadViewManager != null) {
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }

                } else {

                    //到达尽头
                    if (loadViewManager != null) {
                        // An empty or null page marks the end of the list.
                        loadViewManager.getLoadMorePresenter().setHasMore(false);
                    }
                }
            }

            @Override
            public void onFailed(HttpError error) {

                //失败
                if (loadViewManager != null) {
                    // Forwards the HTTP status and message to the footer.
                    loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
                }
            }
        });
    }

    /**
     * 动态添加评论
     */
    public void addComment(CommentDataItem comment) {
        // A null comment is ignored.
        if (comment != null && comments != null) {
            comment.sellerName = sellerName; //设置评论的卖家名称
            // The comment is inserted at index 0 of both comments and adapterItems, which keeps
            // the two lists in the same order. Inserting at the front leaves the paging cursor
            // unchanged.
            comments.add(0, comment);
            commentCount++;
            adapterItems.add(0, new ListItem(0, comment));
            adapter.setmAdapterDataItemList(adapterItems);

            //滑动至顶部
            mProductDetail_PTRLV.getRefreshableView().setSelectionAfterHeaderView();
        }
    }

    /**
     * 处理服务端返回的数据列表
     */
    public void addComments(List<CommentDataItem> datas, boolean isLoadMore) {
        List<ListItem> items = new ArrayList<>();
        for (CommentDataItem commentItem : datas) {//统一添加item
            // Each comment is stamped with the screen's objectType, sellerName and productId
            // before it is wrapped.
            commentItem.ObjectType = objectType;
            commentItem.sellerName = sellerName;
            commentItem.ObjectId = productId;
            items.add(new ListItem(0, commentItem));
        }
        // A first-page batch goes to the front of adapterItems, and a load-more batch goes to the
        // end.
        if (!isLoadMore) {//首次加载
            if (commentCount > 0) {
                adapterItems.addAll(0, items);
            } else {
                adapterItems.addAll(0, items);
            }
        } else {
            adapterItems.addAll(items);
        }
        // The whole adapterItems list is handed to the adapter after every batch.
        adapter.setmAdapterDataItemList(adapterItems);

    }

    /**
     * 上报页面访问
     */
    private void reportPageView() {
        Map<String, String> data = new HashMap<String, String>();
        // productId and sellerId are null when their extras were absent, and HashMap accepts null
        // values.
        data.put("sproductid", productId);
        data.put("sellerid", sellerId);
        EventLogger.logShow("", data, "comments");
    }

    /**
     * 提交点击
     */
    private void reportSendClick() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("sproductid", productId);
        data.put("sellerid", sellerId);
        // Unlike the page view, the click event adds a sub-module entry naming the send target.
        data.put("sub_module_name", "target:send");
        EventLogger.logClick("", data, "comments");
    }
}
