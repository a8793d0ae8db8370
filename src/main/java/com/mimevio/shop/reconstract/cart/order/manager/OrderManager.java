/*
 * Wraps the buyer order HTTP endpoints: each request method builds its parameters as a query map
 * or a JSON body, sends them through YMTAPIRequestUtil or YMTRequestUtil, and relays the outcome
 * to a caller-supplied YMTApiCallback. Success handlers cast the parsed response to the expected
 * model and often pass on only the useful part, such as the order list, refund list or count item.
 * The operation endpoints (cancel, confirm receipt, delay receipt, rating) check a boolean flag in
 * OrderOperaResult. A false flag becomes an onFailed call with status -1 and a local message, so
 * callers handle transport errors and rejected operations on one path. The class keeps no
 * per-request state; getInstance lazily creates one shared object.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.cart.order.model.OrderDataItem;
import com.mimevio.shop.reconstract.cart.order.model.OrderDataItemResult;
import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataItem;
import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderListDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrderListResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:订单通用接口管理类
 * */
public class OrderManager {
	public static final String EXTRA_TO_ORDER_TYPE = "extras://to_order_type";
	public static final String EXTRA_TO_ORDER_TYPE_NAME = "extras://to_order_type_name";

	/**
	 * 订单顶级分类标识符
	 */
	public static final int TAB_STATE_ALL = 0;
	public static final int TAB_STATE_PENDING_PAY = 1;
	public static final int TAB_STATE_WAIT = 2;
	public static final int TAB_STATE_PENDING_RECV = 3;
	public static final int TAB_STATE_WAIT_RATING = 4;
	/**
	 * Shares the value 4 with TAB_STATE_WAIT_RATING, so a state of 4 matches both names and a
	 * switch cannot list both as separate cases.
	 */
	public static final int TAB_STATE_SHARE = 4;
	public static final int TAB_STATE_RETURN = 5;

	/**
	 * Stays null until the first getInstance call and is public, so code reading it directly
	 * before then gets null.
	 */
	public static OrderManager orderManager;

	/**
	 * Private so that instances only come from getInstance.
	 */
	private OrderManager() {

	}

	public static OrderManager getInstance() {
		if (orderManager == null) {
			orderManager = new OrderManager();
		}
		return orderManager;
	}

