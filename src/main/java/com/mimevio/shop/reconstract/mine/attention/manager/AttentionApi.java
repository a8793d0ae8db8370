/*
 * Builds and sends the attention requests: JSON submissions keyed by an id or a text plus a type,
 * and paged list queries for followed users, topics, brand categories, type categories and
 * subjects. getInstance hands out one shared instance that holds no other state. Each list load
 * puts pagesize in the query and adds a lastaddtime cursor only for later pages. The reply is
 * parsed into the entity class for that endpoint and passed, along with any error, to the caller's
 * callback.
 */
package com.mimevio.shop.reconstract.mine.attention.manager;

import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListResult;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.GuestAttentionBasicItem;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionApi {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AttentionApi instance;

    public static AttentionApi getInstance() {
        if (instance == null) {
            instance = new AttentionApi();
        }
        return instance;
    }

    /**
     * Posts a body with id and type to the attention endpoint at API version 1.0.0 and parses the
     * reply as OperationResultEntity. The inner callback runs its own super handling and then
     * forwards to callback, which is called without a null check, so it must not be null.
     */
    public void submitById(String id, final int type, final BaseCallback callback) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("id", id);
            requestObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.attentionUrl, "1.0.0", null, requestObj, OperationResultEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Same request as submitById, except the body carries the key text in place of id.
     */
    public void submitByText(String text, final int type, final BaseCallback callback){
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("text", text);
            requestObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postJson(ApiEndpoints.attentionUrl, "1.0.0", null, requestObj, OperationResultEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Same body as submitById, but sent through legacyPostJson with the caller's callback passed
     * straight in: no 1.0.0 version argument and no wrapping callback.
     */
    public void submitByIdDirect(String id, final int type, final BaseCallback callback){
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("id", id);
            requestObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.legacyPostJson(ApiEndpoints.attentionUrl,requestObj,OperationResultEntity.class, callback);
    }

    /**
     * Text-keyed counterpart of submitByIdDirect, with the same direct callback.
     */
    public void submitByTextDirect(String text, final int type, final BaseCallback callback){
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("text", text);
            requestObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.legacyPostJson(ApiEndpoints.attentionUrl,requestObj,OperationResultEntity.class, callback);
    }

    /**
     * Fetches one page of followed users at API version 2.0.0. For example, pageSize 10 with
     * lastAddTime 0 sends only pagesize=10, while lastAddTime 1500 also sends lastaddtime=1500.
     * Any value of 0 or below therefore asks for the first page.
     */
    public void loadUserAttentions(int pageSize, long lastAddTime,final BaseCallback callback) {
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("pagesize", String.valueOf(pageSize));
        if(lastAddTime > 0) {
            requestObj.put("lastaddtime", String.valueOf(lastAddTime));
        }
        new ApiClient.Builder(ApiEndpoints.attentionUserListUrl).setApiVersion("2.0.0")
                .addQueryParams(requestObj).setCallback(new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(AttentionUserListEntity.class);
    }


    /**
     * Topic pages use API version 3.0.0 and a different reply class, AttentionTopicListResult.
     */
    public void loadTopicAttentions(int pageSize, long lastAddTime,final BaseCallback callback){
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("pagesize", String.valueOf(pageSize));
        if(lastAddTime > 0) {
            requestObj.put("lastaddtime", String.valueOf(lastAddTime));
        }
        new ApiClient.Builder(ApiEndpoints.attentionTopicListUrl).setApiVersion("3.0.0")
                .addQueryParams(requestObj).setCallback(new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                // Unlike the other loads, success hands on only the inner list of
                // AttentionTopicItem, not the whole response, and skips super.onSuccess. A reply
                // without a list is reported as a failure with code 400.
                List<AttentionTopicItem> result = ((AttentionTopicListResult)response).list;
                if (result != null){
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(new HttpError(400,"数据错误"));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(AttentionTopicListResult.class);

    }

    /**
     * Queries the topic info endpoint for one topic by topicid, with no API version set, and
     * parses the reply as GuestAttentionBasicItem. A null parsed response becomes a 400 failure,
     * so the caller's onSuccess never receives null.
     */
    public void loadTopicAttentionStatus(String topicId,final BaseCallback callback) {
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("topicid", topicId);
        new ApiClient.Builder(ApiEndpoints.topicShowInfoUrl)
                .addQueryParams(requestObj).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(new HttpError(400,"数据错误"));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(GuestAttentionBasicItem.class);
    }
    /**
     * 品牌关注
     */
    public void loadCategoryAttentions(int pageSize, long lastAddTime,final BaseCallback callback){
        // Uses the same paging rules as the user list, but against the brand endpoint and with no
        // API version set.
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("pagesize", String.valueOf(pageSize));
        if(lastAddTime > 0) {
            requestObj.put("lastaddtime", String.valueOf(lastAddTime));
        }
        new ApiClient.Builder(ApiEndpoints.attentionBrandListUrl)
                .addQueryParams(requestObj).setCallback(new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(AttentionCategoryListEntity.class);
    }

    /**
     * Parses into the same AttentionCategoryListEntity as loadCategoryAttentions but calls the
     * category endpoint, which is why the controller keeps the two results in separate lists.
     */
    public void loadTypeCategoryAttentions(int pageSize, long lastAddTime,final BaseCallback callback){
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("pagesize", String.valueOf(pageSize));
        if(lastAddTime > 0) {
            requestObj.put("lastaddtime", String.valueOf(lastAddTime));
        }
        new ApiClient.Builder(ApiEndpoints.attentionCategoryListUrl)
                .addQueryParams(requestObj).setCallback(new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(AttentionCategoryListEntity.class);
    }

    /**
     * Subject pages follow the same pagesize and lastaddtime rules and parse into
     * AttentionSubjectListEntity.
     */
    public void loadSubjectAttentions(int pageSize, long lastAddTime,final BaseCallback callback){
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("pagesize", String.valueOf(pageSize));
        if(lastAddTime > 0) {
            requestObj.put("lastaddtime", String.valueOf(lastAddTime));
        }
        new ApiClient.Builder(ApiEndpoints.attentionSubjectListUrl)
                .addQueryParams(requestObj).setCallback(new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        }).execute(AttentionSubjectListEntity.class);
    }
}
