/*
 * Gives the pay screens one shared entry point that forwards each payment request to PayApi and
 * the account lookup to MineDataManager2, passing the caller's BaseCallback along. Most methods
 * hand the callback straight through. submitWithParams wraps it to relay the result and the error
 * unchanged. fetchNegatedFlag wraps it to invert a boolean result before delivering it. Both
 * managers are taken from their own getInstance calls when the single instance is built.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.model.BuyParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.HashMap;
import java.util.Map;

//支付相关接口的管理类
public class PayInteractor {

    MineDataManager2 mineManager = MineDataManager2.getInstance();
    PayApi payManager = PayApi.getInstance();
    private static PayInteractor instance;

    /**
     * Creates the instance on the first call; every later call returns that same object and the
     * managers it captured.
     */
    public static PayInteractor getInstance() {
        if (instance == null) {
            instance = new PayInteractor();
        }
        return instance;
    }

    private PayInteractor() {
    }


    /**
     * The wrapper adds no logic: the object that getSaveOrderInfo produces and any HttpError reach
     * the caller as they are.
     */
    public void submitWithParams(final Map<String, String> params, final BaseCallback callback) {
        payManager.getSaveOrderInfo(params, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Address and amount go to checkAddressNeedIdCard, and the caller's callback receives that
     * check's result directly.
     */
    public void queryPair(String address, String amount, final BaseCallback callback) {
        payManager.checkAddressNeedIdCard(address, amount, callback);
    }

    public void submitBuy(BuyParams buyParams, final BaseCallback callback) {
        payManager.checkStock(buyParams, callback);
    }

    public void submitBuyNow(BuyParams buyParams, BaseCallback callback) {
        payManager.checkStockWithParams(buyParams, callback);
    }

    /**
     * Account data comes from MineDataManager2 rather than PayApi, and its result goes straight to
     * the caller.
     */
    public void fetchAccountInfo(BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        mineManager.loadAccountInfo(callback);
    }

    public void saveOrder(SaveOrderParams saveOrderParams, String idcard, BaseCallback callback) {
        payManager.saveOrder(saveOrderParams, idcard, callback);
    }

    public void requestWithFlags(String token, boolean newnamecardAdded, String cardname, int isYmt, BaseCallback callback) {
        payManager.submitPaymentData(token, newnamecardAdded, cardname, isYmt, callback);
    }

    public void calculatePayment(String token, double cardName, double money, String versionNo, int isYmt, BaseCallback callback) {
        payManager.submitGiftPayment(token, cardName, money, versionNo, isYmt, callback);
    }

    public void queryPage(String token, String idcard, int currentPage, int pageSize, BaseCallback callback) {
        payManager.getAivialCoupon(token, idcard, currentPage, pageSize, callback);
    }

    public void queryByCode(String token, BaseCallback callback) {
        payManager.getOrderPaymentData(token, callback);
    }

    public void fetchByToken(String accessToken, BaseCallback callback) {
        payManager.getRedMoneyInfo(accessToken, callback);
    }

    /**
     * The success object must be a Boolean, since it is cast; the caller receives its negation, so
     * true from getAppChannelEnabled arrives as false.
     */
    public void fetchNegatedFlag(final BaseCallback callback) {
        payManager.getAppChannelEnabled(new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                boolean b = (boolean) object;
                callback.onSuccess(!b);
            }

            @Override
            public void onFailed(HttpError error) {
                // On failure the base handler runs, then the caller's callback is told.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

}