	/**
	 * 订单首页
	 */
	public void requestOrderListData(final YMTApiCallback callback,int orderState) {
		// Sends the same three query keys as requestCartMoreOrderListData, but pagesize is fixed
		// at 10 and lastorderid is sent as an empty string rather than a caller-supplied id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderstate", String.valueOf(orderState));
		params.put("pagesize", String.valueOf(10));
		params.put("lastorderid", "");
		
		YMTAPIRequestUtil.get(UrlConstants.URL_GET_BUYER_ORDERS_URL, "1.0.0", params, OrderListDataResult.class, new YMTNewApiCallback() {
			
			@Override
			public void onSuccess(Object result) {
				OrderListDataResult orderDataItemList = (OrderListDataResult) result;
				// Only the orders field reaches the caller, so callers receive that list and not
				// the OrderListDataResult wrapper.
				callback.onSuccess(orderDataItemList.orders);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				// The base callback's failure handling runs before the caller is told.
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}
	
	/**订单更多*/
	public void requestMoreOrderListData (String lastOrderId, int orderState, final YMTApiCallback callback) {
		// Fixes the page size at 10 and uses the newer endpoint; the four-argument overload below,
		// despite its same name, targets a different service.
		requestCartMoreOrderListData(lastOrderId, orderState, callback, 10);
	}

	/**
	 * Pages from lastOrderId with a caller-chosen pageSize, sent as given, and returns the orders
	 * list as the other new-endpoint methods do.
	 */
	public void requestCartMoreOrderListData (String lastOrderId, int orderState,
			final YMTApiCallback callback,int pageSize) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderstate", String.valueOf(orderState));
		params.put("pagesize", String.valueOf(pageSize));
		params.put("lastorderid", lastOrderId);
		
		YMTAPIRequestUtil.get(UrlConstants.URL_GET_BUYER_ORDERS_URL, "1.0.0", params, OrderListDataResult.class, new YMTNewApiCallback() {
			
			@Override
			public void onSuccess(Object result) {
				OrderListDataResult orderDataItemList = (OrderListDataResult) result;
				callback.onSuccess(orderDataItemList.orders);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}
	
	/**订单更多*/
	public void requestMoreOrderListData(String lastOrderId, int orderState, final YMTApiCallback callback,
			int pagesize) {
		// Uses capitalised keys (OrderState, OrderNum, LastOrderId), the OLD_URL endpoint and no
		// version argument, so adding or dropping the pagesize argument switches both service and
		// result type.
		Map<String, String> params = new HashMap<String, String>();
		params.put("OrderState", String.valueOf(orderState));
		params.put("OrderNum", String.valueOf(pagesize));
		params.put("LastOrderId", lastOrderId);
		YMTRequestUtil.get(UrlConstants.OLD_URL_GET_BUYER_ORDERS_URL, params, OrderDataItemResult.class, new YMTApiCallback() {
					@Override
					public void onSuccess(Object result) {
						// Casting through List<?> lets Result be treated as List<OrderDataItem>;
						// element types are not checked here, so a mismatched element only fails
						// where it is later read.
						List<OrderDataItem> orderDataItemList = (List<OrderDataItem>) (List<?>) ((OrderDataItemResult) result).Result;
						callback.onSuccess(orderDataItemList);
					}

					public void onFailed(YMTAPIStatus status) {
						super.onFailed(status);
						callback.onFailed(status);
					};
				});
	}

	/**
	 * 取消一个未付款订单
	 * @param callback
	 * @param orderId
	 * @param reason
	 */
	public void cancelPayOrder(final YMTApiCallback callback, String orderId,String reason) {
		// A JSONException is only printed, so the request is still sent with whatever fields were
		// added.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("orderid", orderId);
			jsonObject.put("reason", reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Sent as a DELETE carrying a JSON body, with no version argument and a plain
		// YMTApiCallback.
		YMTAPIRequestUtil.deleteWithParams(UrlConstants.URL_TO_CANCEL_ORDER_URL, jsonObject, OrderOperaResult.class, new YMTApiCallback() {

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				OrderOperaResult orderOperaResult = (OrderOperaResult) data;
				// When cancelResult is true, the whole OrderOperaResult goes to the caller; when
				// it is false, the caller gets status -1 with a local message.
				if(orderOperaResult.cancelResult){
					callback.onSuccess(orderOperaResult);
				}else{
					YMTAPIStatus status = new YMTAPIStatus(-1, "取消订单操作失败");
					callback.onFailed(status);
				}
			}

			@Override
			public void onFailed(YMTAPIStatus status) {
				// Unlike most handlers here, the base onFailed is skipped and the status goes
				// straight to the caller.
				callback.onFailed(status);
			}
		});
	}


	/**
	 * 确认收货
	 * @param orderId
	 * @param callback
	 */
	public void toConfirmReceive (String orderId, final YMTApiCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// The orderId argument is sent under the key suborderid.
			json.put("suborderid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// POST with version 1.0.0, no query parameters and the JSON body.
		YMTAPIRequestUtil.post(UrlConstants.URL_TO_RECV_ORDER_URL, "1.0.0", null, json, OrderOperaResult.class, new YMTNewApiCallback() {
			@Override
			public void onSuccess(Object result) {
				OrderOperaResult orderOperaResult = (OrderOperaResult) result;
				// Only receiveResult decides success, even when the HTTP call itself succeeded.
				if (orderOperaResult.receiveResult) {
					callback.onSuccess(result);
				} else {
					YMTAPIStatus status = new YMTAPIStatus(-1, "确认收货操作失败");
					callback.onFailed(status);
				}
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 延迟收货，一个订单可以延迟收货一次
	 * @param suborderid
	 * @param callback
	 */
	public void toDelayReceive (String suborderid, final YMTApiCallback callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("suborderid", suborderid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		YMTAPIRequestUtil.post(UrlConstants.URL_TO_DELAY_RECV_ORDER_URL, "1.0.0", null, json, OrderOperaResult.class, new YMTNewApiCallback() {
			@Override
			public void onSuccess(Object result) {
				OrderOperaResult orderOperaResult=(OrderOperaResult)result;
				// A false delayReceiveResult, for example on a second delay of the same order if
				// the server refuses it, is reported through onFailed with status -1.
				if(orderOperaResult.delayReceiveResult){
					callback.onSuccess(result);
				}else{
					YMTAPIStatus status=new YMTAPIStatus(-1, "延迟收货操作失败");
					callback.onFailed(status);
				}
			}
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}


	/**获取订单详情*/
	public void requestOrderDetilData(String orderId,String subOrderId,final YMTApiCallback callback){
		Map<String, String> params=new HashMap<String, String>();
		params.put("orderid",orderId);
		params.put("suborderid",subOrderId);
		// Both ids are sent, and the full OrderDetailResult is passed on unchanged.
		YMTAPIRequestUtil.get(UrlConstants.URL_GET_ORDERDETAILINFO_URL, "1.0.0", params, OrderDetailResult.class, new YMTNewApiCallback() {
			
			@Override
			public void onSuccess(Object result) {
				OrderDetailResult orderDetailResult=(OrderDetailResult)result;
				callback.onSuccess(orderDetailResult);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}
	
	/**获取退款订单列表*/
	public void requestRefundOrderList(int pageindex,final YMTApiCallback ymtApiCallback){
		Map<String, String> map=new HashMap<String, String>();
		// Pages by index rather than by last id, with a fixed page size of 10; only refundList is
		// passed on.
		map.put("pageindex", String.valueOf(pageindex));
		map.put("pagesize", String.valueOf(10));
		YMTAPIRequestUtil.get(UrlConstants.URL_GET_REFUND_ORDER_LIST, "1.0.0", map, RefundOrderListResult.class, new YMTNewApiCallback() {
			@Override
			public void onSuccess(Object result) {
				RefundOrderListResult refundOrder = (RefundOrderListResult) result;
				ymtApiCallback.onSuccess(refundOrder.refundList);
			}
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				ymtApiCallback.onFailed(status);
			}
		});
	}
	
	/**获取我的订单数量信息*/
	public void requestBuyerOrderListCount(final YMTApiCallback callback) {
		// Old-style request with no parameters; the caller receives the inner Result item, not the
		// wrapper.
		YMTRequestUtil.get(UrlConstants.URL_GET_SELF_BUYER_ORDER_LIST_COUNT_URL, null, OrderListCountDataResult.class, new YMTApiCallback() {

					@Override
					public void onSuccess(Object data) {
						OrderListCountDataItem orderDetailDataItem = ((OrderListCountDataResult) data).Result;
						callback.onSuccess(orderDetailDataItem);
					}

					public void onFailed(YMTAPIStatus status) {
						super.onFailed(status);
						callback.onFailed(status);
					};
				});
	}
	
	/**订单评价*/
	public void toRateOrder (String orderId, final int point, final YMTApiCallback callback) {
		JSONObject json = new JSONObject();
		try {
			// For a null orderId, String.valueOf yields the text "null", so the key is still sent;
			// point goes in as a number.
			json.put("suborderid", String.valueOf(orderId));
			json.put("point", point);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		YMTAPIRequestUtil.post(UrlConstants.URL_ORDER_RATE, "1.0.0", null, json, OrderOperaResult.class, new YMTNewApiCallback() {
			
			@Override
			public void onSuccess(Object result) {
				OrderOperaResult orderOperaResult = (OrderOperaResult) result;
				// evaluatedResult is the flag checked for a rating, and false maps to status -1.
				if (orderOperaResult.evaluatedResult) {
					callback.onSuccess(result);
				} else {
					YMTAPIStatus status = new YMTAPIStatus(-1, "订单评分操作失败");
					callback.onFailed(status);
				}
			}
			@Override
			public void onFailed(YMTAPIStatus status) {
				// The base onFailed is not called here either.
				callback.onFailed(status);
			}
		});
	}

}
