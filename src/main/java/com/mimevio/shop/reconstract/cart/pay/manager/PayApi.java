/*
 * Issues the checkout and payment HTTP calls and turns each reply into a call on the caller's
 * BaseCallback. Two request stacks are used. ApiRequests takes a version string and answers
 * through LegacyCallback with the reply object itself. LegacyRequests answers through BaseCallback
 * with an envelope whose Result field is unpacked before it is handed on. Parameters go either as
 * string query maps or as JSON bodies built with org.json or Gson. The class keeps no state apart
 * from the lazily created shared instance, so the reply type each method delivers to onSuccess is
 * fixed by that method alone.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.cart.pay.model.AivialRedMoneyInfoDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.AivialRedMoneyInfoDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.CheckStockResult;
import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.PayInfoEntity;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultEntity;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AddressHaveIDCardNumResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AivialCouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckIdCardParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.ExchangeCoupon;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.GetSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewSaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderStatus;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {
    /**
     * The field is public, so code outside getInstance can also replace or clear the shared
     * instance.
     */
    public static PayApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call
     * while the field is unchanged.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }

        return instance;
    }

    /**
     * Fetches payment info for one order from the 1.0.0 endpoint and hands the caller a
     * PayInfoEntity.
     */
    public void getPayInfo(String orderId, final BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        ApiRequests.request(ApiEndpoints.paymentInfoUrl, "1.0.0", map, PayInfoEntity.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        PayInfoEntity payInfo = (PayInfoEntity) data;
                        callback.onSuccess(payInfo);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // LegacyCallback's default failure handling runs first, then the error
                        // reaches the caller.
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Uses the LegacyRequests stack: the reply is an OrderPaymentDataResult envelope, and only its
     * Result item reaches the caller.
     */
    public void getOrderPaymentData(String orderId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The key is PascalCase here, unlike the lowercase keys sent to the ApiRequests endpoints.
        params.put("OrderId", orderId);
        LegacyRequests.get(ApiEndpoints.paymentInfoPrdsUrl, params, OrderPaymentDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                OrderPaymentDataItem item = ((OrderPaymentDataResult) data).Result;
                callback.onSuccess(item);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * Posts the payment choice as a JSON body to the 1.0.0 pay endpoint. paymentType and
     * useAccount are sent as strings, so paymentType 2 and useAccount true become "2" and "true".
     */
    public void submitPayment(String orderID, boolean useAccount, String tradingPassword,
                              int paymentType, final BaseCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderid", orderID);
            object.put("paymenttype", String.valueOf(paymentType));
            object.put("useaccount", String.valueOf(useAccount));
            // When no password is given, the key is left out of the body entirely rather than sent
            // as null.
            if (tradingPassword != null)
                object.put("tradingpassword", tradingPassword);
        } catch (JSONException e) {
            // A JSONException is only logged, so the request still goes out with whatever keys
            // were added before the failure.
            LogUtils.logException(e);
        }

        // the request body holds the trading password when one is given
        if (tradingPassword == null) {
            LogUtils.debug("post", object.toString());
        }
        ApiRequests.postJson(ApiEndpoints.payOrderUrl, "1.0.0", null, object,
                PayResultEntity.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        PayResultEntity payResult = (PayResultEntity) data;
                        callback.onSuccess(payResult);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Submits the same payment to the legacy pay endpoint. It uses PascalCase keys and adds the
     * user id from AccountController and a fixed requestPlatform, then passes on the Result item
     * of the PayResultDataResult envelope.
     */
    public void submitPaymentData(String orderID, boolean useAccount, String tradingPassword,
                                  int paymentType, final BaseCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("UserId", AccountController.getInstance().getUserId());
            object.put("OrderId", orderID);
            object.put("PaymentType", String.valueOf(paymentType));
            object.put("UseAccount", String.valueOf(useAccount));
            // requestPlatform is stored as a number, while PaymentType and UseAccount are stored
            // as strings.
            object.put("requestPlatform", 4);
            if (tradingPassword != null) {
                object.put("TradingPassword", tradingPassword);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        // the request body holds the trading password when one is given
        if (tradingPassword == null) {
            LogUtils.debug("post", object.toString());
        }
        LegacyRequests.postJson(ApiEndpoints.payOrderLegacyUrl, null, object,
                PayResultDataResult.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        PayResultDataItem item = ((PayResultDataResult) data).Result;
                        callback.onSuccess(item);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Pays with gift money plus account balance. Both doubles go through String.valueOf, so 12.5
     * becomes "12.5" and 0 becomes "0.0". PaymentType is put as a number here, not as a string as
     * in submitPaymentData.
     */
    public void submitGiftPayment(String orderID, double useGiftMoney, double useAccount, String tradingPassword,
                                  int paymentType, final BaseCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("UserId", AccountController.getInstance().getUserId());
            object.put("OrderId", orderID);
            object.put("UseGiftAmount", String.valueOf(useGiftMoney));
            object.put("UseAccount", String.valueOf(useAccount));
            object.put("requestPlatform", 4);
            object.put("PaymentType", paymentType);
            if (tradingPassword != null) {
                object.put("TradingPassword", tradingPassword);
            }
        } catch (JSONException e) {
            // As in the other builders, a JSONException only logs, and the partly filled body is
            // still posted.
            LogUtils.logException(e);
        }


        // Unlike the two other payment calls, this body is never debug-logged, whether or not a
        // password is present.
        LegacyRequests.postJson(ApiEndpoints.payOrderPostPayUrl, null, object,
                PayResultDataResult.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        PayResultDataItem item = ((PayResultDataResult) data).Result;
                        callback.onSuccess(item);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Fetches pre-order info from the 1.0.0 endpoint using query parameters supplied as-is by the
     * caller.
     */
    public void getSaveOrderInfo(Map<String, String> map, final BaseCallback callback) {
        ApiRequests.request(ApiEndpoints.preOrderInfoUrl, "1.0.0", map, SaveOrderInfoResult.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // A null reply triggers neither onSuccess nor onFailed, so the caller
                        // hears nothing for that request.
                        if (data != null) {
                            SaveOrderInfoResult returnData = (SaveOrderInfoResult) data;
                            callback.onSuccess(returnData);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Asks whether an address and catalog pair needs an ID card number, and delivers only the
     * isNeedIDCardNum field, not the whole result.
     */
    public void checkAddressNeedIdCard(String addressId, String catalogId, final BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("addressid", addressId);
        map.put("catalogid", catalogId);
        ApiRequests.request(ApiEndpoints.checkIdCardUrl, "1.0.0", map, AddressHaveIDCardNumResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AddressHaveIDCardNumResult returnData = (AddressHaveIDCardNumResult) data;
                        callback.onSuccess(returnData.isNeedIDCardNum);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Checks stock for one SKU on version 1.0.0. Price and count are turned into strings with
     * String.valueOf, so a count of 3 is sent as "3".
     */
    public void checkStock(BuyParams buyParams, final BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("catalogid", buyParams.getSkuId());
        map.put("purchaseprice", String.valueOf(buyParams.getPurchaseprice()));
        map.put("purchasenum", String.valueOf(buyParams.getBuyCount()));
        ApiRequests.request(ApiEndpoints.checkOrderProductUrl, "1.0.0", map, CheckStockResult.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        CheckStockResult returnData = (CheckStockResult) data;
                        callback.onSuccess(returnData);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Checks stock on version 2.0.0, sending the whole parameter map built by BuyParams instead of
     * the three fields that checkStock picks out.
     */
    public void checkStockWithParams(BuyParams buyParams, final BaseCallback callback) {
        ApiRequests.request(ApiEndpoints.checkOrderProductUrl, "2.0.0", buyParams.getParamsMap(), CheckStockResult.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        CheckStockResult returnData = (CheckStockResult) data;
                        callback.onSuccess(returnData);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Checks a coupon code against a catalog and purchase count. The reply, parsed as
     * AivialCouponDataItem, is relayed without a cast.
     */
    public void getAivialCoupon(String couponCode, String catalogId, int number, int activityId, final BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("couponcode", couponCode);
        map.put("catalogid", catalogId);
        map.put("purchasenum", String.valueOf(number));
        ApiRequests.request(ApiEndpoints.checkCouponUrl, "1.0.0", map, AivialCouponDataItem.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Submits a single-product order. The params object is serialized by Gson and nested under
     * orderinfo, beside idcardno and an empty sourceip. The outcome is decided in onResponse from
     * the result's status field.
     */
    public void saveOrder(SaveOrderParams saveOrdpar, String idCardNo, final BaseCallback callback) {
        JSONObject jsonParam = new JSONObject();
        Gson gson = new Gson();
        try {
            jsonParam = new JSONObject();
            jsonParam.put("idcardno", idCardNo);
            jsonParam.put("sourceip", "");
            jsonParam.put("orderinfo", new JSONObject(gson.toJson(saveOrdpar)));
        } catch (JSONException e) {
            // A JSONException is only printed, so the request proceeds with whatever part of the
            // body was built.
            e.printStackTrace();
        }
        ApiListener listener = new ApiListener(0);
        ApiRequests.requestJson(ApiEndpoints.saveOrderUrl, "1.0.0", null, jsonParam, SaveOrderResult.class, listener,
                new LegacyCallback() {
                    // Status 0 sends the whole SaveOrderResult to onSuccess. Any other status
                    // becomes an HttpError carrying status, msg and the result, so status 3
                    // reaches onFailed with code 3.
                    @Override
                    public void onResponse(Object data) {
                        SaveOrderResult result = (SaveOrderResult) data;
                        if (result == null) {
                            // A null result goes to this callback's own onNoResult, not to the
                            // caller's callback.
                            onNoResult();
                        } else if (result.status == 0) {
                            callback.onSuccess(data);
                        } else {
                            HttpError error = new HttpError(result.status, result.msg, data);
                            callback.onFailed(error);
                        }
                    }
                });
    }

    /**
     * Submits a cart order to the same save endpoint at version 2.0.0, using the JSON from
     * CartSaveOrderParams, and relays the raw CartSaveOrderResult or the error.
     */
    public void saveCartOrder(CartSaveOrderParams params, final BaseCallback callback) {
        ApiListener listener = new ApiListener(0);
        ApiRequests.requestJson(ApiEndpoints.saveOrderUrl, "2.0.0", null, params.getJsonParams(), CartSaveOrderResult.class,
                listener, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Loads post-pay info for an order through LegacyRequests and passes on the envelope's Result
     * as an AivialRedMoneyInfoDataItem. No base failure handling runs before the error is
     * forwarded.
     */
    public void getRedMoneyInfo(String orderId, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("OrderId", orderId);
        LegacyRequests.get(ApiEndpoints.orderPostPayInfoUrl, params, AivialRedMoneyInfoDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                AivialRedMoneyInfoDataItem item = ((AivialRedMoneyInfoDataResult) data).Result;
                callback.onSuccess(item);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Sends the channel from AppConfig and reports the envelope's Result to the caller as a
     * boolean.
     */
    public void getAppChannelEnabled(final BaseCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("AppChannel", AppConfig.getInstance().getChannel());
        LegacyRequests.get(ApiEndpoints.firstPayInfoUrl, map, BaseResult.class,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Result must be a non-null Boolean for this cast and unboxing, so a
                        // Result of true reaches the caller as true.
                        boolean returnData = (Boolean) ((BaseResult) data).Result;
                        callback.onSuccess(returnData);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Fetches pre-order info on version 2.0.0 with the query built by GetSaveOrderParams.
     * SaveOrderManager calls it for both the first load and reloads. Like getSaveOrderInfo, it
     * sends no callback on a null reply.
     */
    public void getNewSaveOrderInfo(GetSaveOrderParams params, final BaseCallback callback) {
        ApiRequests.request(ApiEndpoints.preOrderInfoUrl, "2.0.0", params.getParamsMap(), NewSaveOrderInfoResult.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            NewSaveOrderInfoResult returnData = (NewSaveOrderInfoResult) data;
                            callback.onSuccess(returnData);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Runs the 2.0.0 ID card check using params from CheckIdCardParams. As in
     * checkAddressNeedIdCard, only isNeedIDCardNum is delivered.
     */
    public void checkIdCard(CheckIdCardParams params, final BaseCallback callback) {
        ApiRequests.request(ApiEndpoints.checkIdCardUrl, "2.0.0", params.getParamsMap(), AddressHaveIDCardNumResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        AddressHaveIDCardNumResult returnData = (AddressHaveIDCardNumResult) data;
                        callback.onSuccess(returnData.isNeedIDCardNum);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Posts the coupon code as JSON under the key code and relays the raw ExchangeCoupon reply.
     */
    public void exchangeCoupon(String couponCode, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("code", couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.couponConvertUrl, "1.0.0", null, params,
                ExchangeCoupon.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * Unlike the other methods, this takes a LegacyCallback and hands it straight to the request.
     * The caller therefore gets the OrderStatus reply with no wrapping and handles failures
     * itself.
     */
    public void getOrderStatus(String orderId, LegacyCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mainOrderId", orderId);
        ApiRequests.request(ApiEndpoints.orderStatusUrl, "1.0.0", params, OrderStatus.class, callback);
    }

}
