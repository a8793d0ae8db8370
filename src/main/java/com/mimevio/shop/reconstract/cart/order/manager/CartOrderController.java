/*
 * Keeps one shared cache of the orders shown on the current tab and turns order data into flat
 * lists of typed adapter rows. Network calls go through OrderManager. A list response is applied
 * only if its order state still equals the tab set by setCurrentTabState. It is then pushed into
 * the adapter given to setCurrentOrderListAdapter and passed to the caller's callback, so both
 * setters must run before a response arrives. Results of order operations are merged into the
 * cache, which may drop the order from the tab, and the rows are rebuilt. Detail and refund data
 * become rows without touching the cache.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车订单控制器
 */
public class CartOrderController {
    /**
     * Taken from OrderManager.getInstance() at construction; every request method delegates to it.
     */
    private OrderManager orderManager;

    /**
     * Orders of the current tab. A fresh load replaces it, load-more appends to it, and status
     * updates edit its items in place. Its last item's id is the paging cursor.
     */
    private List<OrderDataResult> currentOrderDataItemListTemp;
    /**
     * Lazily created shared instance returned by getInstance.
     */
    static CartOrderController cartOrderController;
    /**
     * Receives the rows built from the cache; list callbacks call it without a null check.
     */
    private YMTBaseAdapter currentOrderListAdapter;
    /**
     * A list response is applied only when the order state it was requested with equals this
     * value.
     */
    private int currentTabState;

    /**
     * Creates and clears the instance on the first call; later calls return the same object, so
     * the cache and tab state persist between screens.
     */
    public static CartOrderController getInstance() {
        if (cartOrderController == null) {
            cartOrderController = new CartOrderController();
            cartOrderController.clearAllData();
        }
        return cartOrderController;
    }

    /**
     * Each new instance starts with an empty cache of its own, separate from the shared
     * instance's.
     */
    public CartOrderController() {
        currentOrderDataItemListTemp = new ArrayList<>();
        orderManager = OrderManager.getInstance();
    }

    public void clearAllData() {
        if (currentOrderDataItemListTemp != null) {
            currentOrderDataItemListTemp.clear();
        }
    }

    /**
     * Returns the cached list itself, so changes made by the caller also affect paging and status
     * merges.
     */
    public List<OrderDataResult> getCurrentOrderDataItemListTemp() {
        return currentOrderDataItemListTemp;
    }

    public void setCurrentTabState(int currentTabState) {
        this.currentTabState = currentTabState;
    }

    public void setCurrentOrderListAdapter(YMTBaseAdapter currentOrderListAdapter) {
        this.currentOrderListAdapter = currentOrderListAdapter;
    }

    /**
     * 请求订单列表数据
     *
     * @param mCallBack
     * @param orderState
     */
    public void requestOrderListData(YMTApiCallback mCallBack, final int orderState) {
        // Failures are always forwarded. On success, a response for a tab the user has since left
        // is dropped, and the caller's onSuccess is not called either.
        orderManager.requestOrderListData(new YMTApiCallback() {
            @Override
            public void onSuccess(Object orderDataItemlist) {
                List<OrderDataResult> orderDataItemList = (List<OrderDataResult>) orderDataItemlist;
                if (orderState == currentTabState) {
                    // The response list object becomes the cache, so later load-more calls append
                    // into it.
                    currentOrderDataItemListTemp = orderDataItemList;

                    // Replaces all adapter rows with rows for the new list.
                    currentOrderListAdapter.setmAdapterDataItemList(
                            getOrderListYMTAdapterDataItem(orderDataItemList));
                    mCallBack.onSuccess(orderDataItemList);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                mCallBack.onFailed(status);
            }
        }, orderState);
    }

    /**
     * 加载更多订单列表数据
     *
     * @param orderState
     * @param mCallBack
     */
    public void requestMoreOrderListData(final int orderState, final YMTApiCallback mCallBack) {
        // The cursor is the id of the last cached order. For example, with orders A, B and C
        // cached, C's id is sent; with an empty cache the initial string is sent unchanged.
        String lastOrderId = "";
        if (currentOrderDataItemListTemp.size() > 0) {
            lastOrderId = currentOrderDataItemListTemp.get(currentOrderDataItemListTemp.size() - 1).id;
        }
        orderManager.requestMoreOrderListData(lastOrderId, orderState, new YMTApiCallback() {
            @Override
            public void onSuccess(Object orderDataItemlist) {
                List<OrderDataResult> orderDataItemList = (List<OrderDataResult>) orderDataItemlist;

                // Same stale-tab check as the first load. Rows go through
                // addMoreAdapterDataItemList, so the rows already shown stay.
                if (currentTabState == orderState) {
                    currentOrderDataItemListTemp.addAll(orderDataItemList);
                    currentOrderListAdapter.addMoreAdapterDataItemList(
                            getOrderListYMTAdapterDataItem(orderDataItemList));
                    mCallBack.onSuccess(orderDataItemList);
                }
            }

            // Runs the base callback's failure handling before forwarding the status to the
            // caller.
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                mCallBack.onFailed(status);
            }
        });
    }

