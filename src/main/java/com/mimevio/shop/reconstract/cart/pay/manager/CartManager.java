/*
 * Wraps the shop's checkout and payment HTTP calls behind one shared instance: payment info,
 * paying, order-page data, stock, coupon and ID-card checks, and order submission. Each method
 * builds a query map or JSON body and sends it through YMTAPIRequestUtil or YMTRequestUtil.
 * YMTAPIRequestUtil takes a version string such as "1.0.0" or "2.0.0". The parsed reply is then
 * relayed to the caller's YMTApiCallback. Most YMTRequestUtil calls parse into a wrapper and pass
 * on only its Result field, while YMTAPIRequestUtil calls pass the parsed entity itself. No state
 * is kept between calls, so the methods can run in any order; the only outside inputs are the user
 * id from AccountController and the app channel from AppConfig.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.google.gson.Gson;
import com.mimevio.shop.AppConfig;
import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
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
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimitDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AddressHaveIDCardNumResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AivialCouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckCouponCodeParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CheckIdCardParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.FavorablesResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.GetSaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewSaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车支付类
 */
public class CartManager {

    /**
     * Holds the shared instance that getInstance fills lazily; it is public and not final, so
     * other code can read or replace it directly.
     */
    public static CartManager mCartManager;

    /**
     * Creates the instance on the first call, while the field is still null, and returns that same
     * object on every later call; the class has no other fields, so any instance behaves alike.
     */
    public static CartManager getInstance() {
        if (mCartManager == null) {
            mCartManager = new CartManager();
        }
        return mCartManager;
    }

    /**
     * The constructor is public and empty, so callers can also build their own instances, none of
     * which carries state.
     */
    public CartManager() {
    }

