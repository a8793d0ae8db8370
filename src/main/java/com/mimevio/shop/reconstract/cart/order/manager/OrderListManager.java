/*
 * Keeps the orders shown by one order-state list, loads them in pages through the OrderApiManager
 * singleton and pushes OrderItemBuilder rows into the adapter. currentOrderState, set by the
 * caller, is compared with the state a request was made for, so state-paged results that arrive
 * after the caller switched state are dropped; search results are not checked. Paging sends the id
 * of the last order held as the cursor. setAdapterView must be called before any load completes,
 * since the adapter is used without a null check. applyOperationResult patches an order in place
 * after an operation and may drop it, rebuild the rows and ask the fragment to reload.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.ui.OrderViewpPagerItemFragment;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 模块：订单列表管理类
 *  
 */
public class OrderListManager {

    /**
     * Saved by searchOrders and reused by loadMoreSearchOrders, so search paging must start with
     * searchOrders.
     */
    String keyword;
    String category;
    /**
     * Held weakly; applyOperationResult checks get() for null before calling the fragment.
     */
    private WeakReference<OrderViewpPagerItemFragment> fragmentRef;
    private BaseListAdapter adapterView;
    private int currentOrderState;
    /**
     * Replaced by the response list on refresh or search and appended to on load-more;
     * getOrderList returns this live list, not a copy.
     */
    private List<OrderDataResult> orderList=new ArrayList<>();
    private OrderApiManager requestService = OrderApiManager.getInstance();


    public OrderListManager() {
        clearOrders();
    }

    public void clearOrders(){
        if(orderList!=null){
            orderList.clear();
        }
    }
    public List<OrderDataResult> getOrderList() {
        return orderList;
    }

