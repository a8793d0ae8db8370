/*
 * Shows one live-sale event as a scrolling list. A header holds the seller and event details, and
 * the rows below mix product posts, seller news posts and, at the top, a carousel of pinned
 * products, with pull-to-refresh and paging at the end. Loading runs as a chain: refreshAllData
 * requests seller info, live info and the top products, and the top-products reply stores the
 * carousel and only then requests the product list, whose reply builds allData and the adapter.
 * Every reply arrives as a message handled in onShow and updates shared fields such as liveInfo,
 * currSellerInfo, serverTime, refreshing and refreshAll. Actions that need a login first remember
 * their target and finish in onActivityResult, matched by request code.
 */
package com.mimevio.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.HorPlainListViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.binder.container.ViewPagerBinder;
import com.momock.data.DataList;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.inject.ViewInjector;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IRService;
import com.momock.util.FileHelper;
import com.momock.util.Logger;
import com.momock.widget.HorPlainListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.LiveFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.models.SellerInfo;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.services.ISpecifService;
import com.mimevio.shop.services.actor.Actor;
import com.mimevio.shop.services.actor.ActorMessage;
import com.mimevio.shop.services.actor.IActorService;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.BinderHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.widgets.CircleIndexIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.InjectView;

/**
 * 直播界面
 */
public class ProductsByLiveActivity extends BaseActivity {
    /**
     * Its load and update calls return nothing directly; each answer comes back later as a message
     * whose handler is registered in onShow.
     */
    @Inject
    IDataService dataService;
    @Inject
    ISpecifService specifService;
    @Inject
    IImageService imageService;
    @Inject
    IAccountService accountService;
    @Inject
    Resources resources;
    @Inject
    IRService rService;
    @Inject
    IActorService actorService;
    @Inject
    IMessageService messageService;
    @Inject
    IShareService shareService;

    /**
     * Hidden behind the full-screen loading view until the first product list arrives; its inner
     * ListView carries the header, the footer and the adapter.
     */
    @InjectView(R.id.lvProductsOfLive)
    PullToRefreshListView lvProductsOfLive;

    /**
     * Inflated once in onAttach and added as the list header. onBindSellerAndLiveInfo writes every
     * seller and event field into it, and emptyBinder reads its height to size the empty tip.
     */
    View headerView;
    /**
     * Paging footer: performLoading while more pages may follow, performLoadFinish once the last
     * page is in, performLoadError when a page request fails.
     */
    LoadingMoreView footerView;
    /**
     * Created lazily on the first product row in ProductsAdapter.getView and reused for every
     * later product row.
     */
    ItemBinder productBinder;
    ItemBinder newsBinder;

    /**
     * Tapping it shows or hides rlLiveInfoContainer. isLiveInfoExpend remembers the choice so that
     * onBindSellerAndLiveInfo can reapply it after each rebind.
     */
    View rlExpendLiveInfoButton;
    boolean isLiveInfoExpend = false;
    /**
     * Set from the top-products reply. When non-empty, the whole list goes into allData as one
     * entry at index 0, and the adapter draws that entry as the carousel.
     */
    ArrayList<ProductItem> stickyTopProducts;

    /**
     * Mixed row list: ProductItem entries (products and seller news) plus at most one ArrayList
     * for the carousel. It stays null until the first successful product load, and
     * getLastProductId and the comment result loop both depend on it.
     */
    List<Object> allData;
    /**
     * Recreated on every full load in onDataSetChanged; paging and favorite updates only call
     * notifyDataSetChanged on it.
     */
    ProductsAdapter adapter;

    /**
     * 1000 * 60 * 60 = 3,600,000 ms; the countdown divides by it for the hour part and compares
     * against half of it for the red warning.
     */
    private final int MILLIS_ONE_HOUR = 1000 * 60 * 60;

    private final int MILLIS_ONE_MINUTE = 1000 * 60;

    /**
     * Category list read once from the asset filterKinds.json; its order decides the order of the
     * category icons in the header.
     */
    List<LiveFilter.KindFilter> nativeKinds;

    /**
     * Starts as the object passed in the intent and is replaced by the server copy when the
     * live-info reply arrives; its activity state decides countdown, buying and paging mode.
     */
    LiveItem liveInfo;

    /**
     * Server clock minus device clock in milliseconds, taken when the product list loads. Adding
     * it to the device time estimates the server's current time for the countdown.
     */
    long timeDiff;

    /**
     * Null until the seller-info reply succeeds. The follow replies change its followed flag and
     * follower count in place, and the header is redrawn from it.
     */
    SellerInfo currSellerInfo;

    /**
     * False from the moment a follow or unfollow request is sent until its reply arrives, so
     * repeated taps send no second request.
     */
    boolean isFollowOperaDone = true;

    /**
     * Banner that appears when the server reports new products. Tapping it hides the banner and
     * asks the list to refresh.
     */
    @InjectView(R.id.rlNewProductsNum)
    View rlNewProductsNum;

    TextView tvNewProductsNum;

    @InjectView(R.id.fullscreen_loading_root)
    View vLoading;

    ProgressDialogHolder pdhOperating;
    /**
     * Created in onAttach and suspended between onPause and onResume. Each matching command it
     * receives triggers a new-products count request.
     */
    Actor<ActorMessage> numberObserverActor;

    View llFollowButton;

    View vAddFavorateButton;

    ViewPagerBinder vpTopHotBinder;

    /**
     * Server time of the last full product load. It is sent as the baseline when asking how many
     * new products have appeared since then.
     */
    String lastProNumberTime;

    /**
     * Server time string from the last product-list reply. Row publish times are measured against
     * it, and onShow uses it to know whether a countdown can be restarted.
     */
    String serverTime;

    /**
     * True while a next-page request is outstanding. It blocks duplicate page requests from
     * repeated last-item-visible callbacks and is cleared by the page reply or by refreshAllData.
     */
    boolean refreshing;

    /**
     * True once the server has returned an empty list or a page of fewer than 10 items; after
     * that, reaching the end only marks the footer finished.
     */
    boolean refreshAll;

    HorPlainListViewBinder lvKindBinder;

    /**
     * Product a row action was started on. It is kept across the login screen so onActivityResult
     * can finish buying, commenting or favoriting it.
     */
    ProductItem currOperatingProduct;

    /**
     * Binds a single null placeholder item so an event with no products shows one tip row instead
     * of an empty list.
     */
    ListViewBinder emptyBinder;

    /**
     * Carousel pager that the switch timer advances. It is held weakly so the long-running timer
     * keeps no strong reference to a view the list may drop.
     */
    WeakReference<ViewPager> viewpagerRef;

    /**
     * Ticks every 4 seconds for as long as it runs, moving the carousel one page each time.
     */
    CountTimer switchTimer;

    CountTimer countDownTimer;

    /**
     * Row view types handed to ListView recycling; getViewTypeCount returns VIEW_TYPE_MAX, so
     * product, news and carousel rows each reuse only their own kind of view.
     */
    final int VIEW_TYPE_PRODUCT = 0;

    final int VIEW_TYPE_NEWS = 1;

    final int VIEW_TYPE_RECOMMENDEDS = 2;

    final int VIEW_TYPE_MAX = 3;

