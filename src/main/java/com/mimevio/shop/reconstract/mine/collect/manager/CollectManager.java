/*
 * Keeps one shared instance that sends the favorite and follow requests: it checks, adds and
 * batch-removes favorites for products and notes, removes followed items, and pages through
 * favorited products and the user's own products. Each method builds a request body or query from
 * its arguments, sends it to an endpoint with a response type, and hands the parsed result or the
 * HttpError to the caller's BaseCallback. Most methods wrap that callback in an anonymous
 * LegacyCallback that runs its super method first and then forwards. No state is kept between
 * calls apart from the singleton itself, so the methods can be called in any order.
 */
package com.mimevio.shop.reconstract.mine.collect.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.live.model.ProductDetailResult;
import com.mimevio.shop.reconstract.mine.collect.model.CollectOperationResultEntity;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.CollectStatusEntity;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏管理类
 */
public class CollectManager {

    private static CollectManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call;
     * the private constructor keeps other classes from creating more.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    private CollectManager() {

    }

    /**
     * 查询商品是否已收藏
     * @param prodId
     * @param callback
     */
    public void queryProductCollectStatus(String prodId, BaseCallback callback) {
        // prodid is sent as a string parameter, and the reply is parsed into CollectStatusEntity
        // and passed on unchanged.
        Map<String, String> body = new HashMap<>();
        body.put("prodid", prodId);
        ApiRequests.request(ApiEndpoints.collectionProdCopyUrl,
                "1.0.0", body, CollectStatusEntity.class,
                new LegacyCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // callback is captured by the anonymous class, so a null callback does not
                        // fail at the call but throws NullPointerException when the response
                        // arrives.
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
     * 收藏商品
     * @param prodId
     * @param sellerId
     * @param callback
     */
    public void collectProduct(String prodId, String sellerId, BaseCallback callback) {
        JSONObject body = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent with the
        // fields set before it.
        try {
            body.put("prodid", prodId);
            body.put("sellerid", sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is parsed into CollectOperationResultEntity, whose success flag reports
        // whether the product was added.
        ApiRequests.postJson(ApiEndpoints.collectionProdUrl,
                "1.0.0", null, body, CollectOperationResultEntity.class,
                new LegacyCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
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
     * 批量取消收藏商品
     * @param prodIds
     * @param callback
     */
    public void deleteProductCollects(List<String> prodIds, BaseCallback callback) {
        JSONObject body = new JSONObject();
        JSONArray prods = new JSONArray();
        // Ids are copied in list order; an empty list still sends {"prodids":[]}, while a null
        // list throws before any request is made.
        for (String prodId : prodIds) {
            prods.put(prodId);
        }

        try {
            body.put("prodids", prods);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // callback goes straight to the request with no wrapper, so it gets the DeleteResult
        // exactly as the request layer delivers it.
        ApiRequests.postJsonWithVersion(ApiEndpoints.collectionProdThirdUrl,
                "1.0.0", body, DeleteResult.class, callback);
    }

    /**
     * 查询文章是否已收藏并获取文章的详细信息(包括点赞数、评论数)
     * @param noteId
     * @param callback
     */
    public void queryNoteCollectStatus(String noteId, BaseCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("noteid", noteId);
        // Follows the same flow as queryProductCollectStatus, but it is keyed by noteid and sent
        // to the note info endpoint.
        ApiRequests.request(ApiEndpoints.noteInfoUrl,
                "1.0.0", body, CollectStatusEntity.class,
                new LegacyCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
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
     * 批量取消收藏文章
     * @param noteIds
     * @param callback
     */
    public void deleteNoteCollects(List<String> noteIds, BaseCallback callback) {
        JSONObject body = new JSONObject();
        JSONArray notes = new JSONArray();
        // Built the same way as the product batch: an empty list sends an empty noteids array, and
        // a null list throws.
        for (String noteId : noteIds) {
            notes.put(noteId);
        }

        try {
            body.put("noteids", notes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postJsonWithVersion(ApiEndpoints.collectionNoteAltUrl,
                "1.0.0", body, DeleteResult.class, callback);
    }

    /**
     * 删除关注项目
     * @param list
     * @param callback
     */
    public void removeAttentionItems(List<CollectRemoveItem> list, BaseCallback callback) {
        // Wrapping the list means the JSON is an object with a list field rather than a bare
        // array, which the JSONObject constructor below can parse.
        AttentionRemoveReq body = new AttentionRemoveReq();
        body.list = list;
        String json = JsonUtils.toJson(body);
        try {
            // Parsing back into a JSONObject lets the same content serve as both the signed
            // parameters and the raw body; if parsing fails, the error is only printed, nothing is
            // sent and callback is never called.
            JSONObject jobj = new JSONObject(json);
            new ApiClient.Builder(ApiEndpoints.attentionsUrl)
                    .addSignedParams(jobj)
                    .setBody(jobj)
                    .setCallback(callback)
                    .executeRawBody();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏文章
     * @param noteId
     * @param callback
     */
    public void collectNote(int noteId, BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // noteId is stored as a JSON number, unlike the string ids used by the other bodies in
            // this class.
            body.put("noteid", noteId);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        ApiRequests.postJson(ApiEndpoints.collectionNoteUrl,
                "1.0.0", null, body, CollectOperationResultEntity.class,
                new LegacyCallback(){
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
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
     * Builds the query for one page of favorited products and leaves optional fields out instead
     * of sending them empty. Example: topicId null, pageSize 20, lastAddTime 0 and onlyReducePrice
     * false give only pagesize=20 and onlyreduceprice=0.
     */
    public void getCollectedProducts(String topicId, int pageSize, long lastAddTime, boolean onlyReducePrice, BaseCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("pagesize", String.valueOf(pageSize));
        // A zero or negative value leaves the parameter out: 0 sends no lastaddtime, while 12345
        // sends lastaddtime=12345.
        if (lastAddTime > 0) {
            body.put("lastaddtime", String.valueOf(lastAddTime));
        }

        if (!TextUtils.isEmpty(topicId)) {
            body.put("topicid", topicId);
        }

        body.put("onlyreduceprice", onlyReducePrice ? "1" : "0");

        // Only this request sets API version 3.0.0 and wraps callback in a plain BaseCallback
        // instead of a LegacyCallback.
        new ApiClient.Builder(ApiEndpoints.collectionProdListUrl)
                .setApiVersion("3.0.0")
                .addQueryParams(body)
                .setCallback(new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                })
                .execute(CollectedProductListEntity.class);
    }

    public void getMineProducts(int pageIndex, BaseCallback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("pageindex", String.valueOf(pageIndex));

        // The response type must stay ProductDetailResult, because onSuccess below casts the
        // result to it.
        ApiRequests.request(ApiEndpoints.collectProdUrl,
                "1.0.0", body, ProductDetailResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Here success hands callback only prodList, not the whole result, and
                        // does not call super.onSuccess; a null list becomes a failure with code
                        // 400 and message 数据错误, so callers never receive a null list.
                        ProductDetailResult detailResult = (ProductDetailResult) result;
                        List<MineProductEntity> items = detailResult.prodList;
                        if (items == null) {
                            callback.onFailed(new HttpError(400, "数据错误"));
                        } else {
                            callback.onSuccess(items);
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
     * Exists only so the serialized removal request has a top-level list field.
     */
    private class AttentionRemoveReq implements Serializable {
        public List<CollectRemoveItem> list;
    }

    public class AttentionRemoveItem implements Serializable {
        public int type;
        public String id;
    }
}
