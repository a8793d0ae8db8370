/*
 * Shows a product's further-info list, filled by a ProductDetailListLoader that writes into
 * ProductMoreInfoAdapter directly rather than reporting back through callbacks. onViewCreated
 * reads the arguments written by newInstance, builds the adapter and loader, registers load-more
 * and scroll handling through a LoadViewManager, starts the detail load and logs a page show
 * event. While the list moves, image loading is paused; once it settles, image loading resumes and
 * rows in view are logged.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.live.adapter.ProductMoreInfoAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductDetailListLoader;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品更多信息
 */
public class ProductMoreInfoFragment extends BaseFragment {

    /**
     * 上拉查看更多详情列表
     */
    @BindView(R.id.vlv_product_detail_more_info)
    ListView mProductMoreInfo_VLV;
    /**
     * 上拉查看更多详情列表适配器
     */
    private ProductMoreInfoAdapter productMoreInfoAdapter;
    /**
     * Loads detail and recommendation pages straight into the adapter; loadProductDetail starts
     * it, and load-more calls loadRecommendPage.
     */
    private ProductDetailListLoader productMoreInfoManager;
    private LoadViewManager loadMoreManager;

    /**
     * Product id from the arguments, empty when absent; it is also used as the adapter's
     * moduleName and in the logged events.
     */
    private String productId;

    /**
     * May be null when it was not passed; it is only forwarded to the loader.
     */
    private String productSnapVersion;

    private boolean fromLiveDetail;

    private boolean showProductSnap;

    public static ProductMoreInfoFragment newInstance(String productId, boolean fromLiveDetail,
                                                      boolean showProductSnap, String productSnapVersion) {
        // Writes the four arguments that onViewCreated reads back; unlike the detail page, no
        // trading code is passed.
        ProductMoreInfoFragment productDetailFragment = new ProductMoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cur_product_id", productId);
        bundle.putBoolean("cur_product_from_live_detail", fromLiveDetail);
        bundle.putBoolean("show_product_snap", showProductSnap);
        bundle.putString("cur_product_snap_version", productSnapVersion);
        productDetailFragment.setArguments(bundle);
        return productDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page id and name used for event logging.
        initPage("photo_details", "photo_details", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_product_detail_more_info, container, false);
        // Fills mProductMoreInfo_VLV through ProductMoreInfoFragment_ViewBinding; this must run
        // before onViewCreated touches the list.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productId = getArguments().getString("cur_product_id", "");

        fromLiveDetail = getArguments().getBoolean("cur_product_from_live_detail", false);

        showProductSnap = getArguments().getBoolean("show_product_snap", false);
        productSnapVersion = getArguments().getString("cur_product_snap_version");

        productMoreInfoAdapter = new ProductMoreInfoAdapter(getActivity());
        // The adapter's moduleName is set to the product id.
        productMoreInfoAdapter.moduleName=productId;
        mProductMoreInfo_VLV.setAdapter(productMoreInfoAdapter);
        productMoreInfoManager = new ProductDetailListLoader(productId, fromLiveDetail,
                showProductSnap, productSnapVersion, productMoreInfoAdapter);

        loadMoreManager=new LoadViewManager(getActivity(),mProductMoreInfo_VLV);
        // Load-more only asks the loader for the next recommendation page; the null check guards
        // against a call before the loader exists.
        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (productMoreInfoManager!=null) {
                    productMoreInfoManager.loadRecommendPage();
                }
            }
        });

        loadMoreManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused for both fling and touch scroll and resumed only at
                // idle, which is also the only state that logs rows.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        preloadVisibleItems(firstVisibleItem, visibleItemCount);

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only stores positions for the idle handler.
                ProductMoreInfoFragment.this.firstVisibleItem = firstVisibleItem;
                ProductMoreInfoFragment.this.visibleItemCount = visibleItemCount;
            }
        });
        // The loader gets the load-more manager before loadProductDetail starts the first request.
        productMoreInfoManager.setLoadViewManager(loadMoreManager);
        productMoreInfoManager.loadProductDetail();

        // The page show event is sent once per view creation, whatever the result of the load.
        recordPause();
    }

    /**
     * 记录页面曝光
     */
    private void recordPause() {
        Map<String, String> spmMap = new HashMap<String, String>();

        spmMap.put("sproductid", productId);

        EventLogger.logShow("", spmMap, "photo_details");
    }


    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * Stays -1 until the first logging pass.
     */
    private int lastPreloadPosition = -1;

    private void preloadVisibleItems(final int firstVisibleItem, final int visibleItemCount) {

        // Skips when the list settles at the same first position as last time or the adapter is
        // empty.
        if (lastPreloadPosition == firstVisibleItem || productMoreInfoAdapter == null
                || productMoreInfoAdapter.isEmpty()) {
            return;
        }


        // There is no header here, so list positions are used as adapter rows directly; the bound
        // stops one short of the count, e.g. first 5, visible 4 and count 8 give rows 5 and 6.
        for (int i = firstVisibleItem; i < Math.min(firstVisibleItem + visibleItemCount,
                productMoreInfoAdapter.getCount() - 1); i++) {

            ListItem listItem = productMoreInfoAdapter.getItem(i);

            switch (productMoreInfoAdapter.getItem(i).getType()) {

                // Only type 3 rows are logged, and only when their data is a list.
                case 3:
                    if (listItem.getData() instanceof List) {
                        List<GlobalProductEntity> productEntities = (List<GlobalProductEntity>) listItem.getData();
                        trackRelatedProducts(productEntities);
                    }

                    break;
                default:
                    break;
            }

        }

        // Recorded even when no row was logged.
        lastPreloadPosition = firstVisibleItem;

    }

    /**
     * 监测相关商品浏览量
     *
     * @param products
     */
    public void trackRelatedProducts(List<GlobalProductEntity> products) {

        // Each product gets its own map and one relatedproduct event under the photo_details page;
        // an empty list logs nothing.
        Map<String, String> spmMap = null;

        for (GlobalProductEntity globalProductEntity : products) {
            spmMap = new HashMap<>();

            spmMap.put("sproductid", globalProductEntity.id);

            EventLogger.logScroll("relatedproduct", spmMap, "photo_details");

        }

    }

}
