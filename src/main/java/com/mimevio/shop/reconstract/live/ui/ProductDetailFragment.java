/*
 * Shows one product's detail page as a ListView. The list's header is a square picture pager, and
 * its rows come from ProductDetailAdapter, which a ProductDetailPresenter fills. onViewCreated
 * reads the arguments written by newInstance, wires the presenter, adapter, load-more manager and
 * scroll listener, then calls refresh. Results come back through RequestCallback into handleResult
 * or handleFailure, and the firstLoad flag makes the first successful load behave differently from
 * later ones. The hosting activity is told about product and seller data if it implements
 * ProductDetailCallback. When the list settles, rows newly in view are logged as scroll events,
 * and broadcasts for comments, follows and login push changes to the presenter.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.live.adapter.ProductDetailAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductDetailPresenter;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductRelativeBrandEntity;
import com.mimevio.shop.reconstract.live.model.ProductTopicEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.ProductPicViewPagerNew;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情(新)
 */
public class ProductDetailFragment extends BaseFragment {

    /**
     * Loading layout that covers the list until the first product result arrives; after a
     * first-load failure it shows the error message with a retry button.
     */
    @BindView(R.id.ymtll_product_detail)
    YMTLoadingLayout detail_LL;
    /**
     * Button linked to the list in onCreateView; it is shown once the first visible position
     * passes 2 and hidden otherwise.
     */
    @BindView(R.id.gtiv_product_detail)
    GoTopImageView goTopImageView;
    /**
     * Detail list whose position 0 is the picture pager header, so adapter row i sits at list
     * position i plus the header count.
     */
    @BindView(R.id.lv_product_detail)
    ListView mProductDetail_LV;

    /**
     * 立即购买
     */
    @BindView(R.id.ll_product_detail_show_buy_tip)
    View showBuyTip_V;

    /**
     * 图片浏览
     */
    private ProductPicViewPagerNew picViewPager;
    /**
     * Load-more manager bound to the detail list; both the load-more callback and the scroll
     * listener are registered through its presenter.
     */
    private LoadViewManager loadMoreManager;
    /**
     * Loads the detail data and reports each result through RequestCallback; it is refreshed at
     * start and on retry, reset on follow and login broadcasts, and cleared in onDestroy.
     */
    private ProductDetailPresenter productDetailManager;
    /**
     * 商品详情列表适配器
     */
    private ProductDetailAdapter productDetailAdapter;
    /**
     * 是否是第一次请求数据
     */
    public boolean firstLoad = true;

    /**
     * 当前商品id
     */
    private String productId;
    /**
     * 当前商品的数据
     */
    private ProductDetailEntity productDetail;
    /**
     * 上传代购商品快照版本号
     */
    private String productSnapVersion;

    /**
     * Read with getInt, so it is 0 when the argument is absent; it is only passed on to the
     * presenter.
     */
    private int tradingCode;

    /**
     * 是否显示上传代购商品快照
     */
    private boolean showProductSnap;
    /**
     * 是否来自直播-跳转过来的
     */
    private boolean fromLiveDetail;


