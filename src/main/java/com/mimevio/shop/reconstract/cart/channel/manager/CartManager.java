/*
 * Issues the cart's network calls and keeps the latest add-to-cart response as shared state in a
 * lazily created singleton. addToCart and loadCart store the server's AddToCartEntity in
 * addToCartData and then broadcast it locally, so listeners learn the new cart count;
 * broadcastCartChange(true) clears it first, so that broadcast carries null. The remaining methods
 * build JSON bodies or query maps, send them through ApiRequests, and mostly forward success and
 * failure to the caller's callback unchanged.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.channel.model.AddToCartEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartCatalogData;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckData;
import com.mimevio.shop.reconstract.cart.channel.model.CartClearData;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.cart.channel.model.CartPriceData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdNum;
import com.mimevio.shop.reconstract.cart.channel.model.CartSimilarData;
import com.mimevio.shop.reconstract.cart.channel.model.SimpleEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart Helper 管理
 */
public class CartManager {

    /**
     * Latest cart summary from the server; it starts null, and the count broadcast reads it.
     */
    private AddToCartEntity addToCartData;
    public static CartManager instance;

    private CartManager() {
    }

    public static CartManager getInstance(){
        if(instance == null){
            instance = new CartManager();
        }
        return instance;
    }

    public AddToCartEntity getAddToCartData(){
        // Never returns null: a blank entity is created on first access and kept, so later
        // broadcasts carry it.
        if(addToCartData == null){
            addToCartData = new AddToCartEntity();
        }
        return addToCartData;
    }

    public void setAddToCartData(AddToCartEntity data){
        this.addToCartData = data;
    }

