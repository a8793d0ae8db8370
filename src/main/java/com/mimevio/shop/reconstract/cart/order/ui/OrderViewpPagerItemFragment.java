/*
 * One tab's order list: a pull-to-refresh list of seller orders with a full-screen loading
 * overlay, a load-more footer and an empty view. Data comes from the OrderListManager passed in
 * through bindOrderManager. The fragment gives the manager its adapter and order type, then asks
 * it to refresh or load more, and the callbacks only update loading and error state. A refresh
 * starts when setUserVisibleHint(true) arrives after onCreate. If the view does not exist yet, it
 * polls every 100 ms until onViewCreated sets viewCreated, and onDestroy cancels any pending poll.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.SellerOrderAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.animation.effect.LoadingAdapterWrapper;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 订单列表中ViewPager中的子项
 */
public class OrderViewpPagerItemFragment extends Fragment {
    private PullToRefreshListView listView;
    private SellerOrderAdapter orderAdapter;
    private ListAdapterWrapper adapterWrapper;
    private RelativeLayout loadingRoot;

    /**
     * Read from the arguments in onAttach; the tab index 0 to 4 that the manager uses to pick
     * orders.
     */
    private int orderType;
    /**
     * Set in onCreate. Visible hints that arrive before this point are ignored, so they do not
     * start a refresh.
     */
    private boolean created;
    protected LoadViewManager loadViewManager;
    private OrderListManager orderManager;
    private Handler handler = new Handler();
    /**
     * True between onViewCreated and onDestroyView; startRefresh needs the views created in
     * onCreateView.
     */
    private boolean viewCreated = false;

    public OrderViewpPagerItemFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_pull_to_refresh_listview, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lvPullToRefresh);
        loadViewManager = new LoadViewManager(getActivity(), listView.getRefreshableView());

        loadingRoot = (RelativeLayout) rootView.findViewById(R.id.fullscreen_loading_root);
        // Setting even a null listener makes the overlay clickable, so while it is visible it
        // takes taps meant for the list beneath.
        loadingRoot.setOnClickListener(null);

        orderAdapter = new SellerOrderAdapter(getActivity());
        // The list shows the wrapper, but item clicks read rows from orderAdapter directly.
        adapterWrapper = new LoadingAdapterWrapper(orderAdapter);
        adapterWrapper.setAbsListView2(new AbsListViewWrapper(listView.getRefreshableView()));
        listView.setAdapter(adapterWrapper);

        View emptyView = inflater.inflate(R.layout.adapter_item_order_empty_layout, null);
        listView.setEmptyView(emptyView);

        initListeners();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    private void readArguments() {
        // Unboxing means the order-type argument must be present, or this throws.
        orderType = (Integer) getArguments().get("extras://to_order_type");
    }

    private void initListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadViewManager.getLoadMorePresenter().finishLoad();
                loadFirstPage();

                // Resets the wrapper after the first-page request has been issued.
                adapterWrapper.reset();
            }
        });

        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 2 hold an OrderProduct. For order states 1 and 2 the
                // detail screen opens with an empty sub-order id; every other state passes
                // product.subOrderId.
                if (orderAdapter.getItemViewType(position) == 2) {
                    OrderProduct product = (OrderProduct) orderAdapter.getItem(position).getData();
                    switch (product.orderState) {
                        case 1:
                        case 2:
                            CartOrderDetailsActivity.start(getActivity(), product.orderId, "");
                            break;
                        default:
                            CartOrderDetailsActivity.start(getActivity(), product.orderId, product.subOrderId);
                            break;
                    }
                }
            }
        });

        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    // 用户刷新或者订单发生操作回来时刷新
    public void loadFirstPage() {
        // The manager performs the fetch for this orderType. These callbacks only hide the overlay
        // and end the pull state, and never touch the list contents.
        orderManager.refreshOrdersByState(new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                loadingRoot.setVisibility(View.GONE);
                listView.onRefreshComplete();

                // 更新完订单之后，滚动到list顶部
                listView.getRefreshableView().setSelection(0);
            }

            @Override
            public void onFailed(HttpError error) {
                loadingRoot.setVisibility(View.GONE);
                // On failure the pull header is reset rather than completed, and the error popup
                // is shown.
                listView.onReset();
                showLoadError();
            }
        }, orderType);

    }

    protected void showLoadError() {
        // The popup is anchored at the host activity's tab strip; with no activity or no such
        // view, the failure shows nothing.
        if (getActivity()!=null&&getActivity().findViewById(R.id.stl_order_center)!=null) {
            View view = getActivity().findViewById(R.id.stl_order_center);
            loadViewManager.getPopupPresenter().show(view);
        }
    }

    // 用户点击加载更多时触发
    public void loadMore() {
        orderManager.loadMoreOrders(orderType, new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                List orderList = (List) obj;
                // An empty page ends load-more; any non-empty page leaves it enabled.
                loadViewManager.getLoadMorePresenter().setHasMore(!orderList.isEmpty());
            }

            @Override
            public void onFailed(HttpError error) {
                listView.onRefreshComplete();
                // Passes the error's status and message to the footer so it can show the failure.
                loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
            }
        });
    }

    public void bindOrderManager(OrderListManager orderManager) {
        this.orderManager = orderManager;
        // The manager holds this fragment only through a weak reference, which alone does not keep
        // the fragment reachable.
        orderManager.setFragmentRef(new WeakReference<OrderViewpPagerItemFragment>(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible once created, so each visit to a tab reloads its first
        // page.
        if (created && isVisibleToUser) {
            // refresh only after this fragment is already created.
            refreshIfVisible();
        }
    }

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshWhenReady();
        }
    };

    /**
     * Polls every 100 ms. Example: if the view is ready 250 ms after the first check, the check at
     * 300 ms sees viewCreated and starts the refresh.
     */
    private void refreshWhenReady() {
        if (viewCreated) {
            refreshIfVisible();
        } else {
            handler.postDelayed(refreshRunnable, 100);
        }
    }

    /**
     * With no view yet it hands off to the polling path; otherwise it refreshes at once.
     */
    public void refreshIfVisible() {
        if (!viewCreated) {
            refreshWhenReady();
        } else {
            startRefresh();
        }
    }

    private void startRefresh() {
        // The overlay stays up until either callback of loadFirstPage hides it.
        loadingRoot.setVisibility(View.VISIBLE);

        if (orderManager != null) {
            // Because the manager is shared by all tabs, it is pointed at this tab's order state
            // and adapter before each load.
            orderManager.setCurrentOrderState(orderType);
            orderManager.setAdapterView(orderAdapter);
            loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so refreshRunnable cannot run after the fragment is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, a refresh request waits, polling, until a new view is created.
        viewCreated = false;
    }
}
