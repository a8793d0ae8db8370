/*
 * Wraps the topic HTTP endpoints behind one lazily created shared instance. Read calls build query
 * maps and unwrap the response entity, so callbacks receive the inner list or topic rather than
 * the wrapper. Write calls build a JSONObject body, pass it to addSignedParams for the ApiClient
 * ones, and forward the server's result. Every JSON building step catches JSONException and only
 * prints it, so the request is still sent with whatever fields were added before the failure.
 */
package com.mimevio.shop.reconstract.mine.topic.manager;

import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.collect.model.OperationResultEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicItemsEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicListEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicManager {

    public static TopicManager instance;

    private TopicManager() {
    }


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TopicManager getInstance() {
        if (instance == null) {
            instance = new TopicManager();
        }
        return instance;
    }

    /**
     * Pages the topic list. An addTime of 0 or less sends no lastaddtime, so the first page is
     * requested; for example addTime 0 and pageSize 20 send only pagesize=20. The callback
     * receives response.list, not the wrapper.
     */
    public void loadTopicList(long addTime, int pageSize, final BaseCallback callback) {

        Map<String, String> params = new HashMap<>();
        if (addTime > 0) {
            params.put("lastaddtime", String.valueOf(addTime));
        }
        params.put("pagesize", String.valueOf(pageSize));

        new ApiClient.Builder(ApiEndpoints.topicListUrl).addQueryParams(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                TopicListEntity response = (TopicListEntity) result;
                List<TopicEntity> list = response.list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).execute(TopicListEntity.class);
    }

    /**
     * Requests one topic by id and forwards the parsed TopicEntity.
     */
    public void loadTopic(String topicid, final BaseCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicid);

        new ApiClient.Builder(ApiEndpoints.topicInfoUrl).addQueryParams(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                TopicEntity topic = (TopicEntity) result;
                callback.onSuccess(topic);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).execute(TopicEntity.class);
    }

    /**
     * Same cursor rule as loadTopicList, with no page size and API version 3.0.0; the callback
     * gets the wrapper's list, which may be null or empty.
     */
    public void loadTopicItems(String topicid, long addTime, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("topicid", topicid);
        if (addTime > 0) {
            params.put("lastaddtime", String.valueOf(addTime));
        }
        new ApiClient.Builder(ApiEndpoints.topicItemsUrl).setApiVersion("3.0.0").addQueryParams(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                TopicItemsEntity topicItemsWrapper = (TopicItemsEntity) result;
                List<MyCollectDataItem> list = topicItemsWrapper.list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).execute(TopicItemsEntity.class);

    }

    /**
     * Posts {topicid, list:[{id, type}, ...]} to the items endpoint; the caller's callback goes
     * straight to legacyPostJson with DeleteResult as the response type.
     */
    public void removeTopicItems(String topicId, List<TopicSimpleItem> items, BaseCallback callback) {

        JSONObject params = new JSONObject();
        JSONArray topicItems = new JSONArray();
        for (TopicSimpleItem i : items) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", i.id);
                obj.put("type", i.type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            topicItems.put(obj);

        }
        try {
            params.put("topicid", topicId);
            params.put("list", topicItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.legacyPostJson(ApiEndpoints.topicItemsUrl, params, DeleteResult.class, callback);
    }

    /**
     * isprivate carries String.valueOf(isPublic), so "true" or "false", and the current account's
     * nickname and icon are added as username and useravatarurl.
     */
    public void createTopic(String name, String desc, boolean isPublic, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("description", desc);
            params.put("isprivate", String.valueOf(isPublic));
            params.put("username", AccountController.getInstance().getNickName());
            params.put("useravatarurl", AccountController.getInstance().getIcon());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same params object is given to addSignedParams and used as the body.
        new ApiClient.Builder(ApiEndpoints.topicUrl).addSignedParams(params).setBody(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).executeBodyAs(OperationResultEntity.class);
    }

    /**
     * Deletes a topic by id; the caller's callback is passed through unwrapped, and no response
     * class is given to executeRawBody.
     */
    public void deleteTopic(String topicId, BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("topicid", topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient.Builder(ApiEndpoints.topicAltUrl).addSignedParams(params).setBody(params).setCallback(callback).executeRawBody();
    }

    /**
     * Edits name, description and privacy; isprivate is sent as the string "true" or "false".
     */
    public void updateTopic(String topicId, String name, String description, boolean isPrivate, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("topicid", topicId);
            params.put("name", name);
            params.put("description", description);
            params.put("isprivate", String.valueOf(isPrivate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient.Builder(ApiEndpoints.editTopicInfoUrl).addSignedParams(params).setBody(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).executeBodyAs(OperationResultEntity.class);

    }

    /**
     * Unlike loadTopicList, lastaddtime is always sent, as "0", and the page size is fixed at 50.
     */
    public void loadRecommendedTopics(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lastaddtime", "0");
        params.put("pagesize", "50");

        new ApiClient.Builder(ApiEndpoints.simpleTopicListUrl).addQueryParams(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                TopicListEntity response = (TopicListEntity) result;
                List<TopicEntity> list = response.list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(HttpError result) {
                super.onFailed(result);
                callback.onFailed(result);
            }
        }).execute(TopicListEntity.class);
    }

    /**
     * Sends {topicids:[...], list:[{id, type}, ...]} in one request. Both callback paths forward
     * without calling the base handlers first, unlike the other wrappers here.
     */
    public void updateTopicItems(List<String> topicIds, List<TopicSimpleItem> items, final BaseCallback callback) {
        JSONObject params = new JSONObject();
        JSONArray topics = new JSONArray();
        JSONArray topicItems = new JSONArray();

        for (String s : topicIds) {
            topics.put(s);
        }
        for (TopicSimpleItem i : items) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", i.id);
                obj.put("type", i.type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            topicItems.put(obj);
        }

        try {
            params.put("topicids", topics);
            params.put("list", topicItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient.Builder(ApiEndpoints.addItemsToTopicsUrl).addSignedParams(params).setBody(params).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(final Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError result) {
                callback.onFailed(result);
            }
        }).executeBodyAs(OperationResultEntity.class);
    }


}
