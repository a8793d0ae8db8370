/*
 * Wraps the shop's order endpoints: each method builds a query map or JSON body, sends it through
 * ApiRequests (or ApiClient for the order count) and reports the outcome to the caller's
 * BaseCallback. List loaders unwrap the parsed result and pass on only its inner list. The six
 * action methods (cancel, confirm, delay, evaluate, delete, reorder) check a flag in the result
 * and turn a false flag into an HttpError with code -1. The class keeps no state besides the
 * shared instance that getInstance creates on first use.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataItem;
import com.mimevio.shop.reconstract.cart.order.model.OrderRelatedProductResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderListDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.ProductSnapshotDataItem;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrderListResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.ComeAgainOrderParams;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.model.cart.BatchAddCartResult;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单网络请求管理类
 */
public class OrderApiManager {

    /**
     * Public and mutable, so other code can read or replace the shared object directly.
     * getInstance fills it on the first call and returns the same object afterwards.
     */
    public static OrderApiManager instance;

    private OrderApiManager() {
    }

    public static OrderApiManager getInstance() {
        if (instance == null) {
            instance = new OrderApiManager();
        }
        return instance;
    }

    /**
     * 订单列表数据加载
     *
     * @param callback
     * @param state    订单状态
     */
    public void loadOrderList(final BaseCallback callback, int state) {
        Map<String, String> params = new HashMap<String, String>();
        // The state travels as a decimal string, so state 3 is sent as "3".
        params.put("orderstate", String.valueOf(state));
        params.put("pagesize", String.valueOf(10));
        // Sends an empty lastorderid and a fixed page size of 10. loadOrderListWithSize sends the
        // same keys with the caller's last order ID and page size.
        params.put("lastorderid", "");
        ApiRequests.request(ApiEndpoints.orderListUrl, "1.0.0", params, OrderListDataResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderListDataResult result = (OrderListDataResult) response;
                // Only the orders field of the parsed result is handed on. The caller never sees
                // the rest of OrderListDataResult.
                callback.onSuccess(result.orders);
            }

            @Override
            public void onFailed(HttpError error) {
                // The LegacyCallback default handling runs before the caller hears about the
                // failure. Several methods below skip this step.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 订单列表数据加载（加载更多）
     *
     * @param lastOrderId  加载更多数据前本地最后一条数据的ID
     * @param state        订单状态
     * @param callback
     */
    public void loadOrderListFrom(String lastOrderId, int state, final BaseCallback callback) {
        // Uses the same page size of 10 as the first-page loader, so pages line up in size.
        loadOrderListWithSize(lastOrderId, state, callback, 10);
    }

    /**
     * 订单列表数据加载（加载更多）
     *
     * @param lastOrderId      加载更多数据前本地最后一条数据的ID
     * @param state            订单状态
     * @param callback
     * @param requestDataCount 期望返回的数据个数
     */
    public void loadOrderListWithSize(String lastOrderId, int state, final BaseCallback callback, int requestDataCount) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderstate", String.valueOf(state));
        // The requested count is sent as a string, so 20 becomes "20". The server decides how many
        // orders actually come back.
        params.put("pagesize", String.valueOf(requestDataCount));
        // The caller's ID of the last order it already holds positions the next page. It is stored
        // exactly as given.
        params.put("lastorderid", lastOrderId);
        ApiRequests.request(ApiEndpoints.orderListUrl, "1.0.0", params, OrderListDataResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderListDataResult result = (OrderListDataResult) response;
                callback.onSuccess(result.orders);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 取消订单项
     *
     * @param callback
     * @param orderId      订单号
     * @param cancelReason 取消原因
     */
    public void cancelOrder(final BaseCallback callback, String orderId, String cancelReason) {
        JSONObject params = new JSONObject();
        // If a put throws, the exception is only printed. The request still goes out with whatever
        // fields were set before the failure.
        try {
            params.put("orderid", orderId);
            params.put("reason", cancelReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses legacyPostJson against orderUrl without the "1.0.0" version argument that the other
        // action methods pass.
        ApiRequests.legacyPostJson(ApiEndpoints.orderUrl, params, OrderOperaResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The base handling runs first, before the cancel flag is inspected.
                super.onSuccess(response);
                OrderOperaResult result = (OrderOperaResult) response;
                // A response that parses correctly but has cancelResult false is reported as a
                // failure with code -1 and a fixed message. On success the whole OrderOperaResult
                // is passed on, not just a flag.
                if (result.cancelResult) {
                    callback.onSuccess(result);
                } else {
                    HttpError error = new HttpError(-1, "取消订单操作失败");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // The error is forwarded directly, with no super.onFailed call, unlike the list
                // loaders.
                callback.onFailed(error);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param subOrderId 子订单号
     * @param callback
     */
    public void confirmReceipt(String subOrderId, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("suborderid", subOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.receiveOrderUrl, "1.0.0", null, params, OrderOperaResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderOperaResult result = (OrderOperaResult) response;
                // Success depends on receiveResult. The same parsed response object is passed to
                // the caller.
                if (result.receiveResult) {
                    callback.onSuccess(response);
                } else {
                    HttpError error = new HttpError(-1, "确认收货操作失败");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 延迟收货
     *
     * @param subOrderId 子订单号
     * @param callback
     */
    public void delayReceipt(String subOrderId, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("suborderid", subOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.delayReceiveOrderUrl, "1.0.0", null, params, OrderOperaResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderOperaResult result = (OrderOperaResult) response;
                // Same pattern as confirmReceipt, gated on delayReceiveResult instead. A false
                // value becomes an HttpError with code -1.
                if (result.delayReceiveResult) {
                    callback.onSuccess(response);
                } else {
                    HttpError error = new HttpError(-1, "延迟收货操作失败");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 订单详情数据加载
     *
     * @param orderId    订单号
     * @param subOrderId 子订单号
     * @param callback
     */
    public void loadOrderDetail(String orderId, String subOrderId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderid", orderId);
        // The detail request carries both the order ID and the sub-order ID as query values.
        params.put("suborderid", subOrderId);
        ApiRequests.request(ApiEndpoints.orderInfoUrl, "1.0.0", params, OrderDetailResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderDetailResult result = (OrderDetailResult) response;
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 退货及退款列表数据加载
     *
     * @param pageIndex
     * @param callback
     */
    public void loadRefundList(int pageIndex, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The refund list pages by index, with a fixed size of 10. This differs from the order
        // list, which pages with a last-order-ID cursor.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(10));
        ApiRequests.request(ApiEndpoints.refundListUrl, "1.0.0", params, RefundOrderListResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                RefundOrderListResult result = (RefundOrderListResult) response;
                // Only refundList is handed to the caller.
                callback.onSuccess(result.refundList);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载订单数量（仅在已登录时请求）
     *
     * @param callback
     */
    public void loadOrderCount(final BaseCallback callback) {
        // When no user is logged in, nothing is sent and neither callback method is ever called.
        // Callers must not wait for a reply in that case.
        if (AccountController.getInstance().isLoggedIn()) {
            // The request is built with no parameters, and the response is parsed as
            // OrderListCountDataItem. It is forwarded unchanged on success.
            new ApiClient.Builder(ApiEndpoints.buyerOrderListCountUrl).setCallback(new BaseCallback() {
                @Override
                public void onSuccess(Object response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(HttpError error) {
                    callback.onFailed(error);
                }
            }).execute(OrderListCountDataItem.class);
        }
    }

    /**
     * 订单评分操作
     *
     * @param subOrderId 子订单号
     * @param score      评分
     * @param callback
     */
    public void evaluateOrder(String subOrderId, int score, final BaseCallback callback) {
        final JSONObject params = new JSONObject();
        try {
            // String.valueOf turns a null sub-order ID into the text "null". The score goes in as
            // a JSON number, so 5 becomes "point":5.
            params.put("suborderid", String.valueOf(subOrderId));
            params.put("point", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.orderEvaluateUrl, "1.0.0", null, params, OrderOperaResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderOperaResult result = (OrderOperaResult) response;
                // A false evaluatedResult becomes an HttpError with code -1. Failures skip
                // super.onFailed here.
                if (result.evaluatedResult) {
                    callback.onSuccess(response);
                } else {
                    HttpError error = new HttpError(-1, "订单评分操作失败");
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param callback
     */
    public void operateOrder(String orderId, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // String.valueOf turns a null orderId into the text "null" rather than leaving the
            // field out.
            params.put("orderid", String.valueOf(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.deleteOrderUrl, "1.0.0", null, params, OrderOperaResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderOperaResult result = (OrderOperaResult) response;
                if (result.success) {
                    callback.onSuccess(response);
                } else {
                    // The failure carries the server's own msg text, not a fixed message as in the
                    // other action methods.
                    HttpError error = new HttpError(-1, result.msg);
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 搜索订单相关商品
     *
     * @param keyword
     * @param callback
     */
    public void searchRelatedProducts(String keyword, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        // The keyword is sent as given. The whole OrderRelatedProductResult reaches the caller,
        // not an inner list.
        ApiRequests.request(ApiEndpoints.searchOrderUrl, "1.0.0", params, OrderRelatedProductResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderRelatedProductResult result = (OrderRelatedProductResult) response;
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 订单列表筛选
     *
     * @param callback
     * @param queryString
     * @param productId
     * @param lastOrderId
     */
    public void loadOrdersFiltered(final BaseCallback callback, String queryString, String productId, String lastOrderId) {
        Map<String, String> params = new HashMap<String, String>();
        // The filter always asks for order state 0 with a page size of 10. Only the search key and
        // the last-order cursor vary.
        params.put("orderstate", String.valueOf(0));
        params.put("pagesize", String.valueOf(10));
        params.put("lastorderid", lastOrderId);
        // A blank productId means a text search: with "" and query "shoe", the request gets
        // keyword=shoe. With productId "123", it gets productid=123 and the query text is dropped.
        if (StringUtils.isBlank((Object) productId)) {
            params.put("keyword", queryString);
        } else {
            params.put("productid", productId);
        }
        ApiRequests.request(ApiEndpoints.orderListUrl, "1.0.0", params, OrderListDataResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                OrderListDataResult result = (OrderListDataResult) response;
                callback.onSuccess(result.orders);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载商品快照
     *
     * @param callback
     * @param productId
     * @param version
     */
    public void loadProductSnapshot(final BaseCallback callback, String productId, String version) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("productid", productId);
        // The version string is sent next to the product ID, so the snapshot matching that version
        // is requested.
        params.put("version", version);
        ApiRequests.request(ApiEndpoints.showSnapshotUrl, "1.0.0", params, ProductSnapshotDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                ProductSnapshotDataItem result = (ProductSnapshotDataItem) response;
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 同一订单的商品批量加回购物车
     *
     * @param orderData 订单数据项
     * @param callback
     */
    public void reorder(OrderDataResult orderData, final BaseCallback callback) {
        // ComeAgainOrderParams builds the JSON body from the order data. The body is posted to the
        // batch add-to-cart endpoint.
        ComeAgainOrderParams comeAgainOrderParams = new ComeAgainOrderParams(orderData);
        JSONObject params = comeAgainOrderParams.getJsonParams();
        ApiRequests.postJson(ApiEndpoints.scartProdBatchUrl, "1.0.0", null, params, BatchAddCartResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                BatchAddCartResult result = (BatchAddCartResult) response;
                // Success forwards the BatchAddCartResult. Otherwise the server's msg becomes an
                // HttpError with code -1, and no super.onFailed runs.
                if (result.success) {
                    callback.onSuccess(result);
                } else {
                    HttpError error = new HttpError(-1, result.msg);
                    callback.onFailed(error);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }
}