    public void setCurrentOrderState(int currentOrderState) {
        this.currentOrderState = currentOrderState;
    }
    public void setFragmentRef(WeakReference<OrderViewpPagerItemFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }
    public void setAdapterView(BaseListAdapter adapterView) {
        this.adapterView = adapterView;
    }
    /**
     * On success with a matching state the stored list and adapter rows are replaced and callback
     * gets the data; with a changed state nothing is updated and callback is not called. Failures
     * are always passed on.
     */
    public void refreshOrdersByState(final BaseCallback callback,
                                     final int orderState) {
        requestService.loadOrderList(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                List<OrderDataResult> orderData = (List<OrderDataResult>) result;
                if(orderState==currentOrderState){
                    orderList = orderData;
                    adapterView.setmAdapterDataItemList(OrderItemBuilder.buildOrderItems(orderList));
                    callback.onSuccess(orderData);
                }
            }
            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        }, orderState);
    }
    /**
     * The cursor is "" when nothing is loaded, else the id of the last stored order.
     */
    public void loadMoreOrders(final int orderState, final BaseCallback fetchListener) {
        String lastOrderId = "";
        if (orderList.size() > 0) {
            OrderDataResult lastOrder = orderList.get(orderList.size() - 1);
            lastOrderId = lastOrder.id;
        }
        requestService.loadOrderListFrom(lastOrderId, orderState, new BaseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                List<OrderDataResult> orderData = (List<OrderDataResult>) result;
                // New rows are appended with addMoreAdapterDataItemList so existing rows stay; a
                // stale response is ignored and fetchListener is not told.
                if(currentOrderState==orderState){
                    orderList.addAll(orderData);
                    adapterView.addMoreAdapterDataItemList(
                            OrderItemBuilder.buildOrderItems(orderData));
                    fetchListener.onSuccess(orderData);
                }
            }
            @Override
            public void onFailed(HttpError error) {
                // The base callback handles the error first, then fetchListener gets it.
                super.onFailed(error);
                fetchListener.onFailed(error);
            }
        });
    }
    /**
     * No state check here: any success replaces the stored list and adapter rows.
     */
    public void searchOrders(final BaseCallback callback, String key, String category) {
        this.keyword = key;
        this.category = category;
        requestService.loadOrdersFiltered(new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                List<OrderDataResult> result = (List<OrderDataResult>) response;
                orderList = result;
                adapterView.setmAdapterDataItemList(
                        OrderItemBuilder.buildOrderItems(orderList));
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError errorInfo) {
                callback.onFailed(errorInfo);
            }
        }, keyword, category, "");
    }
    /**
     * Uses the keyword and category kept by the last searchOrders call, with the last stored order
     * id as cursor, "" if empty.
     */
    public void loadMoreSearchOrders(final BaseCallback callback) {
        String lastOrderId = "";
        if (orderList.size() > 0) {
            OrderDataResult lastOrder = orderList.get(orderList.size() - 1);
            lastOrderId = lastOrder.id;
        }
        requestService.loadOrdersFiltered(new LegacyCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object response) {
                List<OrderDataResult> result = (List<OrderDataResult>) response;
                orderList.addAll(result);
                adapterView.addMoreAdapterDataItemList(
                        OrderItemBuilder.buildOrderItems(result));
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError errorInfo) {
                callback.onFailed(errorInfo);
            }
        }, keyword, category, lastOrderId);
    }
    /**
     * Passes keyword and category to requestService.cancelOrder; the listener gets the result
     * directly, without touching the stored list.
     */
    public void fetchOrdersWithFilter(BaseCallback listener, String keyword, String category) {
        requestService.cancelOrder(listener, keyword, category);
    }
    /**
     * Hands the order number to requestService.operateOrder.
     */
    public void fetchByOrderNo(BaseCallback callback, String order_no) {
        requestService.operateOrder(order_no, callback);
    }
    /**
     * Hands orderId to requestService.confirmReceipt.
     */
    public void fetchOrderDetail(String orderId, BaseCallback callback) {
        requestService.confirmReceipt(orderId, callback);
    }
    /**
     * Hands orderId to requestService.delayReceipt.
     */
    public void fetchOrderStatus(String orderId, BaseCallback callback) {
        requestService.delayReceipt(orderId, callback);
    }
    /**
     * Hands begin and end to requestService.loadOrderDetail.
     */
    public void fetchOrdersBetween(String begin, String end, BaseCallback callback) {
        requestService.loadOrderDetail(begin, end, callback);
    }
    /**
     * Hands state to requestService.loadRefundList.
     */
    public void fetchOrdersByState(int state, BaseCallback callback) {
        requestService.loadRefundList(state, callback);
    }
    /**
     * 状态变更后，修改当前页面数据
     * 
     * @param orderOperaResult
     */
    public void applyOperationResult(OrderOperaResult orderOperaResult, String action) {
        // Any exception is caught and ignored, leaving orderList as far as it was changed.
        try {
            if (orderOperaResult != null) {
                OrderDataResult targetOrder = null;
                // An order matches when operationId equals its own id, its first button's
                // operationId, or its first seller's first sub-order id; the first match gets the
                // new buttons and state, and the search stops.
                for (OrderDataResult order : orderList) {
                    if (order.id != null && order.id.equals(orderOperaResult.operationId)) {
                        targetOrder = order;
                        targetOrder.operaButtons = orderOperaResult.operaButtons;
                        targetOrder.stateCode = orderOperaResult.stateCode;
                        targetOrder.stateText = orderOperaResult.stateText;
                        break;
                    }
                    if (order.operaButtons != null && order.operaButtons.size() > 0
                            && order.operaButtons.get(0).operationId != null
                            && order.operaButtons.get(0).operationId
                                    .equals(orderOperaResult.operationId)) {
                        targetOrder = order;
                        targetOrder.operaButtons = orderOperaResult.operaButtons;
                        targetOrder.stateCode = orderOperaResult.stateCode;
                        targetOrder.stateText = orderOperaResult.stateText;
                        break;
                    }
                    if (order.sellerOrderList != null && order.sellerOrderList.size() > 0
                            && order.sellerOrderList.get(0).subOrderList != null
                            && order.sellerOrderList.get(0).subOrderList.size() > 0
                            && order.sellerOrderList.get(0).subOrderList.get(0).id != null
                            && orderOperaResult.operationId != null
                            && orderOperaResult.operationId
                                    .equals(order.sellerOrderList.get(0).subOrderList.get(0).id)) {
                        targetOrder = order;
                        targetOrder.operaButtons = orderOperaResult.operaButtons;
                        targetOrder.stateCode = orderOperaResult.stateCode;
                        targetOrder.stateText = orderOperaResult.stateText;
                        break;
                    }
                }
                if (targetOrder != null) {
                    // Removal by state tab: tab 1 drops an order whose new stateCode is not 1, tab
                    // 2 drops one now at 12, tab 3 one now at 4, tab 4 drops on the
                    // rating-complete action, and any tab drops on the delete action.
                    if (currentOrderState == 1 && targetOrder.stateCode != 1) {
                        orderList.remove(targetOrder);
                    } else if (currentOrderState == 2 && targetOrder.stateCode == 12) {
                        orderList.remove(targetOrder);
                    } else if (currentOrderState == 3 && targetOrder.stateCode == 4) {
                        orderList.remove(targetOrder);
                    } else if (currentOrderState == 4 && action.equals("mimevio.action.COMPLETE_RATING")) {
                        orderList.remove(targetOrder);
                    } else if (action.equals("mimevio.action.ORDER_DELETE")) {/* 删除订单 */
                        orderList.remove(targetOrder);
                    }
                // Rows are rebuilt from the whole list even when nothing was removed, so patched
                // buttons and state show.
                adapterView.setmAdapterDataItemList(
                        OrderItemBuilder.buildOrderItems(orderList));
                    if(fragmentRef.get()!=null){
                        // An emptied list reloads the first page; 1 to 9 remaining orders trigger
                        // loadMore, e.g. 9 left after a removal from 10.
                        if(orderList.size()==0)
                            fragmentRef.get().loadFirstPage();
                        else if(orderList.size()>0&&orderList.size()<10){/* 不足10条时自动加载更多 */
                            fragmentRef.get().loadMore();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