    /**
     * Refuses to open without a live item that has both an activity id and a seller id, because
     * every request and handler below uses them. Injection comes first so the injected services
     * and views exist before the private onCreate and onAttach use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_bylive);
        App.get().inject(this);
        ViewInjector.injectView(this);

        this.liveInfo = (LiveItem) this.getIntent().getSerializableExtra("data://curr_live_info");
        if (this.liveInfo == null || this.liveInfo.getActivityId() == null || this.liveInfo.getSellerId() == null) {
            Logger.error("liveInfo == null || liveInfo.liveId == null || liveInfo.sellerId == null");
            finish();
            return;
        }
        // The private onCreate builds the progress dialog and the empty-list binder, then onAttach
        // wires the views and starts the first load.
        onCreate();
        onAttach();
    }

    /**
     * onShow registers every reply handler again before the actor resumes, so a new-products count
     * it requests has a handler waiting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onShow();
        this.numberObserverActor.setSuspended(false);
    }

    /**
     * The countdown is stopped here and rebuilt in onShow from the saved serverTime and timeDiff.
     * The actor stays suspended until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        this.numberObserverActor.setSuspended(true);
    }

    /**
     * State 0 gets a live countdown to the event's end time; state 1 gets the fixed label "历史直播".
     * Example: end 20:00:00, device clock 18:30:00, server one minute ahead (timeDiff 60,000):
     * diff = 5,400,000 - 60,000 = 5,340,000 ms, about 1 h 29 min.
     */
    private void onCreateOverlayClock(long timeDiff) {
        if (this.liveInfo.getActivityState() == 0) {
            Date currDate = new Date();
            Date endTime = DateUtil.formatString(this.liveInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Measures from the estimated server time instead of the device clock, so a device
            // clock that is set wrong does not shift the remaining time.
            long diff = endTime.getTime() - (currDate.getTime() + timeDiff);
            onSetOverlayClockTime(diff);
        }
        if (this.liveInfo.getActivityState() == 1) {
            TextView tvSubTitle = ViewHolder.get(this, R.id.titlebar_sub_title_text).getView();
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText("历史直播");
        }
    }

    /**
     * A countdown starts only when future is positive; when the end time has already passed, the
     * subtitle is made visible but keeps whatever text it had.
     */
    private void onSetOverlayClockTime(long future) {
        final TextView tvSubTitle = ViewHolder.get(this, R.id.titlebar_sub_title_text).getView();
        tvSubTitle.setVisibility(View.VISIBLE);
        if (future > 0) {

            // Cancels any running timer before making a new one, so two timers never write to the
            // subtitle at once when onShow runs again.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountTimer(future, 1000);

            // CountTimer passes the remaining milliseconds as the sender of each one-second tick.
            countDownTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs args) {
                    // Example: 5,400,000 ms gives hour 1 and minute 30, shown as "01:30"; seconds
                    // are dropped. Hours are not limited to two digits, so 100 hours shows as
                    // "100".
                    long millisUntilFinished = (Long) sender;
                    long leftTimeDump = millisUntilFinished;
                    long hour = millisUntilFinished / MILLIS_ONE_HOUR;
                    long minute = (millisUntilFinished % MILLIS_ONE_HOUR) / MILLIS_ONE_MINUTE;
                    String h = hour < 10 ? ("0" + hour) : (hour + "");
                    String m = minute < 10 ? ("0" + minute) : (minute + "");
                    String time = (h + ":" + m);

                    // liveInfo may be replaced by the live-info reply while the timer runs, so the
                    // state is read on every tick; once it is no longer 0, the history label is
                    // shown.
                    if (ProductsByLiveActivity.this.liveInfo.getActivityState() == 0) {
                        // 小于30分钟的剩余时间变为红色
                        if (leftTimeDump < MILLIS_ONE_HOUR / 2) {
                            tvSubTitle.setText(Html.fromHtml("剩余时间<font color=\"#FF6C6C\">" + time + "</font>"));
                        } else {
                            tvSubTitle.setText("剩余时间" + time);
                        }
                    } else {
                        tvSubTitle.setText("历史直播");
                    }
                }
            });

            countDownTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {

                @Override
                public void process(Object sender, EventArgs args) {
                }
            });

            countDownTimer.start();
        }
    }

    /**
     * Prepares the progress dialog used by follow and favorite operations, and the binder for the
     * empty tip row.
     */
    private void onCreate() {
        pdhOperating = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null, null,
                false);

        emptyBinder = new ListViewBinder(new IItemBinder() {
            @Override
            public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                if (convertView == null) {
                    convertView = ViewHolder.create(ProductsByLiveActivity.this, R.layout.item_product_by_live_empty_tip).getView();
                }
                // The tip row fills the screen below the header. Example: a 1920 px screen, a 600
                // px header and 55 dp at density 3 (165 px) give a 1155 px row. The height is read
                // at bind time, so the header must already be laid out.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight(ProductsByLiveActivity.this)
                        - headerView.getHeight() - DensityHelper.dip2px(ProductsByLiveActivity.this, 55)));
                return convertView;
            }
        });
    }

    /**
     * Used for the first load and for pull-to-refresh. It clears the paging flags so the rebuilt
     * list can page again, then fires three requests whose replies land in the handlers registered
     * in onShow.
     */
    private void refreshAllData() {
        refreshAll = false;
        refreshing = false;
        dataService.loadSellerInfo(this.liveInfo.getSellerId(), 1);
        dataService.getLiveInfoById(this.liveInfo.getActivityId());
        // The product list itself is requested only after this reply succeeds, so the carousel is
        // ready before allData is rebuilt.
        dataService.loadTopProductList(this.liveInfo.getActivityId());
    }

    /**
     * Wires the title bar, header, paging, banner and follow actions, creates the actor, then
     * shows the loading view and starts the first load.
     */
    private void onAttach() {
        ImageButton backButton = ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        vAddFavorateButton = ViewHolder.get(this, R.id.titlebar_right_button1).getView();
        vAddFavorateButton.setVisibility(View.VISIBLE);
        // The live event is added to or removed from favorites depending on liveInfo.isFav(). A
        // logged-out user is sent to login first with request code 254, and onActivityResult then
        // adds the event to favorites.
        vAddFavorateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(ProductsByLiveActivity.this, "livedetail_collect_live_click");

                if (!accountService.isLogined()) {
                    Intent intent = new Intent(ProductsByLiveActivity.this, LoginActivity.class);
                    ProductsByLiveActivity.this.startActivityForResult(intent, 254);
                } else {

                    if (liveInfo.isFav() == false) {
                        // to add
                        dataService.addLiveToFavorate(liveInfo.getActivityId());
                    } else {
                        // to remove
                        dataService.removeLiveFromFavorate(liveInfo.getActivityId());
                    }
                }
            }
        });

        // The header must exist before onBindSellerAndLiveInfo, which writes into its views, and
        // before the list adds it.
        headerView = ViewHolder.create(this, R.layout.include_live_seller_info).getView();
        onBindSellerAndLiveInfo();
        rlExpendLiveInfoButton = ViewHolder.get(headerView, R.id.rlExpendLiveInfoButton).getView();
        // Toggles the event details by hand and stores the new state in isLiveInfoExpend, because
        // each rebind sets the container's visibility from that flag.
        rlExpendLiveInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvExpendLiveInfoTip = ViewHolder.get(rlExpendLiveInfoButton, R.id.tvExpendLiveInfoTip).getView();
                TextView itvArraw = ViewHolder.get(rlExpendLiveInfoButton, R.id.itvArraw).getView();
                if (ProductsByLiveActivity.this.isLiveInfoExpend) {
                    ViewHolder.get(headerView, R.id.rlLiveInfoContainer).getView().setVisibility(View.GONE);
                    tvExpendLiveInfoTip.setText(R.string.expend_live_info_tip);
                    itvArraw.setText(R.string.icon_font_arrow_down);
                    ProductsByLiveActivity.this.isLiveInfoExpend = false;

                } else {
                    ViewHolder.get(headerView, R.id.rlLiveInfoContainer).getView().setVisibility(View.VISIBLE);
                    tvExpendLiveInfoTip.setText(R.string.collapse_live_info_tip);
                    itvArraw.setText(R.string.icon_font_arrow_up);
                    ProductsByLiveActivity.this.isLiveInfoExpend = true;
                }
            }
        });

        footerView = new LoadingMoreView(this);
        TextView tvTitle = ViewHolder.get(this, R.id.titlebar_title_text).getView();

        tvTitle.setText(this.liveInfo.getSeller());

        // Header and footer are added here, before onDataSetChanged or emptyBinder sets any
        // adapter, as older ListView versions require.
        ListView lvProducts = lvProductsOfLive.getRefreshableView();
        lvProducts.addHeaderView(headerView);
        lvProducts.addFooterView(footerView);

        lvProductsOfLive.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshAllData();
            }
        });

        // Loads the next page when the end of the list comes into view. The cursor is the id of
        // the last real product, and the last argument tells the service whether the event is in
        // state 0.
        lvProductsOfLive.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (!refreshing) {
                    refreshing = true;
                    // Once refreshAll is set, no request is sent; the footer is marked finished
                    // and the flag released at once.
                    if (!refreshAll) {
                        footerView.performLoading();
                        MobclickAgent.onEvent(ProductsByLiveActivity.this, "livedetail_scroll_to_next_page");
                        if (allData != null)
                            dataService.refreshProductsOfLive(liveInfo.getActivityId(), getLastProductId(),
                                    liveInfo.getActivityState() == 0 ? true : false);
                    } else {
                        footerView.performLoadFinish();
                        refreshing = false;
                    }
                }
            }
        });

        tvNewProductsNum = ViewHolder.get(rlNewProductsNum, R.id.tvNewProductsNum).getView();

        // Hides the banner and starts a list refresh, but only once the list is visible, that is
        // after the first load.
        rlNewProductsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(v.getContext(), "livedetail_new_message_tip_click");

                rlNewProductsNum.setVisibility(View.GONE);
                if (lvProductsOfLive.getVisibility() == View.VISIBLE)
                    lvProductsOfLive.setRefreshing();
            }
        });

        llFollowButton = ViewHolder.get(headerView, R.id.llFollowButton).getView();
        // A logged-out user is sent to login with REQ_CODE_LOGIN_FOR_FOLLOW, and the follow toggle
        // resumes from onActivityResult. When logged in, isFollowOperaDone lets only one request be in
        // flight and the progress dialog covers the wait.
        llFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!accountService.isLogined()) {
                    Intent intent = new Intent(ProductsByLiveActivity.this, LoginActivity.class);
                    startActivityForResult(intent, ReqCodes.REQ_CODE_LOGIN_FOR_FOLLOW);
                } else {
                    if (isFollowOperaDone) {
                        isFollowOperaDone = false;
                        pdhOperating.show(v.getContext());
                        jumpToFollow(liveInfo.getSellerId());
                    }
                }
            }
        });

        numberObserverActor = actorService.createActor(this.getClass().getSimpleName());
        numberObserverActor.setFilter(new Actor.IFilter() {
            @Override
            public boolean isMatch(String type) {
                return type.equals("command://curr_live_num_changed");
            }
        });
        numberObserverActor.setRecvHandler(new Actor.RecvHandler<ActorMessage>() {

            @Override
            public boolean onRecv(ActorMessage msg) {
                dataService.getNewProductsNumOfLive(liveInfo.getActivityId(), lastProNumberTime);
                msg.setConsumed(true);
                return false;
            }
        });

        // The list stays hidden behind the loading view until the products-loaded handler reverses
        // both visibilities.
        vLoading.setVisibility(View.VISIBLE);
        lvProductsOfLive.setVisibility(View.GONE);
        refreshAllData();
    }

    /**
     * Scans allData from the end, skipping the carousel entry and seller news, and returns the id
     * of the last real product as the paging cursor, or null if there is none. Example: [carousel,
     * P1, N1, P2, N2] returns P2's id.
     */
    private String getLastProductId() {
        for (int i = allData.size() - 1; i >= 0; i--) {
            Object obj = allData.get(i);
            if (obj instanceof ProductItem) {
                ProductItem p = (ProductItem) obj;
                if (!p.isSellerNews())
                    return p.getProductId();
            }
        }
        return null;
    }

    private void jumpToBuy(ProductItem product) {
        Intent intent = new Intent(ProductsByLiveActivity.this, SaveOrderActivity.class);
        intent.putExtra("extras://product", product);
        startActivity(intent);
    }

    /**
     * Unfollows when the seller is known to be followed; otherwise, including while currSellerInfo
     * is still null, it follows. Each request names its reply message, which the matching handler
     * in onShow consumes to clear the busy state.
     */
    private void jumpToFollow(String followerId) {
        if (currSellerInfo != null && currSellerInfo.isBeConcerned()) {
            MobclickAgent.onEvent(ProductsByLiveActivity.this.getBaseContext(), "livedetail_attention_click");
            dataService.loadCancelFollowSeller(followerId, "msg://cancel_follow_seller_succ_or_fail_4product_by_live",
                    false);
        } else {
            MobclickAgent.onEvent(ProductsByLiveActivity.this.getBaseContext(), "livedetail_cancel_attention_click");
            dataService.loadFollowSeller(followerId, "msg://follow_seller_succ_or_fail_4product_by_live", false);
        }
    }

    /**
     * Seller news is commented on by its news id with type 3, and products by product id with type
     * 2. Request code 249 returns the new comment to onActivityResult, which inserts it into the
     * matching row.
     */
    private void jumpToComment(ProductItem product) {
        Intent comment = new Intent(ProductsByLiveActivity.this, SendCommentActivity.class);

        if (product.isSellerNews()) {
            comment.putExtra("productid", product.getSellerNewsId());
            comment.putExtra("COMMENT_TYPE_KEY", 3);
        } else {
            comment.putExtra("productid", product.getProductId());
            comment.putExtra("COMMENT_TYPE_KEY", 2);
        }

        // The seller name is copied from liveInfo onto the product object itself before it is
        // passed on.
        product.setSeller(liveInfo.getSeller());
        comment.putExtra("product", product);
        startActivityForResult(comment, 249);
    }

    /**
     * Sets the favorite button's icon, text and colour; in each branch the second setTextColor
     * call decides the final colour.
     */
    private void setAddFavorateLiveButtonHilite(boolean isfavorate) {
        ImageView ivFavorateButton = ViewHolder.get(vAddFavorateButton, R.id.titlerbar_right_button1_image).getView();
        TextView tvFavorateButton = ViewHolder.get(vAddFavorateButton, R.id.titlebar_right_button1_text).getView();
        if (isfavorate) {
            ivFavorateButton.setImageResource(R.drawable.tab_favorate_sel);
            tvFavorateButton.setTextColor(resources.getColor(R.color.theme_main_color));
            tvFavorateButton.setText("已收藏");
            tvFavorateButton.setTextColor(resources.getColor(R.color.theme_main_color));
        } else {
            ivFavorateButton.setImageResource(R.drawable.tab_favorate);
            tvFavorateButton.setTextColor(resources.getColor(R.color.text_color_light_gary));
            tvFavorateButton.setText("收藏");
            tvFavorateButton.setTextColor(resources.getColor(R.color.text_color_dark_gary));
        }
    }

    /**
     * Redraws the whole header from liveInfo and, when present, currSellerInfo. It can run any
     * number of times: at attach, after the live-info and seller-info replies, and after each
     * follow reply.
     */
    private void onBindSellerAndLiveInfo() {
        // bind seller info
        if (liveInfo.getSeller() != null) {
            TextView tvTitle = ViewHolder.get(this, R.id.titlebar_title_text).getView();
            tvTitle.setText(liveInfo.getSeller());

            TextView tvLiveName = ViewHolder.get(headerView, R.id.tvSellerName).getView();
            tvLiveName.setText(liveInfo.getSeller());
        }

        if (liveInfo.isFav()) {
            setAddFavorateLiveButtonHilite(true);
        } else {
            setAddFavorateLiveButtonHilite(false);
        }

        if (liveInfo.getSellerLogo() != null) {
            ImageView ivSellerIcon = ViewHolder.get(headerView, R.id.ivSellerIcon).getView();
            imageService.bind(liveInfo.getSellerLogo(), ivSellerIcon);
        }

        if (liveInfo.getFlag() != null) {
            ImageView ivSellerCountryFlag = ViewHolder.get(headerView, R.id.ivSellerCountryFlag).getView();
            imageService.bind(liveInfo.getFlag(), ivSellerCountryFlag);
        }

        TextView tvShopAddress = ViewHolder.get(headerView, R.id.tvShopAddress).getView();
        tvShopAddress.setText(this.liveInfo.getShopAddress());

        TextView tvLiveDescription = ViewHolder.get(headerView, R.id.tvLiveDescription).getView();
        tvLiveDescription.setText(this.liveInfo.getActivityContent());

        TextView tvLiveBrands = ViewHolder.get(headerView, R.id.tvLiveBrands).getView();
        if (liveInfo.getBrands() != null) {
            ViewHolder.get(headerView, R.id.llBrandsContainer).getView().setVisibility(View.VISIBLE);

            tvLiveBrands.setText(TextUtils.join(", ", liveInfo.getBrands()));
        } else {
            ViewHolder.get(headerView, R.id.llBrandsContainer).getView().setVisibility(View.GONE);
        }

        HorPlainListView hplvLiveKinds = ViewHolder.get(headerView, R.id.hplvLiveKinds).getView();
        if (liveInfo.getCategoryList() != null) {
            ViewHolder.get(headerView, R.id.llKindsContainer).getView().setVisibility(View.VISIBLE);

            DataList<LiveFilter.KindFilter> datas = new DataList<LiveFilter.KindFilter>();
            // Keeps the local categories whose id appears in the server's list, in local order.
            // Example: local [A, B, C] and server [C, A] give [A, C]. A category listed twice by
            // the server is added twice.
            for (LiveFilter.KindFilter kf : getNativeKindsFilter()) {
                for (LiveFilter.KindFilter serverKind : liveInfo.getCategoryList()) {
                    if (serverKind.getCategoryId().equals(kf.getCategoryId())) {
                        datas.addItem(kf);
                    }
                }
            }

            getKindsBinder().bind(hplvLiveKinds, datas, true);
        } else {
            ViewHolder.get(headerView, R.id.llKindsContainer).getView().setVisibility(View.GONE);
        }

        // Reapplies the expand state, because the click handler is the only other place that
        // changes this container.
        if (isLiveInfoExpend) {
            ViewHolder.get(headerView, R.id.rlLiveInfoContainer).getView().setVisibility(View.VISIBLE);
        } else {
            ViewHolder.get(headerView, R.id.rlLiveInfoContainer).getView().setVisibility(View.GONE);
        }

        // bind follow info
        if (currSellerInfo != null) {
            TextView tvFollowersCount = ViewHolder.get(headerView, R.id.tvFollowersCount).getView();
            // Large counts are capped for display. Example: 12,000 followers show "9999+", and
            // 1,000 events show "999+".
            tvFollowersCount.setText(currSellerInfo.getFollowUserNum() > 9999 ? "9999+" : String.valueOf(currSellerInfo
                    .getFollowUserNum()));

            TextView tvLivesCount = ViewHolder.get(headerView, R.id.tvLivesCount).getView();
            tvLivesCount.setText(currSellerInfo.getActivityCount() > 999 ? "999+" : String.valueOf(currSellerInfo
                    .getActivityCount()));

            TextView tvSellerCountryName = ViewHolder.get(headerView, R.id.tvSellerCountryName).getView();
            tvSellerCountryName.setText(currSellerInfo.getCountry());

            TextView tvFollowStateTip = ViewHolder.get(headerView, R.id.tvFollowStateTip).getView();

            TextView itvFollowStateTip = ViewHolder.get(headerView, R.id.itvFollowStateTip).getView();

            // Followed sellers show the unfollow text and icon in the second theme colour; others
            // show the follow text and icon in light grey.
            if (currSellerInfo.isBeConcerned()) {
                tvFollowStateTip.setText(R.string.cancel_follow_state_tip);

                itvFollowStateTip.setText(R.string.icon_font_cancel_follow);
                tvFollowStateTip.setTextColor(resources.getColor(R.color.them_second_color));
                itvFollowStateTip.setTextColor(resources.getColor(R.color.them_second_color));
            } else {
                tvFollowStateTip.setText(R.string.follow_state_tip);
                itvFollowStateTip.setText(R.string.icon_font_follow);
                tvFollowStateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                itvFollowStateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
            }
        }
    }

    /**
     * Reads and parses the asset on first use only. If reading or parsing fails, the error is
     * logged and null is returned, and the next call tries again because nativeKinds is still
     * null.
     */
    private List<LiveFilter.KindFilter> getNativeKindsFilter() {
        if (nativeKinds == null) {
            InputStream is = null;
            try {
                is = resources.getAssets().open("filterKinds.json");
                String allKindsJson = FileHelper.readText(is);
                if (allKindsJson != null) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(allKindsJson).getAsJsonArray();
                    nativeKinds = JsonUtil.fromJsonToList(jsonArray, LiveFilter.KindFilter.class);
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                // The stream is closed in finally whether or not parsing succeeded; a failure to
                // close is only logged.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        Logger.error(ex);
                    }
                }
            }
        }
        return this.nativeKinds;
    }

    /**
     * Built once: each category shows its IconUrl in itvKindIcon and its CategoryName in
     * tvKindName.
     */
    private HorPlainListViewBinder getKindsBinder() {
        if (lvKindBinder == null) {
            ItemBinder binderOfKind = new ItemBinder(R.layout.item_products_bylive_kind, new int[] { R.id.itvKindIcon,
                    R.id.tvKindName }, new String[] { "IconUrl", "CategoryName" });

            binderOfKind.addSetter(new ViewBinder.Setter() {
                @Override
                public boolean onSet(View view, String propertyName, Object data, String fieldName, Object val,
                        View parent, IContainerBinder container) {
                    // For the icon view only, the value is turned into the string resource named
                    // "icon_font_kind_" plus that value and shown as text. Returning false leaves
                    // all other views to the binder's default handling.
                    boolean handled = false;
                    if (view.getId() == R.id.itvKindIcon) {
                        String iconUri = (String) val;
                        TextView itvKindIcon = (TextView) view;
                        itvKindIcon.setText(rService.getString("icon_font_kind_" + iconUri));
                        handled = true;
                    }
                    return handled;
                }
            });

            lvKindBinder = new HorPlainListViewBinder(binderOfKind);
        }
        return lvKindBinder;
    }

    /**
     * With refresh false, allData is rebuilt with the carousel first and then the results, and a
     * new adapter is set. With refresh true, the results are appended and the existing adapter
     * notified, which needs an earlier non-refresh call to have created both.
     */
    private void onDataSetChanged(List<ProductItem> results, boolean refresh) {
        if (!refresh) {
            this.allData = new ArrayList<Object>();

            // 首次添加scoll products
            if (this.stickyTopProducts != null && !this.stickyTopProducts.isEmpty()) {
                this.allData.add(this.stickyTopProducts);
            }

            for (int i = 0; i < results.size(); i++) {
                this.allData.add(results.get(i));
            }
            adapter = new ProductsAdapter();
            lvProductsOfLive.setAdapter(adapter);
        } else {
            this.allData.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers every reply handler, and runs on each resume. It then restarts the countdown if a
     * server time is already known, because onPause cancelled it.
     */
    private void onShow() {
        // First-page reply: reveals the list, ends the pull-to-refresh spinner, takes the server
        // time from the sender, and fills the list or shows the empty tip.
        this.messageService.addOnlyOneHandler("msg://products_of_live_loaded", new IMessageHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void process(Object sender, Message msg) {
                lvProductsOfLive.setVisibility(View.VISIBLE);
                vLoading.setVisibility(View.GONE);
                lvProductsOfLive.onRefreshComplete();
                if (sender != null) {
                    serverTime = (String) sender;
                    lastProNumberTime = serverTime;
                    Date serverDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                    // Example: server "2015-…12:00:30" against device 12:00:00 gives timeDiff
                    // +30,000, later added to device time in the countdown.
                    timeDiff = serverDate.getTime() - (new Date().getTime());
                    onCreateOverlayClock(timeDiff);
                }
                List<ProductItem> results = (List<ProductItem>) msg.getData();
                // An empty result binds the single-row tip directly to the inner ListView,
                // replacing any product adapter, and stops paging.
                if (results.isEmpty()) {
                    DataList<String> dataSource = new DataList<String>();
                    dataSource.addItem(null);
                    emptyBinder.bind(lvProductsOfLive.getRefreshableView(), dataSource);
                    refreshAll = true;
                } else {
                    // Pages hold up to 10 items, so fewer means this is the last page. Example: 7
                    // items mark the footer finished and set refreshAll; 10 keep the footer
                    // loading.
                    if (results.size() < 10) {
                        footerView.performLoadFinish();
                        refreshAll = true;
                    } else {
                        footerView.performLoading();
                    }
                    onDataSetChanged(results, false);
                }
            }
        });

        // The error text comes in the message data. Cancel closes the screen, and Retry requests
        // only the product list, reusing the carousel already stored.
        this.messageService.addOnlyOneHandler("msg://products_of_live_failed", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                lvProductsOfLive.onRefreshComplete();
                DialogHolder.create(null, TextHolder.get((String) msg.getData()),
                        TextHolder.get(R.string.alert_dialog_cancel), new IEventHandler<EventArgs>() {
                            @Override
                            public void process(Object sender, EventArgs args) {
                                finish();
                            }
                        }, TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {
                            @Override
                            public void process(Object sender, EventArgs args) {
                                dataService.loadProductsOfLive(liveInfo.getActivityId(), liveInfo.getActivityState() == 0);
                            }
                        }).show(ProductsByLiveActivity.this);
            }
        });

        // Next-page reply: null data means success with the page list as sender. refreshing is
        // released in both cases, so an error leaves paging open for another try when the end
        // comes into view again.
        this.messageService.addOnlyOneHandler("msg://products_of_live_refreshed", new IMessageHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void process(Object sender, Message msg) {
                refreshing = false;
                if (msg.getData() == null) {

                    MobclickAgent.onEvent(ProductsByLiveActivity.this, "livedetail_scroll_to_next_page");

                    List<ProductItem> results = (List<ProductItem>) sender;

                    if (results.size() < 10) {
                        refreshAll = true;
                        footerView.performLoadFinish();
                    }
                    onDataSetChanged(results, true);
                } else {
                    footerView.performLoadError();
                    GlobalUtil.shortToast(ProductsByLiveActivity.this, (String) msg.getData());
                }
            }
        });

        // Replaces liveInfo with the server copy and redraws the header. The new-products banner
        // is cleared because this reply is part of a full reload.
        this.messageService.addOnlyOneHandler("msg://curr_live_info_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {

                liveInfo = (LiveItem) sender;
                onBindSellerAndLiveInfo();

                rlNewProductsNum.setVisibility(View.GONE);
                tvNewProductsNum.setText(null);

                // The header opens the seller's home page, passing the seller id through the
                // app-wide data set, not the intent.
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_title_click");
                        App.get().getDataSet().setData("data://curr_seller_id", liveInfo.getSellerId());
                        ActivityHelper.startActivity(ProductsByLiveActivity.this, SellerHomeActivity.class);
                    }
                });
            }
        });

        // The count arrives as an Integer in the message data; any positive count shows the banner
        // with a fixed text that does not include the number.
        this.messageService.addOnlyOneHandler("msg://new_products_num_of_live_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                Integer newProductsNum = (Integer) msg.getData();
                if (newProductsNum > 0) {
                    rlNewProductsNum.setVisibility(View.VISIBLE);
                    tvNewProductsNum.setText(TextHolder.get(R.string.home_favorate_mylive_new_product_message).getText());
                } else {
                    rlNewProductsNum.setVisibility(View.GONE);
                    tvNewProductsNum.setText(null);
                }
            }
        });

        // Null data means success and the SellerInfo is the sender. On error, Retry reloads only
        // the seller info, and Cancel only closes the dialog.
        this.messageService.addOnlyOneHandler("msg://seller_products_bylive_info_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (msg.getData() == null) {
                    currSellerInfo = (SellerInfo) sender;
                    onBindSellerAndLiveInfo();
                } else {
                    DialogHolder.create(null, TextHolder.get((String) msg.getData()),
                            TextHolder.get(R.string.alert_dialog_cancel), null, TextHolder.get(R.string.alert_dialog_retry),
                            new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    dataService.loadSellerInfo(liveInfo.getSellerId(), 1);
                                }
                            }).show(ProductsByLiveActivity.this);
                }
            }
        });

        // Clears the busy state before anything else, so the follow button works again after
        // success or failure. On success the follower count is lowered by one locally, not
        // reloaded; an empty error text falls back to the general error tip.
        this.messageService.addOnlyOneHandler("msg://cancel_follow_seller_succ_or_fail_4product_by_live",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        pdhOperating.cancel();

                        isFollowOperaDone = true;
                        // 取消关注失败
                        if (msg.getData() != null) {
                            String message = (String) msg.getData();
                            if (message.length() <= 0)
                                message = TextHolder.get(R.string.general_error_tip).getText();
                            GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                        } else {
                            // 取消关注成功
                            currSellerInfo.setBeConcerned(false);
                            currSellerInfo.setFollowUserNum(currSellerInfo.getFollowUserNum() - 1);
                            onBindSellerAndLiveInfo();
                            GlobalUtil.shortToast(getApplicationContext(), "取消关注成功");
                        }
                    }
                });

        // Same flow as unfollow: the busy state is cleared first, and success marks the seller
        // followed and adds one to the local follower count (when the seller info has arrived)
        // before redrawing the header.
        this.messageService.addOnlyOneHandler("msg://follow_seller_succ_or_fail_4product_by_live",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        pdhOperating.cancel();
                        isFollowOperaDone = true;
                        // 关注失败
                        if (msg.getData() != null) {
                            String message = (String) msg.getData();
                            if (message.length() <= 0)
                                message = TextHolder.get(R.string.general_error_tip).getText();
                            GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                        } else {
                            // 关注成功
                            if (currSellerInfo != null) {
                                currSellerInfo.setBeConcerned(true);
                                currSellerInfo.setFollowUserNum(currSellerInfo.getFollowUserNum() + 1);
                            }
                            onBindSellerAndLiveInfo();
                            GlobalUtil.shortToast(getApplicationContext(), "关注成功");
                        }
                    }
                });

        // On success the event is marked favorite and the title button spins 360° about Y over one
        // second. The button is disabled while spinning, and its highlight is updated only when
        // the spin ends.
        this.messageService.addOnlyOneHandler("msg://add_live_to_favorates_productsbylive", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();

                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0)
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                } else {
                    liveInfo.setFav(true);

                    ViewPropertyAnimator vpa = ViewPropertyAnimator.animate(vAddFavorateButton).setDuration(1000)
                            .rotationYBy(360);

                    vpa.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            vAddFavorateButton.setEnabled(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            vAddFavorateButton.setEnabled(true);
                            setAddFavorateLiveButtonHilite(liveInfo.isFav());
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    }).start();

                }
            }
        });

        // Mirrors the add handler: success clears the favorite flag, spins the button, and redraws
        // it unhighlighted when the spin ends.
        this.messageService.addOnlyOneHandler("msg://remove_live_from_favorates_productsbylive", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0)
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                } else {
                    liveInfo.setFav(false);

                    ViewPropertyAnimator vpa = ViewPropertyAnimator.animate(vAddFavorateButton).setDuration(1000)
                            .rotationYBy(360);

                    vpa.setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            vAddFavorateButton.setEnabled(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            vAddFavorateButton.setEnabled(true);

                            setAddFavorateLiveButtonHilite(liveInfo.isFav());
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    }).start();

                }
            }
        });

        // The sender is the row's own ProductItem, so setting its flag and notifying the adapter
        // redraws that row's star.
        this.messageService.addOnlyOneHandler("msg://add_product_to_favorates_productsbylive", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();

                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0)
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                } else {
                    ProductItem product = (ProductItem) sender;
                    product.setFav(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Same as adding: the row object is updated in place and the list redrawn, or the error
        // text is shown as a toast.
        this.messageService.addOnlyOneHandler("msg://remove_product_from_favorates_productsbylive", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                if (msg.getData() != null) {

                    String message = (String) msg.getData();
                    if (message.length() <= 0)
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    GlobalUtil.shortToast(ProductsByLiveActivity.this, message);
                } else {

                    ProductItem product = (ProductItem) sender;
                    product.setFav(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Its retry calls loadTopProductList, and success stores the carousel list and then
        // requests the product list, so the first page is always built after the carousel is
        // known. Cancel on the error dialog closes the screen.
        this.messageService.addOnlyOneHandler("msg://products_by_live_order_detail_info_loaded", new IMessageHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();

                if (msg.getData() != null) {

                    String message = (String) msg.getData();
                    if (message.length() <= 0)
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    DialogHolder.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_cancel),
                            new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    finish();
                                }
                            }, TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    dataService.loadTopProductList(liveInfo.getActivityId());
                                }
                            }).show(ProductsByLiveActivity.this);

                } else {
                    stickyTopProducts = (ArrayList<ProductItem>) sender;
                    dataService.loadProductsOfLive(liveInfo.getActivityId(), liveInfo.getActivityState() == 0);
                }
            }

        });

        // serverTime is set only after a first product load, so on first creation no clock starts
        // here; the products-loaded handler starts it.
        if (serverTime != null) {
            onCreateOverlayClock(timeDiff);
        }
    }

    /**
     * Stops the countdown and the carousel timer so no tick updates the screen once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.switchTimer != null) {
            this.switchTimer.cancel();
        }
    }

    /**
     * Fills the action area of each product row. The binder calls it at every bind, so every
     * listener and label is set on each call, because recycled rows would otherwise keep another
     * product's state.
     */
    protected BinderHelper.IProductBinderCallback getProductItemBinderCallback() {
        return new BinderHelper.IProductBinderCallback() {
            @Override
            public void onSetProductItemOperatorButtons(View view, Object data, Object obj) {
                final ProductItem product = (ProductItem) obj;
                View llCommentButton = ViewHolder.get(view, R.id.llCommentButton).getView();

                View llShareButton = ViewHolder.get(view, R.id.llShareButton).getView();
                View llFavorateButton = ViewHolder.get(view, R.id.llFavorateButton).getView();
                View llBuyButton = ViewHolder.get(view, R.id.tvBuyButton).getView();
                TextView tvProductPublishTime = (TextView) ViewHolder.get(view, R.id.tvProductPublishTime).getView();
                Date currDate = null;
                // Publish times are measured against the last server time when one is known,
                // otherwise against the device clock.
                if (serverTime == null) {
                    currDate = new Date();
                } else {
                    currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                }

                tvProductPublishTime.setText("发布于 " + GlobalUtil.getFriendlyTimeDiff(product.getValidTime(), currDate.getTime()));
                llCommentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MobclickAgent.onEvent(v.getContext(), "livedetail_comment_click");

                        // A logged-out user is sent to login with request code 244, and
                        // onActivityResult opens the comment screen for the remembered product.
                        if (accountService.isLogined()) {
                            jumpToComment(product);
                        } else {
                            currOperatingProduct = product;
                            ActivityHelper.startActivityForResult(ProductsByLiveActivity.this, LoginActivity.class, 244);
                        }
                    }
                });

                llShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_share_click");
                        shareService.sharProduct(ProductsByLiveActivity.this, product);
                    }
                });

                final TextView tvFavorateTip = (TextView) ViewHolder.get(llFavorateButton, R.id.tvFavorateTip).getView();
                final ImageView ivFavorateTip = (ImageView) ViewHolder.get(llFavorateButton, R.id.ivFavorateTip).getView();
                if (product.isFav()) {
                    tvFavorateTip.setText("已收藏");
                    tvFavorateTip.setTextColor(resources.getColor(R.color.them_second_color));
                    ivFavorateTip.setImageResource(R.drawable.product_detail_star_sel);
                } else {
                    tvFavorateTip.setText("收藏");
                    tvFavorateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                    ivFavorateTip.setImageResource(R.drawable.product_detail_star);
                }
                llFavorateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        MobclickAgent.onEvent(v.getContext(), "livedetail_collect_product_click");

                        // A logged-in user toggles the product's favorite flag through the data
                        // service with the progress dialog shown. A logged-out user goes to login
                        // with code 256, after which the product is added to favorites.
                        if (accountService.isLogined()) {
                            if (product.isFav()) {
                                pdhOperating.show(ProductsByLiveActivity.this);
                                dataService.removeProductFromFavorate(product);
                            } else {
                                pdhOperating.show(ProductsByLiveActivity.this);
                                dataService.addProductToFavorate(product);
                            }
                        } else {
                            currOperatingProduct = product;
                            ActivityHelper.startActivityForResult(ProductsByLiveActivity.this, LoginActivity.class, 256);
                        }

                    }
                });

                TextView tvBuyButton = (TextView) llBuyButton;

                // Buying is offered only while the product has stock and the event is in state 0.
                // Buy and login both set the product's seller id from liveInfo first.
                if (product.getStockNum() > 0 && liveInfo.getActivityState() == 0) {

                    tvBuyButton.setText(TextHolder.get(R.string.home_favorate_follower_buy).getText());
                    tvBuyButton.setBackgroundResource(R.drawable.buy_button_bg);

                    tvBuyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MobclickAgent.onEvent(v.getContext(), "livedetail_buy_click");

                            if (accountService.isLogined()) {
                                currOperatingProduct = product;
                                currOperatingProduct.setSellerId(liveInfo.getSellerId());
                                jumpToBuy(currOperatingProduct);
                            } else {
                                currOperatingProduct = product;
                                currOperatingProduct.setSellerId(liveInfo.getSellerId());
                                ActivityHelper.startActivityForResult(ProductsByLiveActivity.this, LoginActivity.class, 243);
                            }

                        }
                    });
                } else {
                    tvBuyButton.setBackgroundResource(R.drawable.buy_button_bg_delite);
                    tvBuyButton.setText(R.string.all_selled_tip);
                    // The listener is removed explicitly because the row view may be recycled from
                    // a product that could still be bought.
                    tvBuyButton.setOnClickListener(null);
                }

            }
        };
    }

    /**
     * Built once and reused for every carousel bind. Each page shows price, description, preview
     * and a stock label, and a tap opens the product detail.
     */
    private ViewPagerBinder getViewPagerTopHotBinder() {
        if (this.vpTopHotBinder == null) {
            vpTopHotBinder = new ViewPagerBinder(new IItemBinder() {
                @Override
                public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                    ProductItem productItem = (ProductItem) item;
                    if (convertView == null) {
                        convertView = ViewHolder.create(ProductsByLiveActivity.this, R.layout.item_product_by_live_hot).getView();
                    }
                    TextView tvfullMoney = ViewHolder.get(convertView, R.id.tvfullMoney).getView();
                    TextView tvProductDesc = ViewHolder.get(convertView, R.id.tvProductDesc).getView();
                    ImageView ivProductPreview = ViewHolder.get(convertView, R.id.ivProductPreview).getView();
                    TextView tvStockNum = ViewHolder.get(convertView, R.id.tvStockNum).getView();
                    tvfullMoney.setText("￥" + productItem.getPrice());
                    tvProductDesc.setText(productItem.getDescriptionWithTariffAndShipping());

                    // Takes the first picture when the product has a picture list, otherwise an
                    // empty string, and converts it to the small-size URL.
                    String picUrl = "";

                    if (productItem.getProductPics() != null) {
                        picUrl = productItem.getProductPics().get(0);
                    }

                    picUrl = PicUrlHelper.getSmallPicUrl(picUrl);
                    // The default image is set before the asynchronous bind so a recycled page
                    // does not briefly show another product's picture.
                    ivProductPreview.setImageResource(R.drawable.image_default);

                    // The preview is a third of the screen width, less 10 dp wide and 5 dp tall.
                    // Example: a 1080 px screen at density 3 gives 360 - 30 = 330 px by 360 - 15 =
                    // 345 px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            DeviceUtil.getScreenWidth(ProductsByLiveActivity.this) / 3
                                    - DensityHelper.dip2px(ProductsByLiveActivity.this, 10),
                            DeviceUtil.getScreenWidth(ProductsByLiveActivity.this) / 3
                                    - DensityHelper.dip2px(ProductsByLiveActivity.this, 5));

                    ivProductPreview.setLayoutParams(params);
                    imageService.bind(picUrl, ivProductPreview);

                    // Stock 1 to 3 shows the low-stock text in the second theme colour; 0 or less
                    // shows the sold-out text in grey; 4 or more hides the label.
                    if (productItem.getStockNum() > 0 && productItem.getStockNum() < 4) {
                        tvStockNum.setText(TextHolder.get(R.string.product_by_live_stockNum, productItem.getStockNum())
                                .getText());
                        tvStockNum.setVisibility(View.VISIBLE);
                        tvStockNum.setTextColor(resources.getColor(R.color.them_second_color));
                    } else if (productItem.getStockNum() <= 0) {
                        tvStockNum.setVisibility(View.VISIBLE);
                        tvStockNum.setText(TextHolder.get(R.string.all_selled_tip).getText());
                        tvStockNum.setTextColor(resources.getColor(R.color.text_color_light_gary));
                    } else {
                        tvStockNum.setVisibility(View.GONE);
                    }

                    return convertView;
                }
            });

            this.vpTopHotBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
                @Override
                public void process(Object sender, ItemEventArgs args) {
                    ProductItem productItem = (ProductItem) args.getItem();
                    Bundle extras = new Bundle();
                    extras.putString("data://curr_product_id", productItem.getProductId());
                    // Here the seller id comes from the product's own user id, not from
                    // currSellerInfo.
                    extras.putString("data://curr_seller_id", productItem.getUserId());
                    ActivityHelper.startActivity(ProductsByLiveActivity.this, ProductDetailActivity.class, extras);
                }
            });
        }
        return this.vpTopHotBinder;
    }

    /**
     * Sets up auto-scrolling for a carousel pager. getView calls this on every carousel bind, but
     * only a new pager object replaces the scroller and restarts the timer.
     */
    public void setViewPagerAutoSwitch(ViewPager viewpager) {

        if (this.viewpagerRef == null || this.viewpagerRef.get() != viewpager) {
            try {
                // Swaps ViewPager's private mScroller by reflection for one that ignores the
                // requested duration and always scrolls for 400 ms. If reflection fails, the error
                // is logged and the default scroller stays.
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                mField.set(viewpager, new Scroller(viewpager.getContext(), new AccelerateInterpolator()) {
                    @Override
                    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                        int SCROLL_DURATION = 400;
                        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
                    }
                });
            } catch (Exception e) {
                Logger.error(e);
            }

            this.viewpagerRef = new WeakReference<ViewPager>(viewpager);

            // The old timer is cancelled first so only one timer drives the carousel.
            if (this.switchTimer != null) {
                this.switchTimer.cancel();
            }
            // A total of Long.MAX_VALUE makes the timer effectively endless, with a move every
            // 4,000 ms.
            this.switchTimer = new CountTimer(Long.MAX_VALUE, 4000);
            this.switchTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs args) {
                    // Skips the tick when the pager has been collected or has no adapter yet.
                    // Otherwise it moves forward and wraps from the last page to the first, so 3
                    // pages go 0, 1, 2, 0.
                    ViewPager vp = viewpagerRef.get();
                    if (vp == null || vp.getAdapter() == null)
                        return;
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1) {
                        vp.setCurrentItem(0, true);
                    } else {
                        vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                    }
                }
            });
            this.switchTimer.start();
        }
    }

    /**
     * Fills a news row's comment button and publish time; news rows have no share, favorite or buy
     * actions.
     */
    private BinderHelper.INewsBinderCallback getNewsItemBinderCallback() {
        return new BinderHelper.INewsBinderCallback() {
            @Override
            public void onSetNewsItemOperatorButtons(View view, Object data, Object obj) {
                final ProductItem product = (ProductItem) obj;
                View llCommentButton = ViewHolder.get(view, R.id.llCommentButton).getView();
                TextView tvPublishTime = (TextView) ViewHolder.get(view, R.id.tvPublishTime).getView();

                llCommentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_comment_click");

                        if (accountService.isLogined()) {
                            jumpToComment(product);
                        } else {
                            currOperatingProduct = product;
                            ActivityHelper.startActivityForResult(ProductsByLiveActivity.this, LoginActivity.class, 244);
                        }
                    }
                });

                Date currDate = null;
                // Uses the same time base as product rows: last server time if known, else the
                // device clock.
                if (serverTime == null) {
                    currDate = new Date();
                } else {
                    currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                }

                tvPublishTime.setText(GlobalUtil.getFriendlyTimeDiff(product.getValidTime(), currDate.getTime()));
            }
        };
    }

    /**
     * Reads allData live at every call, so after allData changes notifyDataSetChanged must be
     * called before the list redraws. Item ids are simply positions.
     */
    final class ProductsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allData.size();
        }

        @Override
        public Object getItem(int position) {
            return allData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Seller news and products share ProductItem and are told apart by isSellerNews. The
         * ArrayList entry placed by onDataSetChanged is the carousel.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = getItem(position);
            if (obj instanceof ProductItem) {
                ProductItem p = (ProductItem) obj;
                if (p.isSellerNews()) {
                    return VIEW_TYPE_NEWS;
                } else {
                    return VIEW_TYPE_PRODUCT;
                }
            } else {
                if (obj instanceof ArrayList)
                    return VIEW_TYPE_RECOMMENDEDS;
                else
                    return VIEW_TYPE_MAX;
            }
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_MAX;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            final Object item = getItem(position);

            switch (viewType) {
            case VIEW_TYPE_PRODUCT: {
                if (productBinder == null) {
                    productBinder = BinderHelper.createProductItemBinder(ProductsByLiveActivity.this,
                            getProductItemBinderCallback());
                }
                // The shared binder fills the row and calls the product callback for its buttons.
                // The click listener is set again on every bind so a recycled view opens the
                // product it now shows.
                convertView = productBinder.onCreateItemView(convertView, item, parent);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductItem product = (ProductItem) item;
                        Bundle extras = new Bundle();

                        extras.putString("data://curr_product_id", product.getProductId());
                        // The seller id comes from the live, so a tap works before the seller
                        // info arrives, and the detail screen is flagged as opened from this list.
                        extras.putString("data://curr_seller_id", liveInfo.getSellerId());
                        extras.putBoolean("dta://is_product_by_live_from_product_detail", true);
                        ActivityHelper.startActivity(ProductsByLiveActivity.this, ProductDetailActivity.class, extras);
                    }
                });
                break;
            }

            case VIEW_TYPE_NEWS: {
                if (newsBinder == null) {
                    newsBinder = BinderHelper.createNewsItemBinder(ProductsByLiveActivity.this,
                            getNewsItemBinderCallback());
                }
                convertView = newsBinder.onCreateItemView(convertView, item, parent);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductItem product = (ProductItem) item;
                        Intent intent = new Intent(ProductsByLiveActivity.this, NewsDetailActivity.class);
                        intent.putExtra("data://curr_product_id", product.getSellerNewsId());
                        startActivity(intent);
                    }
                });
                break;
            }

            case VIEW_TYPE_RECOMMENDEDS: {
                if (convertView == null) {
                    convertView = ViewHolder.create(parent.getContext(), R.layout.include_product_by_live_banner)
                            .getView();
                }

                ViewPager vpBanner = ViewHolder.get(convertView, R.id.vpBanners).getView();
                CircleIndexIndicator ciiIndicator = ViewHolder.get(convertView, R.id.ciiIndicator).getView();

                ciiIndicator.setCurrentIndexBackgroundResource(R.drawable.indicator_product_by_live_circle_sel,
                        R.drawable.indicator_product_by_live_circle);

                // Always built from stickyTopProducts, not from the list entry at this position.
                DataList<ProductItem> data = new DataList<ProductItem>(stickyTopProducts);

                // With a single product the indicator is hidden and the binder gets false as its
                // last argument; with several, the indicator shows and it gets true.
                if (data.getItemCount() == 1) {
                    ciiIndicator.setVisibility(View.GONE);
                    getViewPagerTopHotBinder().bind(vpBanner, data, ciiIndicator, false);
                } else {
                    ciiIndicator.setVisibility(View.VISIBLE);
                    getViewPagerTopHotBinder().bind(vpBanner, data, ciiIndicator, true);
                }

                setViewPagerAutoSwitch(vpBanner);
                break;
            }

            default: {
                break;
            }
            }
            return convertView;
        }
    }

    /**
     * Resumes actions that waited for a login, matched by the request codes used above: 243 buy,
     * REQ_CODE_LOGIN_FOR_FOLLOW follow, 244 comment, 254 favorite the event, 256 favorite a
     * product; 249 returns a newly posted comment. Each runs only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 243) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToBuy(currOperatingProduct);
            }
        } else if (requestCode == ReqCodes.REQ_CODE_LOGIN_FOR_FOLLOW) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToFollow(liveInfo.getSellerId());
            }
        } else if (requestCode == 244) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToComment(currOperatingProduct);
            }
        } else if (requestCode == 249) {
            if (resultCode == Activity.RESULT_OK) {
                // The comment screen returns the commented item and the new comment as
                // Serializable extras.
                ProductItem product = (ProductItem) data.getSerializableExtra("result://product");
                CommentItem comment = (CommentItem) data.getSerializableExtra("result://comment");
                for (Object object : allData) {
                    if (object instanceof ProductItem) {
                        ProductItem productItem = (ProductItem) object;
                        // News is matched by news id and products by product id, and only the
                        // first matching row is changed.
                        if ((product.isSellerNews() && product.getSellerNewsId().equals(productItem.getSellerNewsId()))
                                || (!product.isSellerNews() && product.getProductId().equals(productItem.getProductId()))) {
                            // The new comment goes first and the count rises by one. The row keeps
                            // at most three comments: [c1, c2, c3] becomes [new, c1, c2, c3], then
                            // index 3 is removed, leaving [new, c1, c2].
                            productItem.getComments().add(0, comment);
                            productItem.setCommentCount(productItem.getCommentCount() + 1);
                            if (productItem.getComments().size() > 3)
                                productItem.getComments().remove(3);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 254) {
            if (resultCode == Activity.RESULT_OK) {
                // add to favorate
                pdhOperating.show(this);
                dataService.addLiveToFavorate(liveInfo.getActivityId());
            }
        } else if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                pdhOperating.show(this);
                // After login this path always adds the product to favorites, whatever its current
                // flag.
                dataService.addProductToFavorate(currOperatingProduct);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
