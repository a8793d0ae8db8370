/*
 * Shows the new-user coupon page: a header view presenting the coupon above a paged list of
 * recommended products, two per row. onCreate binds views, wires listeners, then loadCoupon
 * requests the coupon for the source type taken from the launching intent. Only after the coupon
 * arrives is the first product page requested, and later pages come from the load-more presenter.
 * The GuessListLoader, the adapter and the firstPage flag are shared by all page loads, so rows
 * always append. A failed coupon load shows a retry screen whose retry restarts the whole chain.
 */
package com.mimevio.shop.reconstract.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.mimevio.shop.reconstract.live.adapter.PromotionProductListAdapter;
import com.mimevio.shop.reconstract.user.promotion.manager.GuessListLoader;
import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.IntentKeys;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得新人卡券的界面
 */
public class GetNewUserCouponActivity extends BaseActivity{

    /**
     * Filled by ButterKnife.bind in onCreate; initViews reads it, so binding must come first.
     */
    @BindView(R.id.lvPullToRefresh)
    PullToRefreshListView lvPullToRefresh;


    private GuessListLoader couponManager;

    private LoadViewManager loadMoreManager;

    private PromotionProductListAdapter adapter;

    private NewUserCouponHeadView headView;

    /**
     * Read from the intent's auto-get extra, false if absent; when true the header starts in the
     * received state before any coupon data arrives.
     */
    private boolean autoGet;

    private NewUserCoupon coupon;

    /**
     * True until showProducts first runs, so only the first batch of rows gets the product header
     * item.
     */
    private boolean firstPage = true;

