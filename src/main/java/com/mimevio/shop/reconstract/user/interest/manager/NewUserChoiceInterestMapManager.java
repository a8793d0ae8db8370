/*
 * Fetches and submits new-user interest choices through YMTAPIRequestUtil, relaying each outcome
 * to the caller's YMTApiCallback. One lazily created shared instance caches the last successfully
 * fetched InterestMapResult for getInterestMapResult. That cache is null until a get succeeds.
 * Posting does not change it.
 */
package com.mimevio.shop.reconstract.user.interest.manager;

import com.mimevio.shop.reconstract.base.NewBaseResult;
import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUserChoiceInterestMapManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static NewUserChoiceInterestMapManager manager;
    private InterestMapResult interestMapResult;

    public static NewUserChoiceInterestMapManager getInstance() {
        if (manager == null) {
            manager = new NewUserChoiceInterestMapManager();
        }
        return manager;
    }

    /**
     * The channel is sent as the string query parameter "channel" on API version "1.0.0".
     */
    public void getInterestMapInfo(final YMTApiCallback callback, int channel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", String.valueOf(channel));
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_NEW_USER_INTEREST_MAP, "1.0.0", map, InterestMapResult.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast relies on the response having been parsed into
                        // InterestMapResult, as requested above. The result is cached before the
                        // callback runs, so the callback can already read it through
                        // getInterestMapResult.
                        interestMapResult = (InterestMapResult) result;
                        callback.onSuccess(interestMapResult);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * Ids keep their list order. For example, ids ["12","7"] and sex 1 give
     * {"categoryids":["12","7"],"sex":1}, and an empty list sends an empty array.
     */
    public void postInterestMapInfo(final YMTApiCallback callback, List<String> ids, int sex) {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (String id : ids) {
                jsonArray.put(id);
            }
            json.put("categoryids", jsonArray);
            json.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null takes the place of the query map, so no query parameters are sent. The parsed
        // result is forwarded uncast.
        YMTAPIRequestUtil.post(UrlConstants.URL_POST_NEW_USER_INTEREST_MAP, "1.0.0", null, json, NewBaseResult.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }

    public InterestMapResult getInterestMapResult() {
        return interestMapResult;
    }
}