    /**
     * 获取订单的支付信息 (新接口)
     *
     * @param orderId
     * @param callback
     */
    public void getPayInfo(String orderId, final YMTApiCallback callback) {

        // The newer payment-info endpoint takes the lowercase key orderid; requestOrderPaymentInfo
        // sends OrderId to the legacy URL instead.
        Map<String, String> param = new HashMap<>();
        param.put("orderid", orderId);

        // YMTAPIRequestUtil parses the body straight into PayInfoEntity, so onSuccess casts and
        // forwards the entity itself rather than a wrapper's Result field.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_ORDER_PAYMENTINFO_URL_NEW, "1.0.0", param,
                PayInfoEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        PayInfoEntity orderPaymentDataItem = (PayInfoEntity) o;
                        callback.onSuccess(orderPaymentDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base failure handling runs first, then the same status object is
                        // handed to the caller's callback.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取订单的支付信息 (老接口)
     *
     * @param orderId
     * @param callback
     */
    public void requestOrderPaymentInfo(String orderId, final YMTApiCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("OrderId", orderId);

        YMTRequestUtil.get(UrlConstants.URL_GET_ORDER_PAYMENTINFO_URL, param, OrderPaymentDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The legacy call parses into OrderPaymentDataResult and passes only its
                        // Result, an OrderPaymentDataItem, to the caller.
                        OrderPaymentDataItem orderPaymentDataItem = ((OrderPaymentDataResult) o).Result;
                        callback.onSuccess(orderPaymentDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**********
     * 新支付接口 ###
     **********/

    public void toGetPayResult(String orderId, boolean accountIsChecked, String tradingPasswrod,
                               int paymentType, final YMTApiCallback callback) {
        // Body for the newer pay call, where every value goes as text: paymentType 2 becomes "2"
        // and accountIsChecked true becomes "true".
        JSONObject json = new JSONObject();
        try {
            json.put("orderid", orderId);
            json.put("paymenttype", String.valueOf(paymentType));
            json.put("useaccount", String.valueOf(accountIsChecked));
            // The tradingpassword key is left out entirely when no password is given, rather than
            // being sent as null.
            if (tradingPasswrod != null) {
                json.put("tradingpassword", tradingPasswrod);
            }

        } catch (JSONException e) {
            // A JSONException is only logged; the request below is still posted with whatever keys
            // were put before the failure.
            LogUtils.error(e);
        }

        // Posted with a null third argument and the JSON body; the reply is parsed into
        // PayResultEntity and forwarded as is.
        YMTAPIRequestUtil.post(UrlConstants.URL_GET_PAY_RESULT_URL, "1.0.0", null, json,
                PayResultEntity.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        PayResultEntity mPayResultDataItem = (PayResultEntity) o;
                        callback.onSuccess(mPayResultDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**********
     * 老支付接口 ###
     **********/

    /**
     * 获取支付的结果
     *
     * @param orderId
     * @param accountIsChecked
     * @param tradingPasswrod
     * @param paymentType      支付的类型
     * @param callback
     */
    public void toGetPayDepositResult(String orderId, boolean accountIsChecked, String tradingPasswrod,
                                      int paymentType, final YMTApiCallback callback) {

        JSONObject json = new JSONObject();
        try {
            // The legacy body uses capitalised keys and also carries the logged-in user id from
            // AccountController. Unlike the other values, requestPlatform is put as the number 4
            // rather than as text.
            json.put("UserId", AccountController.getInstance().getUserId());
            json.put("OrderId", orderId);
            json.put("PaymentType", String.valueOf(paymentType));
            // Here UseAccount is a boolean flag written as text, e.g. "false";
            // toGetPayPayBalanceResult uses the same key for an amount.
            json.put("UseAccount", String.valueOf(accountIsChecked));
            json.put("requestPlatform", 4);

            if (tradingPasswrod != null) {
                json.put("TradingPassword", tradingPasswrod);
            }

        } catch (JSONException e) {
            LogUtils.error(e);
        }

        YMTRequestUtil.post(UrlConstants.URL_GET_PAYDEPOSIT_URL, null, json, PayResultDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only the Result of the PayResultDataResult wrapper reaches the caller.
                        PayResultDataItem mPayResultDataItem = ((PayResultDataResult) o).Result;
                        callback.onSuccess(mPayResultDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 使用红包、余额进行支付
     *
     * @param orderId
     * @param seletedRedMoney     选中,使用的红包金额
     * @param seletedAccountMoney 选中,使用的余额
     * @param tradingPasswrod
     * @param payType             支付的类型
     * @param callback
     */
    public void toGetPayPayBalanceResult(String orderId, double seletedRedMoney, double seletedAccountMoney, String tradingPasswrod,
                                         int payType, final YMTApiCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", AccountController.getInstance().getUserId());
            json.put("OrderId", orderId);
            // Amounts are turned into text with String.valueOf(double), so a red packet of 5 goes
            // as "5.0" and 12.5 as "12.5"; UseAccount carries the balance amount here, not a flag.
            json.put("UseGiftAmount", String.valueOf(seletedRedMoney));
            json.put("UseAccount", String.valueOf(seletedAccountMoney));
            json.put("requestPlatform", 4);
            // PaymentType is put as an int here, while toGetPayDepositResult sends it as text.
            json.put("PaymentType", payType);
            if (tradingPasswrod != null) {
                json.put("TradingPassword", tradingPasswrod);
            }
        } catch (JSONException e) {
            LogUtils.error(e);
        }

        // Shares the PayResultDataResult response type and the Result unwrapping with the deposit
        // call.
        YMTRequestUtil.post(UrlConstants.URL_GET_PAY_BALANCE_URL, null, json, PayResultDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        PayResultDataItem mPayResultDataItem = ((PayResultDataResult) o).Result;
                        callback.onSuccess(mPayResultDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });

    }

    /*************************************************************************************
     * 下单 ###
     *************************************************************************************/

    /**
     * 获取保存订单页面的信息
     *
     * @param catalogId
     * @param buyCount
     * @param callback
     */
    public void getSaveOrderInfo(String catalogId, int buyCount, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // For the single-SKU order page, catalogId and buyCount go as catalogid and purchasenum (a
        // count of 3 becomes "3") with version "1.0.0"; getCartSaveOrderInfo reaches the same URL
        // with "2.0.0" and a params map.
        params.put("catalogid", catalogId);
        params.put("purchasenum", String.valueOf(buyCount));

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SAVE_ORDER_INFO, "1.0.0", params,
                SaveOrderInfoResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // When the parsed reply is null, neither onSuccess nor onFailed of the
                        // caller runs, so the caller gets no reply in that case.
                        if (o != null) {
                            SaveOrderInfoResult saveOrderInfoResult = (SaveOrderInfoResult) o;
                            callback.onSuccess(saveOrderInfoResult);
                        }
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // Unlike the payment calls, failure skips super.onFailed and goes straight
                        // to the caller.
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取保存订单页面的优惠信息，红包信息
     **/
    public void getSaveOrderFavorables(String choicedSKUId, int buyCount, int type, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        // The SKU id is sent under the key productId and the coupon type under discountType.
        params.put("productId", choicedSKUId);
        params.put("buyCount", String.valueOf(buyCount));
        params.put("discountType", String.valueOf(type)); //优惠券类型

        // Goes through the legacy YMTRequestUtil but with a YMTNewApiCallback, and forwards the
        // whole FavorablesResult instead of unwrapping a Result field; a null reply is dropped
        // without calling the caller.
        YMTRequestUtil.get(UrlConstants.URL_GET_MY_COUPONS_URL, params, FavorablesResult.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    FavorablesResult favorablesResult = (FavorablesResult) o;
                    callback.onSuccess(favorablesResult);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });

    }


    public void getIsNeedUploadIdCardNo(String addressId, String catalogId, final YMTApiCallback callback) {
        // Sends the address and catalog ids; only the isNeedIDCardNum field of the reply is passed
        // on, not the whole AddressHaveIDCardNumResult.
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressId);
        params.put("catalogid", catalogId);

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_CHECK_ADDRESS_HAVE_IDCARD_NUM_URL, "1.0.0",
                params, AddressHaveIDCardNumResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AddressHaveIDCardNumResult addressHaveIDCardNumResult = (AddressHaveIDCardNumResult) o;
                        callback.onSuccess(addressHaveIDCardNumResult.isNeedIDCardNum);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }


    /**
     * 老版本
     * 检查商品库存
     *
     * @param buyParams
     * @param callback
     */
    public void toOldCheckCanBuyStockCount(BuyParams buyParams, final YMTApiCallback callback) {
        // Builds the map by hand from BuyParams: SKU id, purchase price and count, all as text,
        // for version "1.0.0"; toCheckCanBuyStockCount hits the same URL with "2.0.0" and
        // BuyParams.getParamsMap().
        Map<String, String> params = new HashMap<>();
        params.put("catalogid", buyParams.getSkuId());
        params.put("purchaseprice", String.valueOf(buyParams.getPurchaseprice()));
        params.put("purchasenum", String.valueOf(buyParams.getBuyCount()));
        YMTAPIRequestUtil.get(UrlConstants.URL_CHECK_CAN_BUY_STOCK_COUNT_URL, "1.0.0", params,
                CheckStockResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The CheckStockResult is forwarded whole, so the caller decides from its
                        // fields whether the item can be bought.
                        CheckStockResult checkStockResult = (CheckStockResult) o;
                        callback.onSuccess(checkStockResult);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /***
     * 检查商品是否可购买
     * */
    public void toCheckCanBuyStockCount(BuyParams buyParams, final YMTApiCallback callback) {
        // Same URL and reply handling as the old stock check; only the version string and the
        // source of the parameters differ.
        YMTAPIRequestUtil.get(UrlConstants.URL_CHECK_CAN_BUY_STOCK_COUNT_URL, "2.0.0", buyParams.getParamsMap(),
                CheckStockResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        CheckStockResult checkStockResult = (CheckStockResult) o;
                        callback.onSuccess(checkStockResult);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 检查商品优惠券
     *
     * @param code
     * @param catalogId
     * @param productNum
     * @param callback
     */
    public void toCheckCouponCode(String code, String catalogId, int productNum, int discountType, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Query keys are couponcode, catalogid and purchasenum; a count of 2 goes as "2".
        params.put("couponcode", code);
        params.put("catalogid", catalogId);
        params.put("purchasenum", String.valueOf(productNum));

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_CHECK_COUPON_CODE_URL, "1.0.0", params,
                AivialCouponDataItem.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The parsed AivialCouponDataItem is forwarded as a plain Object, so the
                        // caller must cast it.
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 检查能不能购买该产品 CheckProductStockLimit
     */
    public void toCheckProductStockLimit(String productId, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("ProductId", productId);
        // The current user id from AccountController is sent next to the product id, both under
        // capitalised keys for the legacy endpoint.
        params.put("UserId", AccountController.getInstance().getUserId());

        YMTRequestUtil.get(UrlConstants.URL_GET_CHECKPRODUCT_STOCKLIMIT_URL, params, ProductStockLimitDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unlike most other legacy calls, the whole ProductStockLimitDataResult is
                        // forwarded, not its Result field.
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }



    public void toSaveOrder(SaveOrderParams saveOrderParams, String idcardno, final YMTApiCallback callBack) {
        JSONObject json = new JSONObject();
        Gson gson = new Gson();
        try {
            json = new JSONObject();
            // idcardno and sourceip sit at the top level of the body, with the order itself nested
            // under orderinfo.
            json.put("idcardno", idcardno);
            json.put("sourceip", "");
            // Gson turns the order parameters into JSON text, which is parsed back into a
            // JSONObject so that orderinfo is nested as an object and not as an escaped string.
            JSONObject mJsonObject = new JSONObject(gson.toJson(saveOrderParams));
            json.put("orderinfo", mJsonObject);

        } catch (JSONException e) {
            // Parse errors are only printed; the request still goes out with whatever the body
            // holds at that point.
            e.printStackTrace();
        }

        // A new RetryPolicyInterceptor built with 0 is made for each call and handed to
        // postWithPolicy; toCartSaveOrder does the same.
        RetryPolicyInterceptor mRetryPolicyInterceptor = new RetryPolicyInterceptor(0);

        YMTAPIRequestUtil.postWithPolicy(UrlConstants.URL_TO_SAVE_ORDER_URL, "1.0.0", null, json,
                SaveOrderResult.class, mRetryPolicyInterceptor, new YMTNewApiCallback() {
                    @Override
                    public void onResponse(Object o) {
                        SaveOrderResult result = (SaveOrderResult) o;
                        if (result == null) {
                            // A null reply goes to the inherited onNoResult, not directly to the
                            // caller's callback.
                            onNoResult();
                        } else {
                            // Status 0 counts as success and passes the raw reply on. Any other
                            // code, e.g. 1, is wrapped together with the reply's msg and the reply
                            // itself into a YMTAPIStatus for onFailed.
                            if (result.status == 0) {
                                callBack.onSuccess(o);
                            } else {
                                YMTAPIStatus mStatus = new YMTAPIStatus(result.status, result.msg, o);
                                callBack.onFailed(mStatus);
                            }
                        }
                    }
                });
    }


    /**
     * 提交订单 新接口
     */
    public void toCartSaveOrder(CartSaveOrderParams cartSaveOrderParams, final YMTApiCallback callBack) {
        RetryPolicyInterceptor mRetryPolicyInterceptor = new RetryPolicyInterceptor(0);
        // The cart version uses version "2.0.0" and a body from CartSaveOrderParams.getJsonParams;
        // the URL and retry setup match toSaveOrder.
        YMTAPIRequestUtil.postWithPolicy(UrlConstants.URL_TO_SAVE_ORDER_URL, "2.0.0", null, cartSaveOrderParams.getJsonParams(),
                CartSaveOrderResult.class, mRetryPolicyInterceptor, new YMTNewApiCallback() {
                    @Override
                    public void onResponse(Object o) {
                        CartSaveOrderResult result = (CartSaveOrderResult) o;
                        // Same status handling as toSaveOrder: null goes to onNoResult, 0 to
                        // onSuccess, and any other code to onFailed with status, msg and reply.
                        if (result == null) {
                            onNoResult();
                        } else {
                            if (result.status == 0) {
                                callBack.onSuccess(o);

                            } else {
                                YMTAPIStatus mStatus = new YMTAPIStatus(result.status, result.msg, o);
                                callBack.onFailed(mStatus);
                            }
                        }
                    }
                });
    }


    /**
     * 根据订单号获取红包、余额信息
     **/
    public void getBalanceInfoByOrderId(String orderId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("OrderId", orderId);

        // Legacy call keyed by OrderId; only the AivialRedMoneyInfoDataItem inside the wrapper's
        // Result reaches the caller.
        YMTRequestUtil.get(UrlConstants.URL_GET_BALANCE_INFO_BY_ORDERID_URL, params, AivialRedMoneyInfoDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AivialRedMoneyInfoDataItem mAivialRedMoneyInfoDataItem = ((AivialRedMoneyInfoDataResult) o).Result;
                        callback.onSuccess(mAivialRedMoneyInfoDataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }


    /**
     * 获取首单支付信息
     *
     * @param callback
     */
    public void getFirstPayInfo(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The app channel from AppConfig is the only parameter, sent as AppChannel.
        params.put("AppChannel", AppConfig.getInstance().getAppChannel());
        YMTRequestUtil.get(UrlConstants.URL_GET_FIRST_PAY_INFO_URL, params, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object o) {
                // The plain BaseResult's Result must hold a Boolean; it is cast and unboxed before
                // being passed on as a boolean.
                boolean isUserPayed = (Boolean) ((BaseResult) o).Result;
                callback.onSuccess(isUserPayed);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取保存订单页面的信息
     *
     * @param getSaveOrderParams params
     * @param callback
     */
    public void getCartSaveOrderInfo(GetSaveOrderParams getSaveOrderParams, final YMTApiCallback callback) {

        // Parameters come from GetSaveOrderParams.getParamsMap, and a null reply is dropped as in
        // getSaveOrderInfo.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_SAVE_ORDER_INFO, "2.0.0", getSaveOrderParams.getParamsMap(),
                NewSaveOrderInfoResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o != null) {
                            NewSaveOrderInfoResult saveOrderInfoResult = (NewSaveOrderInfoResult) o;
                            callback.onSuccess(saveOrderInfoResult);
                        }
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    public void getCartIsNeedUploadIdCardNo(CheckIdCardParams checkIdCardParams, final YMTApiCallback callback) {

        // Version "2.0.0" of the ID card check, with parameters from CheckIdCardParams; as in the
        // "1.0.0" call, only isNeedIDCardNum is forwarded.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_CHECK_ADDRESS_HAVE_IDCARD_NUM_URL, "2.0.0",
                checkIdCardParams.getParamsMap(), AddressHaveIDCardNumResult.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AddressHaveIDCardNumResult addressHaveIDCardNumResult = (AddressHaveIDCardNumResult) o;
                        callback.onSuccess(addressHaveIDCardNumResult.isNeedIDCardNum);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 保存订单页面 校验优惠券码
     *
     * @param checkCouponCodeParams
     * @param callback
     */
    public void toCartCheckCouponCode(CheckCouponCodeParams checkCouponCodeParams, final YMTApiCallback callback) {
        // The "2.0.0" coupon check parses into CouponDataItem rather than AivialCouponDataItem and
        // forwards it as a plain Object.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_CHECK_COUPON_CODE_URL, "2.0.0", checkCouponCodeParams.getParamsMap(),
                CouponDataItem.class, new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }
}
