/*
 * Shows a paged list of after-sales (refund) orders in a pull-to-refresh list. After the views are
 * bound and listeners set, a delayed setRefreshing starts the pull-to-refresh, whose listener
 * loads page 1 through OrderListManager.fetchOrdersByState. Load-more requests the page held in
 * pageIndex and appends it to the adapter. pageIndex is the state that links the two loads:
 * refresh resets it to 1, and each accepted page moves it on by one. Tapping a row of view type 1
 * opens that product's refund URL in a web page.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.RefundOrderListAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderItemBuilder;
import com.mimevio.shop.reconstract.cart.order.views.AfterMarketEmptyView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

import java.util.List;

/**
 * 售后中的订单列表
 */
public class LocalReturnOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    GeneralTitleBarView title;
    @BindView(R.id.lvPullToRefresh)
    PullToRefreshListView lvPullToRefresh;
    @BindView(R.id.afterMarketEmptyView)
    AfterMarketEmptyView afterMarketEmptyView;

    /**
     * Built in initViews and fed through replace (first page) or append (next page) calls.
     */
    private RefundOrderListAdapter adapter;
    private LoadMoreController loadMoreController;
    private LoadViewManager loadViewManager;
    private OrderListManager orderManager;
    /**
     * Number of the next page to request: 1 during a refresh, then one past the last page that was
     * accepted.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_return_order_layout);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        // Runs after initListeners so the refresh listener set there is in place when the delayed
        // setRefreshing fires and performs the first load.
        scheduleInitialRefresh();
    }

    private void initViews() {
        title.setTitleName("售后");
        orderManager = new OrderListManager();
        adapter = new RefundOrderListAdapter(this);
        lvPullToRefresh.setAdapter(adapter);
        // The same manager supplies the load-more footer used below and the error popup used by
        // showErrorView.
        loadViewManager = new LoadViewManager(this, lvPullToRefresh.getRefreshableView());
        loadMoreController = loadViewManager.getLoadMorePresenter();

    }

    private void initListeners() {
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ends any pending load-more and the pull animation at once, before the data
                // arrives, then requests page 1.
                loadMoreController.finishLoad();
                lvPullToRefresh.onRefreshComplete();
                loadFirstPage();
            }
        });
        
        loadMoreController.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        
        lvPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 1 carry an OrderProduct; taps on rows of any other type
                // do nothing.
                if (adapter.getItemViewType(position) == 1) {
                    OrderProduct product = (OrderProduct) adapter.getItem(position).getData();
                    WebNavigator.getInstance().openUrlWithType(LocalReturnOrderActivity.this,
                            product.refundUrl, "退货详情", WebPageType.refund.getCode());
                }
            }
        });
    }

    private void scheduleInitialRefresh() {
        // trigger refreshing initially
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvPullToRefresh.setRefreshing();
            }
        }, 500);
    }

    private void loadFirstPage() {
        pageIndex = 1;
        orderManager.fetchOrdersByState(pageIndex, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                List data = (List) result;
                // A null or empty first page hides the list and shows the after-sales empty view
                // instead.
                if (data == null || data.size() == 0) {
                    afterMarketEmptyView.setVisibility(View.VISIBLE);
                    lvPullToRefresh.setVisibility(View.GONE);
                } else {
                    // Replaces the adapter contents, then advances the counter: after page 1
                    // succeeds, pageIndex is 2, so the next load-more asks for page 2.
                    adapter.setmAdapterDataItemList(OrderItemBuilder.buildRefundItems(data));
                    pageIndex++;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // The error popup is anchored at the title bar. pageIndex stays at 1.
                showErrorView();
            }
        });
    }

    private void loadNextPage() {
        orderManager.fetchOrdersByState(pageIndex, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                List data = (List) result;
                // An empty or null page ends load-more.
                if (data == null) {
                    // Only null returns early here; an empty list continues below.
                    loadMoreController.setHasMore(false);
                    return;
                }
                adapter.addMoreAdapterDataItemList(OrderItemBuilder.buildRefundItems(data));
                // Advances even for an empty list: if page 3 returns [], pageIndex becomes 4 and
                // setHasMore(false) stops further loads.
                pageIndex++;
                loadMoreController.setHasMore(!data.isEmpty());
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // pageIndex is not advanced, so the next load-more asks for the same page again.
                loadMoreController.finishLoad();
            }
        });
    }

    protected void showErrorView() {
        loadViewManager.getPopupPresenter().show(title);
    }
}