    /**
     * 商品加入购物车
     */
    public void addToCart(String catalogid, int purchaseNum, final BaseCallback callback){
        JSONObject obj = new JSONObject();

        try {
            obj.put("catalogid", catalogid);
            // The quantity is sent as a string here, whereas updatePurchaseNum sends purchasenum
            // as a JSON number.
            obj.put("purchasenum", String.valueOf(purchaseNum));
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever fields were
            // added.
            LogUtils.printException(e);
        }
        LegacyCallback cartMainInfoLegacyCallback=new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The response replaces the cached entity before the success check, so even a
                // rejected add updates addToCartData, though only a successful one is broadcast.
                addToCartData = (AddToCartEntity) data;
                if(addToCartData == null || !addToCartData.success){
                    // A null body or success false becomes a 400 HttpError carrying the server
                    // msg, or a fixed fallback message when msg is empty, so callers handle both
                    // kinds of failure through onFailed.
                    callback.onFailed(new HttpError(400, addToCartData == null || TextUtils.isEmpty(addToCartData.msg) ? "服务器出小差了,重新加入试试!" : addToCartData.msg));
                }else{
                    callback.onSuccess(data);
                    // The caller's callback runs before the broadcast, so it sees the result
                    // first.
                    notifyCartChanged();
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // Transport errors go straight to the caller and leave the cached entity as it
                // was.
                callback.onFailed(error);
            }
        };
        ApiRequests.postJson(ApiEndpoints.scartProdUrl, "1.0.0",
                null, obj, AddToCartEntity.class, cartMainInfoLegacyCallback);
    }

    /**
     * 刷新购物车数量
     */
    public void reloadCart(){
        // Passes false, so a refresh never asks the server to clear invalid items.
        loadCart(false);
    }

    /**
     * 请求购物车数量
     * @param isChecked 是否清除失效商品
     */
    public void loadCart(boolean isChecked){
        // A logged-out user gets no request and no broadcast.
        if(AccountController.getInstance().isLoggedIn()) {
            Map<String, String> params = new HashMap<String, String>();
            // The flag is sent as the string true or false under clearinvalid.
            params.put("clearinvalid", String.valueOf(isChecked));
            LegacyCallback reloadCallback = new LegacyCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    addToCartData = (AddToCartEntity) data;
                    // Any successful response, even one with success false, replaces the cache and
                    // is broadcast.
                    notifyCartChanged();
                }

                @Override
                public void onFailed(HttpError error) {
                    // Failures are dropped silently: the cache and listeners keep the previous
                    // count.
                    super.onFailed(error);
                }
            };
            // The response is parsed into the same AddToCartEntity type that addToCart uses, so
            // both paths feed one cache.
            ApiRequests.request(ApiEndpoints.scartProdNumAltUrl, "1.0.0",
                    params, AddToCartEntity.class, reloadCallback);
        }
    }

    /**
     * 广播 购物车购物车数量变化
     */
    public void notifyCartChanged(){
        broadcastCartChange(false);
    }

    public void broadcastCartChange(boolean isJustLogin) {
        // After login the old summary is discarded, so this broadcast sends null rather than the
        // previous summary.
        if(isJustLogin)
            addToCartData = null;
        Intent intent = new Intent("ActionCART_COUNT_CHANGE");
        // Receivers read the bc_intent_data extra, which may be null.
        intent.putExtra("bc_intent_data", addToCartData);
        LocalBroadcasts.send(intent);
    }

    /**
     * 购物车中加载商品
     * @param callback
     */
    public void fetchCart(final BaseCallback callback){
        Map<String, String> params = new HashMap<>();
        // Asks the server to group cart products by promotion; the parsed CartProdData is
        // forwarded as is.
        params.put("groupByPromotion","true");
        ApiRequests.request(ApiEndpoints.scartUrl, "1.0.0",
                params, CartProdData.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 更改数量
     * @param num
     */
    public void updatePurchaseNum(String scid, int num, final BaseCallback callback){
        JSONObject params = new JSONObject();
        try {
            params.put("scid",scid);
            params.put("purchasenum",num);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed CartProdNum is forwarded, but nothing here updates addToCartData or
        // broadcasts, so callers that change quantities must refresh the count themselves, for
        // example through reloadCart.
        ApiRequests.postJson(ApiEndpoints.scartProdNumUrl, "1.0.0", null,
                params,CartProdNum.class,new BaseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }
    /**
     * 更新购物车商品规格
     * @param callback
     */

    public void fetchCartCatalog(String scid, String catalogid, final BaseCallback callback){
        JSONObject params = new JSONObject();
        try {
            params.put("scid",scid);
            // Sends the cart entry's scid with the newly chosen catalogid; the parsed
            // CartCatalogData goes to the caller.
            params.put("catalogid",catalogid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.scartProdCatalogUrl, "1.0.0", null, params,
                CartCatalogData.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    public void fetchPrice(List<SimpleEntity> selectedProds, final BaseCallback callback){
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Each selected product becomes one object with catalogId and count; for example, two
            // entries with counts 1 and 3 give a prods array of two objects.
            for(int i = 0; i < selectedProds.size(); i++) {
                SimpleEntity e = selectedProds.get(i);
                JSONObject item = new JSONObject();
                item.put("catalogId", e.catalog);
                item.put("count", e.count);
                jsonArray.put(item);
            }
            json.put("prods", jsonArray);
            // recommendPromotion is always sent as true along with the product list.
            json.put("recommendPromotion", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.scartProdTotalPriceUrl, "1.0.0", json,
                json,CartPriceData.class, new BaseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 删除商品
     *
     * @param scids
     * @param callback
     */
    public void deleteProds(List<String> scids, final BaseCallback callback){
        JSONObject params = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // scids must not be null; an empty list sends an empty scids array.
        for(int i = 0; i < scids.size(); i++) {
            jsonArray.put(scids.get(i));
        }
        try {
            params.put("scids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's callback is passed straight to the legacy helper with no wrapping, unlike
        // most methods here.
        ApiRequests.legacyPostJson(ApiEndpoints.scartProdAltUrl, params, CartClearData.class, callback);
    }


    /**
     * 清除失效商品
     */
    public void clearCart(final BaseCallback callback){
        // Posts with a null body and hands the caller's callback directly to the legacy helper.
        ApiRequests.legacyPostJson(ApiEndpoints.scartInvalidProdUrl, null, CartClearData.class, callback);
    }

    /**
     * 校验购物车商品是否有效
     * @param scold
     */
    public void checkProds(List<String> scold, final BaseCallback callback) {

        Map<String, String> params = new HashMap<String, String>();
        for(int i = 0; i < scold.size(); i++) {
            // Keys are indexed form fields: for the list a, b this yields prods[0]=a and
            // prods[1]=b. The fixed locale keeps %d as ASCII digits whatever the device locale.
            params.put(String.format(Locale.CHINA, "prods[%d]", i), scold.get(i));
        }
        ApiRequests.request(ApiEndpoints.checkOrderProductAltUrl, "2.0.0",
                params, CartCheckData.class, new BaseCallback(){
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                        // Besides forwarding, a failure also shows the error message as a toast,
                        // after the caller's callback has run.
                        AndroidUtils.showAppToast(error.msg);
                    }
                });

    }

    /**
     * 相似商品
     * @param callback
     * @param pageNumber
     */
    public void fetchSimilar(final BaseCallback callback, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        // Page numbers go out as decimal strings, so 2 is sent as "2".
        params.put("pagenumber", String.valueOf(pageNumber));
        ApiRequests.request(ApiEndpoints.scRelatedProductUrl,
                "1.0.0",
                params,
                CartSimilarData.class,
                new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 猜你喜欢
     * @param callback
     * @param pageNumber
     */
    public void fetchGuess(final BaseCallback callback, int pageNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pagenumber", String.valueOf(pageNumber));
        // Same paging scheme as fetchSimilar, but against the recommendation endpoint with version
        // 2.0.0 and parsed as CartGuessData.
        ApiRequests.request(ApiEndpoints.recommendProdsUrl, "2.0.0",
                params, CartGuessData.class, new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

}
