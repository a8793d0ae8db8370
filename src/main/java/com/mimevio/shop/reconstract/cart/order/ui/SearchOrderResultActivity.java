/*
 * Lists the orders that match a keyword and an optional product id passed in as intent extras,
 * with paging and a retry view. onCreate binds views, builds the adapter, load-view helpers and
 * order-list manager, and wires the listeners. Only then does it read the extras and load, because
 * each first-page request sends them. The manager owns the order list and feeds the adapter, while
 * the callbacks here only toggle the empty panel, the has-more flag and the error view. Order
 * operations reported elsewhere arrive through onOrderOperated, and returning from any started
 * activity reloads.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.SellerOrderAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderOperaListener;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.loadretry.RetryPresenter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.List;

/**
 * 搜索订单结果列表页
 */
public class SearchOrderResultActivity extends BaseActivity implements OrderOperaListener {
    // Models
    private String productId;
    /**
     * Both values come from the starting intent. They are sent unchanged with every first-page
     * request.
     */
    private String searchKeyword;
    // Views
    @BindView(R.id.title)
    GeneralTitleBarView title;
    @BindView(R.id.lvSearchOrderResult)
    ListView lvSearchOrderResult;
    @BindView(R.id.rela_order_empty)
    RelativeLayout relaOrderEmpty;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;

    // LoadView
    protected LoadViewManager loadViewManager;
    private LoadMoreController loadMoreManager;
    private RetryPresenter loadRetryManager;

    // Adapter
    private SellerOrderAdapter orderAdapter;

    // Order List
    private OrderListManager searchResultManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_result_layout);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        readIntentExtras();
        initData();
    }

    private void readIntentExtras() {
        // getExtras() must return a bundle here. The keys must match the ones the launching code
        // used.
        Bundle bundle = getIntent().getExtras();
        searchKeyword = bundle.getString("extra_to_search_keyword");
        productId = bundle.getString("cur_product_id");
    }

    private void initViews() {
        // 标题栏
        title.setTitleName("搜索结果");
        title.setHousekeeperType(MsgSource.ORDER_CENTER.getType());

        // LoadView
        loadViewManager = new LoadViewManager(this, lvSearchOrderResult);
        loadRetryManager = loadViewManager.getRetryPresenter();
        loadMoreManager = loadViewManager.getLoadMorePresenter();

        // Adapter
        orderAdapter = new SellerOrderAdapter(this);
        lvSearchOrderResult.setAdapter(orderAdapter);

        // Handing the adapter to the manager lets loaded orders reach the list without going
        // through these callbacks.
        searchResultManager = new OrderListManager();
        searchResultManager.setAdapterView(orderAdapter);

        imgEmpty.setImageResource(R.drawable.search_empty_order_list);
    }

    private void initListeners() {
        lvSearchOrderResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 2 carry an order product; taps on other rows do nothing.
                // Orders in state 1 or 2 open details with an empty sub-order id; every other
                // state passes the sub-order id too.
                if (orderAdapter.getItemViewType(position) == 2) {
                    OrderProduct product = (OrderProduct) orderAdapter.getItem(position).getData();
                    switch (product.orderState) {
                        case 1:
                        case 2:
                            CartOrderDetailsActivity.start(SearchOrderResultActivity.this,
                                    product.orderId, "");
                            break;
                        default:
                            CartOrderDetailsActivity.start(SearchOrderResultActivity.this,
                                    product.orderId, product.subOrderId);
                            break;
                    }
                }
            }
        });

        // Retry restarts from the first page; exit closes the screen.
        loadRetryManager.setListener(new RetryListener() {

            @Override
            public void onRetry() {
                loadOrders();
            }

            @Override
            public void onExit() {
                finish();
            }

        });

        loadMoreManager.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreOrders();
            }
        });

    }

    private void initData() {
        loadOrders();
        // The screen registers for order-operation events after the first load is requested.
        OrderUtils.registerListener(this, this);
    }

    private void loadOrders() {
        loadMoreManager.finishLoad();
        searchResultManager.searchOrders(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                // An empty first page shows the empty panel and hides the list; a non-empty page
                // does the reverse.
                boolean isEmpty = list.size() == 0;
                relaOrderEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                lvSearchOrderResult.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onFailed(HttpError error) {
                loadRetryManager.showError(error.msg);
            }

        }, searchKeyword, productId);
    }

    private void loadMoreOrders() {
        searchResultManager.loadMoreSearchOrders(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                // An empty page means no more results, so the has-more flag turns false.
                loadMoreManager.setHasMore(list.size() > 0);
            }

            @Override
            public void onFailed(HttpError error) {
                // A paging failure shows the retry view and also reports the status and message to
                // the paging controller.
                loadRetryManager.showError(error.msg);
                loadMoreManager.onLoadError(error.status, error.msg);
            }
        });
    }

    @Override
    public void onOrderOperated(OrderOperaResult operaResult, String action, Intent intent) {
        if (action.equals("mimevio.action.PAY_FULL_SUCCESS")) {
            loadOrders();
        } else if (action.equals("mimevio.action.ORDER_DELETE")
                && searchResultManager.getOrderList().size() == 1) {
            showEmptyState();
            AndroidUtils.showAppToast("删除成功!");
        } else {
            searchResultManager.applyOperationResult(operaResult, action);
        }
    }

    private void showEmptyState() {
        relaOrderEmpty.setVisibility(View.VISIBLE);
        lvSearchOrderResult.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager's orders are cleared as the screen is destroyed.
        searchResultManager.clearOrders();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a full reload, whatever its request or result code.
        loadOrders();
    }

}