    /**
     * 取消订单/待付款
     *
     * @param mCallBack
     * @param orderId
     * @param cancelAction
     */
    public void cancelPayOrder(YMTApiCallback mCallBack, String orderId, String cancelAction) {
        // Passes straight through to OrderManager; the cache is not updated here, and callers
        // report the result through toRefreshOrderTradingStatus.
        orderManager.cancelPayOrder(mCallBack, orderId, cancelAction);

    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param mCallBack
     */
    public void toConfirmReceive(String orderId, YMTApiCallback mCallBack) {
        orderManager.toConfirmReceive(orderId, mCallBack);
    }

    /**
     * 延迟收货
     *
     * @param orderId
     * @param mCallBack
     */
    public void toDelayReceive(String orderId, YMTApiCallback mCallBack) {
        orderManager.toDelayReceive(orderId, mCallBack);
    }

    /**
     * 查询订单详情
     *
     * @param orderId
     * @param subOrderId
     */
    public void requestOrderDetilData(String orderId, String subOrderId, YMTApiCallback mCallBack) {
        // Delegates to OrderManager; the response is not cached here. Its rows come from
        // getOrderDetailListYMTAdapterDataItem.
        orderManager.requestOrderDetilData(orderId, subOrderId, mCallBack);
    }

    /**
     * 请求退款列表
     *
     * @param pageIndex
     * @param mCallBack
     */
    public void requestRefundOrderList(int pageIndex, YMTApiCallback mCallBack) {
        // Delegates to OrderManager; the result is not cached. Its rows come from
        // getRefundOrderAdapterData.
        orderManager.requestRefundOrderList(pageIndex, mCallBack);
    }

    /**
     * Finds the cached order an operation result belongs to, copies the new buttons and state onto
     * it, may drop it from the tab, and rebuilds every row. Matching is tried in this order: the
     * order id, then the first button's operationId, then the id of the first sub-order of the
     * first seller order. The first match wins. A null result or no match changes nothing.
     */
    public void toRefreshOrderTradingStatus(OrderOperaResult orderDataResult, String action) {
        OrderDataResult opearaOrderItem = null;
        if (orderDataResult != null) {
            // Any exception inside ends the update quietly. For example, a null operationId or a
            // null seller list leaves earlier fields as they were and the adapter is not
            // refreshed.
            try {
                for (OrderDataResult orderItem : currentOrderDataItemListTemp) {
                    if (orderItem.id.equals(orderDataResult.operationId)) {
                        orderItem.operaButtons = orderDataResult.operaButtons;
                        orderItem.stateCode = orderDataResult.stateCode;
                        orderItem.stateText = orderDataResult.stateText;
                        opearaOrderItem = orderItem;
                        break;
                    } else if (orderItem.operaButtons != null && orderItem.operaButtons.size() > 0
                            && orderDataResult.operationId.equals(orderItem.operaButtons.get(0).operationId)) {
                        orderItem.operaButtons = orderDataResult.operaButtons;
                        orderItem.stateCode = orderDataResult.stateCode;
                        orderItem.stateText = orderDataResult.stateText;
                        opearaOrderItem = orderItem;
                        break;
                    } else if (!orderItem.sellerOrderList.isEmpty()
                            && !orderItem.sellerOrderList.get(0).subOrderList.isEmpty()
                            && orderDataResult.operationId
                            .equals(orderItem.sellerOrderList.get(0).subOrderList.get(0).id)) {
                        orderItem.operaButtons = orderDataResult.operaButtons;
                        orderItem.stateCode = orderDataResult.stateCode;
                        orderItem.stateText = orderDataResult.stateText;
                        opearaOrderItem = orderItem;
                        break;
                    }
                }

                // Removes the order when its new state no longer belongs on the current tab, e.g.
                // the pending-pay tab keeps only state 1.
                if (opearaOrderItem != null) {
                    if (currentTabState == OrderManager.TAB_STATE_PENDING_PAY && opearaOrderItem.stateCode != 1) {
                        currentOrderDataItemListTemp.remove(opearaOrderItem);
                    } else if (currentTabState == OrderManager.TAB_STATE_WAIT && opearaOrderItem.stateCode == 12) {
                        currentOrderDataItemListTemp.remove(opearaOrderItem);
                    } else if (currentTabState == OrderManager.TAB_STATE_PENDING_RECV && opearaOrderItem.stateCode == 4) {
                        currentOrderDataItemListTemp.remove(opearaOrderItem);
                    } else if (currentTabState == OrderManager.TAB_STATE_WAIT_RATING && "mimevio.action.COMPLETE_RATING".equals(action)) {
                        currentOrderDataItemListTemp.remove(opearaOrderItem);
                    }

                    // Runs even when nothing was removed, so changed buttons and state text are
                    // redrawn.
                    currentOrderListAdapter.setmAdapterDataItemList(
                            getOrderListYMTAdapterDataItem(currentOrderDataItemListTemp));
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 获取订单列表的数据
     *
     * @param orderDataItemList
     * @return
     */
    private List<YMTAdapterDataItem> getOrderListYMTAdapterDataItem(List<OrderDataResult> orderDataItemList) {
        // Each order becomes: a gray line (6), then for each seller a seller row (0), and for each
        // of its sub-orders an id row (1) and product rows (2). A cut line (7) separates adjacent
        // products and a white line (5) separates sub-orders. Then come the total row (3) and, if
        // buttons exist, a button row (4). Example: one seller, one sub-order, two products and
        // buttons give 6,0,1,2,7,2,3,4.
        List<YMTAdapterDataItem> adapterDataItems = new ArrayList<>();
        // A null list yields an empty row list.
        if (orderDataItemList != null) {
            for (OrderDataResult orderDataResult : orderDataItemList) {
                String orderId = orderDataResult.id;
                int orderState = orderDataResult.stateCode;

                adapterDataItems.add(getGrayLineData());

                for (SellerOrder sellerOrder : orderDataResult.sellerOrderList) {
                    // Copies order-level state and id onto each seller so its row can be drawn on
                    // its own; the model objects are changed in place.
                    sellerOrder.stateCode = orderDataResult.stateCode;
                    sellerOrder.stateText = orderDataResult.stateText;
                    sellerOrder.orderGroupId = orderId;
                    YMTAdapterDataItem sellerData = new YMTAdapterDataItem(0,
                            sellerOrder);
                    adapterDataItems.add(sellerData);

                    Iterator<SubOrder> subOrderIterator = sellerOrder.subOrderList.iterator();
                    while (subOrderIterator.hasNext()) {
                        SubOrder subOrder = subOrderIterator.next();
                        subOrder.paidInFull = orderDataResult.paidInFull;
                        subOrder.tradingStatus = orderDataResult.stateCode;
                        YMTAdapterDataItem subOrderIdData = new YMTAdapterDataItem(
                                1, subOrder.id);
                        adapterDataItems.add(subOrderIdData);

                        Iterator<OrderProduct> prodIterator = subOrder.prodList.iterator();
                        while (prodIterator.hasNext()) {
                            OrderProduct orderProduct = prodIterator.next();
                            // Overwritten for every product, so the sub-order keeps the last
                            // product's type.
                            subOrder.platform = orderProduct.productType;
                            orderProduct.orderId = orderId;
                            orderProduct.subOrderId = subOrder.id;
                            orderProduct.orderState = orderState;
                            YMTAdapterDataItem prodData = new YMTAdapterDataItem(
                                    2,
                                    orderProduct);
                            adapterDataItems.add(prodData);

                            // The cut line goes only between products, never after the last one.
                            if (prodIterator.hasNext()) {
                                YMTAdapterDataItem productCutLine = new YMTAdapterDataItem(
                                        7, "");
                                adapterDataItems.add(productCutLine);
                            }
                        }

                        // The white line goes only between sub-orders of the same seller, not
                        // between sellers.
                        if (subOrderIterator.hasNext()) {
                            adapterDataItems.add(getWhiteLineData());
                        }
                    }
                }

                YMTAdapterDataItem orderTotalData = new YMTAdapterDataItem(
                        3,
                        orderDataResult);
                adapterDataItems.add(orderTotalData);

                // A null or empty button list adds no button row.
                if (orderDataResult.operaButtons != null && !orderDataResult.operaButtons.isEmpty()) {
                    YMTAdapterDataItem orderOperaData = new YMTAdapterDataItem(
                            4, orderDataResult);
                    adapterDataItems.add(orderOperaData);
                }
            }
        }
        return adapterDataItems;
    }

    /**
     * A new item on each call; type 5 is the sub-order separator in list rows.
     */
    private YMTAdapterDataItem getWhiteLineData() {
        YMTAdapterDataItem whiteLineData = new YMTAdapterDataItem(
                5, "");
        return whiteLineData;
    }

    /**
     * A new item on each call; type 6 starts each order in list rows.
     */
    private YMTAdapterDataItem getGrayLineData() {
        YMTAdapterDataItem grayLineData = new YMTAdapterDataItem(
                6, "");
        return grayLineData;
    }

    /**
     * 订单详情数据处理
     *
     * @param orderDataItemList
     * @return
     */
    public List<YMTAdapterDataItem> getOrderDetailListYMTAdapterDataItem(OrderDetailResult orderDataItemList) {
        // Uses its own type numbers. Each seller gets a gray line (8) and a seller row (0). Each
        // sub-order then gets: an id row (1); each product (2) followed by a cut line (9), even
        // after the last one; a bottom line (10); a money list (3) if not empty; delivery and
        // message (4); a total (5); user pay items (6) if not empty; and a white line (7) between
        // sub-orders. Example: one seller, sub-order and product, with no money or pay items, give
        // 8,0,1,2,9,10,4,5.
        List<YMTAdapterDataItem> adapterDataItems = new ArrayList<>();
        // The argument and its order must be non-null, since both are used without checks.
        OrderDataResult orderDataResult = orderDataItemList.order;
        for (SellerOrder sellerOrder : orderDataResult.sellerOrderList) {
            sellerOrder.orderGroupId = orderDataResult.id;

            YMTAdapterDataItem grayLineData = new YMTAdapterDataItem(
                    8, "");
            adapterDataItems.add(grayLineData);

            YMTAdapterDataItem sellerData = new YMTAdapterDataItem(0,
                    sellerOrder);
            adapterDataItems.add(sellerData);

            Iterator<SubOrder> subOrderIterator = sellerOrder.subOrderList.iterator();
            while (subOrderIterator.hasNext()) {
                SubOrder subOrder = subOrderIterator.next();
                subOrder.paidInFull = orderDataResult.paidInFull;
                subOrder.tradingStatus = orderDataResult.stateCode;

                //订单ID
                YMTAdapterDataItem subOrderIdData = new YMTAdapterDataItem(
                        1, subOrder.id);
                adapterDataItems.add(subOrderIdData);

                Iterator<OrderProduct> prodIterator = subOrder.prodList.iterator();
                while (prodIterator.hasNext()) {
                    OrderProduct orderProduct = prodIterator.next();
                    subOrder.platform = orderProduct.productType;

                    //商品信息
                    YMTAdapterDataItem prodData = new YMTAdapterDataItem(
                            2,
                            orderProduct);
                    adapterDataItems.add(prodData);

                    YMTAdapterDataItem productCutLine = new YMTAdapterDataItem(
                            9, "");
                    adapterDataItems.add(productCutLine);
                }

                YMTAdapterDataItem productBottomLine = new YMTAdapterDataItem(
                        10, "");
                adapterDataItems.add(productBottomLine);

                if (subOrder.orderMoneyItems != null && !subOrder.orderMoneyItems.isEmpty()) {
                    YMTAdapterDataItem orderMoneyList = new YMTAdapterDataItem(
                            3, subOrder.orderMoneyItems);
                    adapterDataItems.add(orderMoneyList);
                }

                // Puts the delivery info and the leave word into one holder so row type 4 shows
                // them together.
                DeliveryAndMesssageInfo deliveryAndMesssageInfo = new DeliveryAndMesssageInfo();
                deliveryAndMesssageInfo.delivery = subOrder.deliveryInfo;
                deliveryAndMesssageInfo.message = subOrder.leaveWord;
                YMTAdapterDataItem orderDeliverAndMessage = new YMTAdapterDataItem(
                        4, deliveryAndMesssageInfo);
                adapterDataItems.add(orderDeliverAndMessage);

                YMTAdapterDataItem orderTotalData = new YMTAdapterDataItem(
                        5,
                        subOrder);
                adapterDataItems.add(orderTotalData);

                if (subOrder.userPayItems != null && !subOrder.userPayItems.isEmpty()) {
                    YMTAdapterDataItem orderUserPayList = new YMTAdapterDataItem(
                            6, subOrder.userPayItems);
                    adapterDataItems.add(orderUserPayList);
                }

                if (subOrderIterator.hasNext()) {
                    YMTAdapterDataItem whiteLineData = new YMTAdapterDataItem(
                            7, "");
                    adapterDataItems.add(whiteLineData);
                }
            }
        }

        return adapterDataItems;
    }

    /**
     * 获取退款订单
     *
     * @param refundOrders
     * @return
     */
    public List<YMTAdapterDataItem> getRefundOrderAdapterData(List<RefundOrder> refundOrders) {
        // Each refund becomes: a gray line (3), a seller row (0) holding the RefundOrder, one row
        // (1) per product, and a total row (2) holding its refundInfo. Example: a refund with two
        // products gives 3,0,1,1,2.
        List<YMTAdapterDataItem> adapterDataItems = new ArrayList<>();
        for (Iterator iterator = refundOrders.iterator(); iterator.hasNext(); ) {
            YMTAdapterDataItem grayLineData = new YMTAdapterDataItem(
                    3, "");
            adapterDataItems.add(grayLineData);

            RefundOrder refundOrder = (RefundOrder) iterator.next();

            YMTAdapterDataItem sellerInfoData = new YMTAdapterDataItem(
                    0, refundOrder);

            adapterDataItems.add(sellerInfoData);

            for (OrderProduct orderProduct : refundOrder.products) {
                // Every product receives the refund's URL, so refundInfo must be non-null whenever
                // there are products.
                orderProduct.refundUrl = refundOrder.refundInfo.refundUrl;
                YMTAdapterDataItem prodData = new YMTAdapterDataItem(
                        1,
                        orderProduct);
                adapterDataItems.add(prodData);
            }

            YMTAdapterDataItem orderTotalData = new YMTAdapterDataItem(
                    2,
                    refundOrder.refundInfo);
            adapterDataItems.add(orderTotalData);
        }
        return adapterDataItems;
    }
}
