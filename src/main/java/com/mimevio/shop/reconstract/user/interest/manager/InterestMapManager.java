/*
 * Fetches the interest and category list for a channel and posts the user's chosen category ids,
 * passing each outcome to a BaseCallback supplied by the caller. One shared instance keeps the
 * last list that loaded successfully, and getInterestMap returns it.
 */
package com.mimevio.shop.reconstract.user.interest.manager;

import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣配置管理
 *
 */
public class InterestMapManager {

    static InterestMapManager instance;
    private InterestMapResult interestMap;

    public static InterestMapManager getInstance() {
        if (instance == null) {
            instance = new InterestMapManager();
        }
        return instance;
    }

    /**
     * 获取兴趣及品类列表
     *
     * @param callback
     * @param channel
     */
    public void loadInterestMap(final BaseCallback callback, int channel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", String.valueOf(channel));
        // The request uses API version 2.0.0 and sends the channel as a string. The response is
        // parsed into InterestMapResult.
        ApiRequests.request(ApiEndpoints.attentionCategoryUrl, "2.0.0", params, InterestMapResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cached before the caller is notified, so getInterestMap already
                // returns the new list inside the callback.
                InterestMapManager.this.interestMap = (InterestMapResult) result;
                callback.onSuccess(interestMap);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 保存兴趣
     *
     * @param callback
     * @param itemIds
     * @param sex
     * @param channel
     */
    public void saveInterests(final BaseCallback callback, List<String> itemIds, int sex, int channel) {
        // For example, ids ["3","7"], sex 1 and channel 2 become categoryids ["3","7"], sex 1 and
        // channel "2". itemIds must not be null.
        final JSONObject params = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            for (String id : itemIds) {
                ids.put(id);
            }
            params.put("categoryids", ids);
            params.put("sex", sex);
            params.put("channel", String.valueOf(channel));
        } catch (JSONException e) {
            // A JSON error is only printed, and the request is still posted with whatever fields
            // were already set.
            e.printStackTrace();
        }

        // Saving does not update the cached interest map. The plain result is forwarded unchanged.
        ApiRequests.postJson(ApiEndpoints.attentionCategoryAltUrl, "1.0.0", null, params, NewBaseResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Null until a load succeeds.
     */
    public InterestMapResult getInterestMap() {
        return interestMap;
    }
}
