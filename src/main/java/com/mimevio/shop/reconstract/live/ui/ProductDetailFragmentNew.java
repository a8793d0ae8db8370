/*
 * Shows one product's detail as a pull-to-zoom list with a picture pager as its zoom header, plus
 * a loading layout that offers retry, a go-to-top button and status tips. A presenter built in
 * onViewCreated fetches data into the adapter and reports back through RequestCallback. The
 * callback stores the entity, updates the host activity when it implements
 * UpdateProductInfoListener, and refreshes the tips. Scroll positions are cached in two fields
 * and, when scrolling settles, turned into exposure logs for recommended products, topics and
 * brands. Broadcast actions trigger price re-requests or move the pager.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.tortanix.framework.utils.NumberUtils;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.live.adapter.ProductDetailAdapterNew;
import com.mimevio.shop.reconstract.live.manager.ProductDetailPresenter;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductRelativeBrandEntity;
import com.mimevio.shop.reconstract.live.model.ProductTopicEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProductEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.ProductPicViewPagerNew;
import com.mimevio.shop.reconstract.widgets.pulltozoom.PullToZoomListViewEx;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreHandler;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmentEventUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailFragmentNew extends BaseFragment {

    @InjectView(R.id.ll_product_detail_show_buy_tip)
    View showBuyTip_V;
    @InjectView(R.id.tv_product_detail_status_tip)
    TextView sellOutTip_TV;
    @InjectView(R.id.ymtll_product_detail)
    YMTLoadingLayout detail_LL;
    @InjectView(R.id.lv_product_detail)
    PullToZoomListViewEx mProductDetail_VLV;

    @InjectView(R.id.gtiv_product_detail)
    GoTopImageView goTopImageView;

    /**
     * Stays true until the first ProductDetailEntity arrives. Until then failures show the retry
     * message, and only that first success hides the loading layout, binds pictures and logs the
     * page event.
     */
    public boolean isFirstTimeLoadData = true;
    private String productId;
    private boolean isFromProductList;

    private ProductDetailPresenter mProductDetailController;
    private ProductDetailAdapterNew mProductDetailAdapter;
    private ProductPicViewPagerNew productVP;
    private ProductDetailEntity mProductDetailEntity;

    private LoadViewDispenser mLoadMoreViewDispenser;

    /**
     * Last positions reported by onScroll. They are kept because onScrollStateChanged receives no
     * positions but uses them to decide the go-top button and the exposure log.
     */
    private int _firstVisibleItem;
    private int _visibleItemCount;

    /**
     * The arguments are stored under keys that onViewCreated reads back, with an empty id and
     * false as defaults when absent.
     */
    public static ProductDetailFragmentNew newInstance(String productId, boolean isFromProductList) {
        ProductDetailFragmentNew f = new ProductDetailFragmentNew();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putBoolean("isFromProductList", isFromProductList);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPage("product", "product", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_layout_product_detail_new, container, false);
        // Injection must come first, because the next line uses goTopImageView, which is null
        // until ButterKnife fills it.
        ButterKnife.inject(this, contentView);
        // The button is tied to the list's inner root view, the same view the load-more dispenser
        // wraps.
        goTopImageView.setAbsListView(mProductDetail_VLV.getPullRootView());
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        productId = getArguments().getString("productId", "");
        isFromProductList = getArguments().getBoolean("isFromProductList", false);

        // The dispenser owns the list's scroll events, so the load-more handler and the scroll
        // listener below are both set through it. Load-more does nothing until the presenter
        // exists.
        mLoadMoreViewDispenser = new LoadViewDispenser(getActivity(), mProductDetail_VLV.getPullRootView());
        mLoadMoreViewDispenser.getLoadMoreEvents().setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                if (mProductDetailController != null) {
                    mProductDetailController.loadMore();
                }
            }
        });
        mProductDetailAdapter = new ProductDetailAdapterNew(getActivity());
        mProductDetail_VLV.setAdapter(mProductDetailAdapter);
        mProductDetail_VLV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The presenter is given the adapter before refreshAllDatas so fetched rows have somewhere
        // to go; its results come back through RequestCallback.
        mProductDetailController = new ProductDetailPresenter(productId, isFromProductList, mLoadMoreViewDispenser, new RequestCallback());
        mProductDetailController.setProductAdapter(mProductDetailAdapter);
        mProductDetailController.refreshAllDatas();

        productVP = new ProductPicViewPagerNew(getActivity());
        mProductDetail_VLV.setZoomView(productVP);
        mProductDetail_VLV.setParallax(true);
        // Retry reruns the full refresh. isFirstTimeLoadData is still true at that point, so a
        // second failure shows the retry message again.
        detail_LL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductDetailController.refreshAllDatas();
            }
        });

        mLoadMoreViewDispenser.getLoadMoreEvents().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The button appears once the first visible row index is 3 or more; for example,
                // index 2 hides it and index 3 shows it.
                if (_firstVisibleItem > 2) {
                    goTopImageView.show();
                } else {
                    goTopImageView.dismiss();
                }

                // Exposure logs are written only when the list comes to rest, not on every scroll
                // frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    addNativePointScoll(_firstVisibleItem, _visibleItemCount);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                _firstVisibleItem = firstVisibleItem;
                _visibleItemCount = visibleItemCount;
                // The list's own onScroll is called by hand so its pull-to-zoom handling still
                // sees scroll positions while the dispenser holds the listener.
                mProductDetail_VLV.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        goTopImageView.setOuterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmentEventUtil.onEvent(getActivity(), "b_btn_top_f_p_d_click");
            }
        });
    }

    private void updateProductViews() {
        // With payMode 1 the buy tip shows, then after 3000 ms fades out over 1000 ms and is
        // hidden. Before Jelly Bean, where withEndAction is unavailable, it is hidden at once.
        if (mProductDetailEntity.payMode == 1) {
            showBuyTip_V.setVisibility(View.VISIBLE);
            showBuyTip_V.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnables may run after ButterKnife.reset has nulled this field
                    // in onDestroy, which is why both this runnable and the end action check for
                    // null.
                    if (showBuyTip_V == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        showBuyTip_V.animate().alpha(0).setDuration(1000).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (showBuyTip_V != null) {
                                    showBuyTip_V.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        showBuyTip_V.setVisibility(View.GONE);
                    }
                }
            }, 3000);

        }
        // Visibility is set before the label. The switch then gives each of the three end states
        // its own fixed text, and any other state hides the tip again.
        if (mProductDetailEntity.state != 0) {
            sellOutTip_TV.setVisibility(View.VISIBLE);
        }

        switch (mProductDetailEntity.getEnumState()) {
            case SALEOUT:
                sellOutTip_TV.setText("已售罄");
                break;
            case SHELFOFF:
                sellOutTip_TV.setText("已下架");
                break;
            case EXPIRED:
                sellOutTip_TV.setText("已过期");
                break;
            default:
                sellOutTip_TV.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Injected views are cleared first, then the presenter is told to release its resources.
        ButterKnife.reset(this);
        mProductDetailController.releaseResource();
        super.onDestroy();
    }

    @Override
    public String[] listReceiveActions() {
        // onMessageReceive passes every action to the base class and handles three of these
        // itself.
        return new String[]{"Actioncomment_send_success", "ActionFollow_State_Changed", "ActionUser_Login_Success",
                "Actionaction_cur_pic_position"};
    }

    @Override
    protected void onMessageReceive(String action, String message, Serializable data) {
        super.onMessageReceive(action, message, data);
        if ("ActionFollow_State_Changed".equals(action)) {
            // A follow change re-requests the price only when the changed seller is this product's
            // seller. Nothing happens before the entity has loaded, and the payload is cast to
            // SellerInfoDataItem.
            if (mProductDetailEntity != null && mProductDetailEntity.sellerId.equals(((SellerInfoDataItem) data).SellerId)) {
                mProductDetailController.requestProductInfoForPrice();
            }
        } else if ("ActionUser_Login_Success".equals(action)) {
            mProductDetailController.requestProductInfoForPrice();
        } else if ("Actionaction_cur_pic_position".equals(action)) {
            // The message carries the pager position as text; it is parsed to an int and passed to
            // the pager.
            int picPos = NumberUtils.parseIntPart(message);
            productVP.updatePicPosition(picPos);
        }
    }

    /**
     * First visible index of the last logged pass. Starting at -1 means the first idle stop always
     * logs, since list indexes start at 0.
     */
    private int firstLiveItemIndex = -1;

    private void addNativePointScoll(int firstVisibleItem, int visibleItemCount) {
        // Coming to rest on the same first row as last time logs nothing, so one resting spot is
        // not counted twice.
        if (firstLiveItemIndex == firstVisibleItem || mProductDetailAdapter == null || mProductDetailAdapter.isEmpty()) {
            return;
        }

        // The upper bound is the smaller of the visible end and count minus 1. For example, first
        // 4, visible 5 and count 8 give min(9, 7) = 7, so rows 4 to 6 are visited.
        for (int i = firstVisibleItem; i < Math.min(firstVisibleItem + visibleItemCount, mProductDetailAdapter.getCount() - 1); i++) {
            YMTAdapterDataItem item = (YMTAdapterDataItem) mProductDetailAdapter.getItem(i);
            // A row logs only when both its view type and its data class match one of the three
            // cases; any other row is skipped.
            switch (((YMTAdapterDataItem) mProductDetailAdapter.getItem(i)).getViewType()) {
                case 6:
                    if (item.getData() instanceof List) {
                        addShowRecProdPoint(((List<RecommendProductEntity>) item.getData()));
                    }
                    break;
                case 8:
                    if (item.getData() instanceof ProductTopicEntity) {
                        addProdTopicScrollPoint(((ProductTopicEntity) item.getData()).id);
                    }
                    break;
                case 9:
                    if (item.getData() instanceof ProductRelativeBrandEntity) {
                        addShowProdBrandPoint(((ProductRelativeBrandEntity) item.getData()).id);
                    }
                    break;
                default:
                    break;
            }
        }
        // Recorded after the loop, so the next idle stop on this same first row is skipped.
        firstLiveItemIndex = firstVisibleItem;
    }

    /**
     * 专场
     *
     * @param subject_id
     */
    private void addProdTopicScrollPoint(String subject_id) {
        // Each log builds a fresh map, sends a scroll event tagged with the product page, and
        // writes the same params to the debug log.
        Map<String, String> params = new HashMap<String, String>();
        params.put("subject_id", subject_id);
        YLoggerFactory.scrollEvent("related_subject", params, "product");
        YLoggerFactory.showLog(getClass().getName(), params);
    }

    /**
     * 品牌
     *
     * @param brand_id
     */
    public void addShowProdBrandPoint(String brand_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("brand_id", brand_id);
        YLoggerFactory.scrollEvent("brand", params, "product");
        YLoggerFactory.showLog(getClass().getName(), params);
    }

    /**
     * 推荐商品
     */
    public void addShowRecProdPoint(List<RecommendProductEntity> productEntities) {
        // One event per recommended product, each carrying that product's id; an empty list logs
        // nothing.
        for (RecommendProductEntity productEntity : productEntities) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("sproductid", productEntity.id);
            YLoggerFactory.scrollEvent("relatedproduct", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    /**
     * Receives both product detail and seller info results from the presenter and routes them by
     * the data's class; any other data is ignored.
     */
    class RequestCallback extends YMTApiCallback {

        @Override
        public void onSuccess(Object data) {
            if (data instanceof ProductDetailEntity) {
                mProductDetailEntity = (ProductDetailEntity) data;
                // Pictures are bound, and the page event is chosen between replay and normal
                // detail, only on the first success. Later refreshes replace the stored entity and
                // the tips but leave the pager alone.
                if (isFirstTimeLoadData) {
                    isFirstTimeLoadData = false;
                    detail_LL.setVisibility(View.GONE);
                    productVP.bindPicData(mProductDetailEntity.getOriginalPicList(),
                            mProductDetailEntity.id, mProductDetailEntity.hasMoreDesc);
                    UmentEventUtil.onEvent(getActivity(), mProductDetailEntity.isReplay ? "b_pg_replaycast_detail" : "b_pg_rp_pdt_detail");
                }
                // The host activity gets every new entity and becomes the pager's listener when it
                // implements UpdateProductInfoListener; otherwise only this fragment's tips
                // change.
                if (getActivity() instanceof UpdateProductInfoListener) {
                    ((UpdateProductInfoListener) getActivity()).updateProduct(mProductDetailEntity);
                    productVP.setUpdateProductInfoListener((UpdateProductInfoListener) getActivity());
                }
                updateProductViews();
            } else if (data instanceof SellerInfoEntity) {
                if (getActivity() instanceof UpdateProductInfoListener) {
                    ((UpdateProductInfoListener) getActivity()).updateSellerInfo((SellerInfoEntity) data);
                }
            }
        }

        @Override
        public void onFailed(YMTAPIStatus status) {
            // Once a first load has succeeded, later failures leave the screen unchanged.
            if (isFirstTimeLoadData)
                detail_LL.showRetryWithMessage(status.Msg);
        }
    }
}