    /**
     * 创建商品详情fragment对象
     * @param productId 商品id
     * @param isFromLive 是否来自直播列表
     * @return 商品详情fragment对象
     */
    public static ProductDetailFragment newInstance(String productId, boolean isFromLive,
                                                    boolean showProductSnap, String productSnapVersion, int tradingCode) {
        // The keys written here must match the ones read back in onViewCreated, which is where
        // these values become fields.
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cur_product_id", productId);
        bundle.putBoolean("cur_product_from_live_detail", isFromLive);
        bundle.putBoolean("show_product_snap", showProductSnap);
        bundle.putString("cur_product_snap_version", productSnapVersion);
        bundle.putInt("cur_product_trading_code", tradingCode);
        productDetailFragment.setArguments(bundle);
        return productDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 初始化界面id和name，为了打印日志使用
         */
        initPage("product", "product", false);
        /**
         * 不要自动发exposure
         */
        setAutoSendEvent(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout_product_detail_new, container,
                false);
        // Fills the four @BindView fields through ProductDetailFragment_ViewBinding; every later
        // use of those fields depends on this call.
        ButterKnife.bind(this, rootView);
        goTopImageView.setAbsListView(mProductDetail_LV);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that a recreated view treats its next successful result as the first load again
        // and hides the loading layout.
        firstLoad = true;

        // The product id defaults to an empty string when absent, while the snap version may be
        // null.
        productId = getArguments().getString("cur_product_id", "");
        fromLiveDetail = getArguments().getBoolean("cur_product_from_live_detail", false);
        showProductSnap = getArguments().getBoolean("show_product_snap", false);
        productSnapVersion = getArguments().getString("cur_product_snap_version");
        tradingCode = getArguments().getInt("cur_product_trading_code");
        loadMoreManager = new LoadViewManager(getActivity(), mProductDetail_LV);
        // The load-more callback only forwards to the presenter; the null check covers a trigger
        // that comes before the presenter is assigned below.
        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (productDetailManager != null) {
                    productDetailManager.loadMore();
                }
            }
        });
        productDetailAdapter = new ProductDetailAdapter(getActivity());

        // The presenter gets the same load-more manager and a callback that holds this fragment
        // weakly; the adapter it fills is set right after.
        productDetailManager = new ProductDetailPresenter(productId, fromLiveDetail,
                showProductSnap, productSnapVersion, tradingCode, loadMoreManager, new RequestCallback(ProductDetailFragment.this));

        productDetailManager.setAdapter(productDetailAdapter);

        // Starts the first request; its result reaches handleResult, where firstLoad decides
        // whether the one-time setup runs.
        productDetailManager.refresh();

        productDetailAdapter.setBgListView2(new WeakReference<>(mProductDetail_LV));

        productDetailAdapter.setShowSnap(showProductSnap);
        picViewPager = new ProductPicViewPagerNew(getActivity());
        // The header is square, with width and height both equal to the screen width, e.g. 1080 by
        // 1080 pixels on a 1080-pixel-wide screen.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(DensityUtils.getScreenWidth
                (getActivity()), DensityUtils.getScreenWidth(getActivity()));
        picViewPager.setLayoutParams(layoutParams);
        // The header is added before setAdapter, which ListView requires on platform versions
        // before API 19.
        mProductDetail_LV.addHeaderView(picViewPager);

        mProductDetail_LV.setAdapter(productDetailAdapter);

        // Retry just repeats refresh; firstLoad stays true until a detail result arrives, so a
        // retry that fails shows the retry message again.
        detail_LL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailManager.refresh();
            }
        });

        loadMoreManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Uses the position saved by the last onScroll rather than a parameter; that
                // position counts the header, so the button appears once list position 3 or later
                // is first visible.
                if (firstVisibleItem > 2) {
                    goTopImageView.show();
                } else {
                    goTopImageView.hide();
                }


                // Only the idle state triggers logging, so rows passed during a fling are logged
                // only where the list stops.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        preloadVisibleItems(firstVisibleItem, visibleItemCount);

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll only stores positions; these fields are read when the scroll state
                // changes.
                ProductDetailFragment.this.firstVisibleItem = firstVisibleItem;
                ProductDetailFragment.this.visibleItemCount = visibleItemCount;
            }
        });

        goTopImageView.setOuterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This outer listener only sends an analytics event for the tap.
                UmengEventUtil.onEvent(getActivity(), "b_btn_top_f_p_d_click");
            }
        });
    }

    /**
     * Being static, it has no implicit reference to the fragment and holds it only through a
     * WeakReference, so a pending request does not keep the fragment reachable; results that
     * arrive after the fragment is collected are dropped.
     */
    static class RequestCallback extends BaseCallback {

        WeakReference<ProductDetailFragment> localProductDetailFragment;

        public RequestCallback(ProductDetailFragment productDetailFragment) {
            this.localProductDetailFragment = new WeakReference<>(productDetailFragment);
        }

        @Override
        public void onSuccess(Object o) {
            if (localProductDetailFragment.get() != null) {
                localProductDetailFragment.get().handleResult(o);
            }
        }

        @Override
        public void onFailed(HttpError error) {
            if (localProductDetailFragment.get() != null) {
                localProductDetailFragment.get().handleFailure(error);
            }
        }
    }

    /**
     * 处理异步线程回调结果
     * @param o
     */
    public void handleResult(Object o) {
        // Three result kinds are handled: a detail entity, seller info and a Boolean snap flag;
        // any other object is ignored.
        if (o instanceof ProductDetailEntity) {
            productDetail = (ProductDetailEntity) o;


            // One-time setup for the first detail result of this view; later detail results skip
            // it but still update the activity and the buy tip.
            if (firstLoad) {
                firstLoad = false;

                detail_LL.setVisibility(View.GONE);
                // Binds the header pager to the product's original pictures, id and hasMoreDesc
                // flag.
                picViewPager.bindPics(productDetail.getOriginalPicList(), productDetail.id,
                        productDetail.hasMoreDesc);

                //发送一次加载成功的exposure
                trackProductView(productDetail);

                //商品详情页的打点
                UmengEventUtil.onEvent(getActivity(), productDetail.isReplay ? "b_pg_replaycast_detail"
                        : "b_pg_rp_pdt_detail");

            }

            // The activity hears about every detail result, not only the first, and the pager is
            // set to report to it each time.
            if (getActivity() instanceof ProductDetailCallback) {

                ((ProductDetailCallback) getActivity()).onProductLoaded(productDetail, showProductSnap);
                picViewPager.setUpdateProductInfoListener((ProductDetailCallback) getActivity());
            }

            // Runs for every detail result, so the buy tip can appear again on later loads.
            showBuyTip();
        } else if (o instanceof SellerInfoEntity) {
            if (getActivity() instanceof ProductDetailCallback) {
                ((ProductDetailCallback) getActivity()).onSellerLoaded((SellerInfoEntity) o);
            }
        } else if (o instanceof Boolean) {
            // A Boolean result replaces the snap flag passed in the arguments and is handed on to
            // the adapter.
            showProductSnap = (Boolean) o;
            productDetailAdapter.setShowSnap(showProductSnap);
        }
    }

    /**
     * 处理异步请求的失败
     * @param error
     */
    public void handleFailure(HttpError error) {
        //仅在第一次加载失败时显示失败信息和重试按钮

        if (firstLoad) {
            // After a successful first load, firstLoad is false, so failures are silent and the
            // loaded content stays on screen.
            detail_LL.showRetryWithMessage(error.msg);
        }
    }

    /**
     * payMode为1时显示立即购买的提示，显示3秒后通过动画隐藏
     */
    private void showBuyTip() {
        // The tip is shown only when payMode is 1, and it stays fully visible for 3000 ms before
        // hiding starts.
        if (productDetail.payMode == 1) {
            showBuyTip_V.setVisibility(View.VISIBLE);

            showBuyTip_V.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ViewPropertyAnimator.withEndAction needs API 16 (JELLY_BEAN); older versions
                    // hide the tip at once without the fade.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Fades to alpha 0 over 1000 ms and only then sets GONE, so the tip
                        // disappears 4 seconds after being shown.
                        showBuyTip_V.animate().alpha(0).setDuration(1000).withEndAction
                                (new Runnable() {
                                    @Override
                                    public void run() {
                                        showBuyTip_V.setVisibility(View.GONE);
                                    }
                                });
                    } else {
                        showBuyTip_V.setVisibility(View.GONE);
                    }
                }
            }, 3 * 1000);
        }
    }

    @Override
    public void onDestroy() {

        // Releases the pager and the presenter before the base class destroy runs.
        picViewPager.reset();
        productDetailManager.clear();
        super.onDestroy();
    }

    /**
     * 关注用户后
     */
    public static final String ACTION_FOLLOW_STATE_CHANGED = "ActionFollow_State_Changed";
    /**
     * 评论商品成功
     */
    public static final String ACTION_PUBULISH_COMMENT_SUCCESS = "Actioncomment_send_success";
    /**
     * 用户登陆成功
     */
    public static final String ACTION_USER_LOGIN_SUCCESS = "ActionUser_Login_Success";


    @Override
    public String[] getBroadcastActions() {
        // The three actions returned here are exactly the ones onBroadcastMessage below reacts to.
        return new String[]{
                ACTION_FOLLOW_STATE_CHANGED, // 关注
                ACTION_PUBULISH_COMMENT_SUCCESS, // 评论成功
                ACTION_USER_LOGIN_SUCCESS};//登录成功
    }

    @Override
    protected void onBroadcastMessage(String action, String sender, Serializable object) {
        super.onBroadcastMessage(action, sender, object);
        // A new comment is passed straight to the presenter; the payload is cast to
        // CommentDataItem without a type check.
        if (ACTION_PUBULISH_COMMENT_SUCCESS.equals(action)) {
            CommentDataItem commentDataItem = (CommentDataItem) object;
            productDetailManager.addComment(commentDataItem);
        } else if (ACTION_FOLLOW_STATE_CHANGED.equals(action)) {
            // A follow change resets the presenter only when the payload's SellerId matches this
            // product's seller; before the detail has loaded, productDetail is null and the
            // broadcast is ignored.
            if (productDetail != null && productDetail.sellerId != null) {
                if (productDetail.sellerId.equals(((SellerInfoDataItem) object).SellerId)) {
                    productDetailManager.reset();
                }
            }
        } else if (ACTION_USER_LOGIN_SUCCESS.equals(action)) {
            // Login resets the presenter unconditionally.
            productDetailManager.reset();
        }
    }

    /**
     * Logs the page show event with product and seller ids under the product page; it runs once
     * per view, on the first detail result, since automatic exposure is turned off in onCreate.
     */
    private void trackProductView(ProductDetailEntity productDetail) {

        if (productDetail != null) {

            Map<String, String> spmMap = new HashMap<String, String>();

            spmMap.put("sproductid", productDetail.id);
            spmMap.put("sellerid", productDetail.sellerId);

            EventLogger.logShow("", spmMap, "product");
            EventLogger.printEvent(this.getClass().getName(), spmMap);
        }
    }

    /**
     * Latest positions from onScroll, read when the list goes idle.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * Raw list position of the last logging pass; -1 means no pass yet, so the first idle state
     * always scans.
     */
    private int lastPreloadPosition = -1;

    private void preloadVisibleItems(final int firstVisibleItem, final int visibleItemCount) {


        // When the list settles at the same first position as the previous pass, nothing is logged
        // again; an empty adapter logs nothing and leaves lastPreloadPosition unchanged.
        if (lastPreloadPosition == firstVisibleItem || productDetailAdapter == null
                || productDetailAdapter.isEmpty()) {
            return;
        }

        // The bound stops one short of the adapter count, so the last adapter row is never
        // tracked. E.g. one header, first 5, visible 4, count 8: rows 4 to 6.
        int headerCount = mProductDetail_LV.getHeaderViewsCount();
        // List positions are shifted down by the header count to get adapter rows, and the lower
        // bound is clamped at 0 so the header itself is never looked up in the adapter.
        for (int i = Math.max(firstVisibleItem - headerCount, 0); i < Math.min(firstVisibleItem + visibleItemCount - headerCount,
                productDetailAdapter.getCount() - 1); i++) {

            ListItem listItem = productDetailAdapter.getItem(i);
            // The row type number picks which tracker runs; each data cast is guarded by
            // instanceof, and types not listed are skipped.
            switch (productDetailAdapter.getItem(i).getType()) {
                // Type 6 and type 11 rows carry a list of products, and each product is logged as
                // its own event.
                case 6:
                    if (listItem.getData() instanceof List) {
                        List<GlobalProductEntity> productEntities = (List<GlobalProductEntity>) listItem.getData();
                        trackRelatedProducts(productEntities);
                    }
                    break;
                case 8:
                    if (listItem.getData() instanceof ProductTopicEntity) {
                        ProductTopicEntity productTopicEntity = (ProductTopicEntity) listItem.getData();
                        trackRelatedSubject(productTopicEntity.id);
                    }
                    break;
                case 9:
                    if (listItem.getData() instanceof ProductRelativeBrandEntity) {
                        ProductRelativeBrandEntity brandEntity = (ProductRelativeBrandEntity) listItem.getData();
                        trackBrand(brandEntity.id);
                    }
                    break;
                case 11:
                    if (listItem.getData() instanceof List) {
                        List<GlobalProductEntity> productEntities = (List<GlobalProductEntity>) listItem.getData();
                        trackSimilarProducts(productEntities);
                    }
                    break;
                // Types 12 and 13 ignore the row data and log only the product id from the
                // arguments.
                case 12:
                    recordPause();
                    break;
                case 13:
                    checkSessionTimeout();
                    break;
                default:
                    break;
            }

        }

        // Stored even when no row matched, so stopping again at this position does not rescan it.
        lastPreloadPosition = firstVisibleItem;

    }

    /**
     * Logs one related_subject scroll event for the subject id under the product page and also
     * prints it.
     */
    private void trackRelatedSubject(String id) {
        Map<String, String> spmMap = new HashMap<String, String>();
        spmMap.put("subject_id", id);
        EventLogger.logScroll("related_subject", spmMap, "product");
        EventLogger.printEvent(this.getClass().getName(), spmMap);
    }

    /**
     * 监测品牌浏览量
     *
     * @param brandId
     */
    public void trackBrand(String brandId) {
        Map<String, String> spmMap = new HashMap<String, String>();
        spmMap.put("brand_id", brandId);

        EventLogger.logScroll("brand", spmMap, "product");
        EventLogger.printEvent(this.getClass().getName(), spmMap);
    }

    /**
     * 监测相似商品浏览量
     *
     * @param products
     */
    public void trackSimilarProducts(List<GlobalProductEntity> products) {
        // Each product gets its own map and its own similar2 event, and an empty list logs
        // nothing; unlike trackBrand, nothing is printed.
        Map<String, String> spmMap = null;
        for (GlobalProductEntity globalProductEntity : products) {
            spmMap = new HashMap<>();
            spmMap.put("sproductid", globalProductEntity.id);
            EventLogger.logScroll("similar2", spmMap, "product");
        }
    }

    /**
     * 监测相关商品浏览量
     *
     * @param products
     */
    public void trackRelatedProducts(List<GlobalProductEntity> products) {
        // Works like trackSimilarProducts, but sends the relatedproduct event name.
        Map<String, String> spmMap = null;
        for (GlobalProductEntity globalProductEntity : products) {
            spmMap = new HashMap<>();
            spmMap.put("sproductid", globalProductEntity.id);
            EventLogger.logScroll("relatedproduct", spmMap, "product");
        }
    }

    /**
     * 记录图文详情模块的浏览
     */
    public void recordPause() {
        // Uses the product id from the arguments rather than the loaded entity, so it does not
        // depend on productDetail being set.
        Map<String, String> spmMap = new HashMap<String, String>();

        spmMap.put("sproductid", productId);

        EventLogger.logScroll("pic_detail_2", spmMap, "product");

    }

    /**
     * 记录尺码模块的浏览
     */
    public void checkSessionTimeout() {
        // Logs the size scroll event with the product id from the arguments.
        Map<String, String> spmMap = new HashMap<String, String>();

        spmMap.put("sproductid", productId);

        EventLogger.logScroll("size", spmMap, "product");

    }

}