    /**
     * 获得优惠券的源，1为默认，2为第二来源
     */
    private int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_new_user_coupon_layout);

        // Binding has to precede initViews, which uses lvPullToRefresh. initViews has to precede
        // bindListeners, which reaches the loadMoreManager created there.
        ButterKnife.bind(this);

        initViews();
        bindListeners();

        loadData();

        UmengEventUtil.onEvent(getBaseContext(),"b_pg_new_coupon");

        beginPage("fresh_coupon" ,"fresh_coupon");
        EventLogger.logShow("",null,"fresh_coupon");
    }

    //初始化组件
    private void initViews()
    {
        autoGet = getIntent().getBooleanExtra(IntentKeys.EXTRA_AUTO_GET,false);

        headView = new NewUserCouponHeadView(this);

        if(autoGet)
            headView.markAsReceived();

        // A missing extra falls back to 1, the same value start() passes; startForSecondSource
        // passes 2.
        sourceType = getIntent().getIntExtra(IntentKeys.EXTRA_SOURCE_TYPE,1);

        couponManager = new GuessListLoader();

        // The header is added before setAdapter because on older Android versions ListView rejects
        // headers added after an adapter is set.
        lvPullToRefresh.getRefreshableView().addHeaderView(headView);

        loadMoreManager = new LoadViewManager(this, lvPullToRefresh.getRefreshableView());

        adapter = new PromotionProductListAdapter(this);

        lvPullToRefresh.setAdapter(adapter);
    }

    //绑定事件监听
    private void bindListeners()
    {
        loadMoreManager.getLoadMorePresenter()
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                        loadMore();
                    }
                });
        // Image loading is paused while the user drags or flings and resumed once the list
        // settles, so image work does not compete with scrolling.
        loadMoreManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Retry reruns loadCoupon, which on success also reloads the first product page; exit
        // closes the activity. Only coupon failures reach this screen.
        loadMoreManager.getRetryPresenter().setListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadCoupon();
            }

            @Override
            public void onExit() {
                finish();
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData()
    {
        loadCoupon();
    }

    /**
     * 加载优惠券信息
     */
    private void loadCoupon()
    {
        showDotLoading();

        // The first product page is requested only inside onSuccess, so products never appear
        // without the coupon bound in the header.
        couponManager.loadNewUserCoupon(sourceType, new com.tortanix.framework.http.callback.LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                hideDotLoading();

                coupon = (NewUserCoupon)obj;

                showCoupon(coupon);

                loadFirstPage();

            }

            @Override
            public void onFailed(HttpError error) {
                hideDotLoading();

                showError(error.msg);
            }
        });
    }

    /**
     * 显示错误信息
     * @param error 错误信息
     */
    private void showError(String error)
    {
        loadMoreManager.getRetryPresenter().showError(error);
    }

    /**
     * 在头部展示优惠券信息
     */
    private void showCoupon(NewUserCoupon coupon)
    {
        headView.bindCoupon(coupon);
    }

    /**
     * 加载商品列表的第一页
     */
    private void loadFirstPage()
    {
        couponManager.loadFirstGuessPage(new LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                CartGuessData guessData = (CartGuessData)obj;
                showProducts(guessData);
                // A full page is taken as 20 items: a page of 20 keeps load-more enabled, while a
                // page of 13, or any other count, ends paging.
                loadMoreManager.getLoadMorePresenter().setHasMore(guessData.list.size()==20);
            }

            @Override
            public void onFailed(HttpError error) {
                // Page failures go to the load-more footer rather than the retry screen, leaving
                // the header and the rows already shown in place.
                loadMoreManager.getLoadMorePresenter().onLoadError(error.status,error.msg);
            }
        });
    }

    /**
     * 加载更多的商品
     */
    private void loadMore()
    {
        couponManager.loadNextGuessPage(new LegacyCallback() {
            @Override
            public void onSuccess(Object obj) {
                CartGuessData guessData = (CartGuessData)obj;
                showProducts(guessData);
                loadMoreManager.getLoadMorePresenter().setHasMore(guessData.list.size()==20);
            }

            @Override
            public void onFailed(HttpError error) {
                loadMoreManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
            }
        });
    }




    /**
     * 展示商品列表
     */
    private void showProducts(Object data)
    {
        // On the first call this starts with a header item of type 1, then adds one type-0
        // GuessNode row per pair of products. Rows are appended to the adapter and never replace
        // earlier ones.
        List<ListItem> itemList = new ArrayList<>();

        if(firstPage)
        {
            //如果是第一页，就要添加一个商品头部
            itemList.add(new ListItem(1,null));
        }

        if(data instanceof CartGuessData)
        {
            CartGuessData guessData = (CartGuessData)data;

            if(ListUtils.isNotEmpty(guessData.list))
            {
                GuessNode node = null;

                //set product
                int i = 0;
                for(GlobalProductEntity product : guessData.list)
                {
                    // Even positions open a new node holding the left product; odd positions fill
                    // the right side of the node just added. For 5 products this gives rows
                    // [p0,p1], [p2,p3], [p4, none].
                    if(i %2 == 0)
                    {
                        node = new GuessNode();
                        node.leftNode = product;
                        itemList.add(new ListItem(0,node));
                    }
                    else
                    {
                        node.rightNode = product;
                    }

                    i++;
                }

                //如果余数为1时，最后的商品要设置右子节点为null
                if(guessData.list.size() % 2 == 1)
                {
                    ListItem item = itemList.get(itemList.size()-1);
                    ((GuessNode)item.getData()).rightNode = null;
                }
            }

            // Only reached for CartGuessData; an empty product list on the first page still
            // appends the lone header item.
            adapter.addMoreAdapterDataItemList(itemList);
        }

        //以后显示加载更多的商品列表就不是第一页了
        firstPage = false;

    }

    /**
     * 打开默认来源的领券页面
     */
    public static void start(Context context ,boolean autoGet)
    {
        Intent intent = new Intent();
        // The auto-get flag is read back in initViews; when true the header shows the received
        // state, and its button opens the user's coupons instead of claiming.
        intent.putExtra(IntentKeys.EXTRA_AUTO_GET,autoGet);
        intent.putExtra(IntentKeys.EXTRA_SOURCE_TYPE,1);
        intent.setClass(context,GetNewUserCouponActivity.class);

        context.startActivity(intent);
    }

    /**
     * 打开第二来源的领券地址
     * @param context
     * @param autoGet 是否直接显示为已领取
     */
    public static void startForSecondSource(Context context ,boolean autoGet)
    {
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_AUTO_GET,autoGet);
        // Differs from start only in passing source type 2, which initViews hands to
        // loadNewUserCoupon.
        intent.putExtra(IntentKeys.EXTRA_SOURCE_TYPE,2);
        intent.setClass(context,GetNewUserCouponActivity.class);

        context.startActivity(intent);
    }
}
