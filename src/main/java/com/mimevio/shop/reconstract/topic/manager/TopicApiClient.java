/*
 * Issues the two network requests behind a topic page and hands each parsed result to the caller's
 * BaseCallback. The product page goes through ApiRequests.request with apiVersion, and the related
 * topics go through LegacyRequests.get. Both wrap the caller's callback in a LegacyCallback that
 * casts the result to the requested entity type and forwards success or failure.
 */
package com.mimevio.shop.reconstract.topic.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

public class TopicApiClient {

    /**
     * Created by getInstance on first use and then kept in this static field; nothing in the class
     * clears it.
     */
    private static TopicApiClient instance;

    /**
     * Sent only with the product-page request; the related-topics request does not pass it.
     */
    private String apiVersion = "1.0.0";

    private TopicApiClient() {

    }

    public static TopicApiClient getInstance() {
        if (instance == null) {
            instance = new TopicApiClient();
        }
        return instance;
    }

    /**
     * Always sends topicid and pageindex. productid and refsproductid are added only when
     * TextUtils.isEmpty is false, so null and "" both leave them out. A null pTopicId is still
     * stored, because HashMap accepts null values.
     */
    public void fetchCombineProducts(final BaseCallback pCallback, String pRefsProdId, String pProdId, String pTopicId, int pItemsPerPage, int pPageNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topicid", pTopicId);
        params.put("pageindex", String.valueOf(pPageNo));
        if (!TextUtils.isEmpty(pProdId)) {
            params.put("productid", pProdId);
        }
        if (!TextUtils.isEmpty(pRefsProdId)) {
            params.put("refsproductid", pRefsProdId);
        }
        ApiRequests.request(ApiEndpoints.homeProdTopicsUrl, apiVersion, params, TopicCombineProductEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object pData) {
                // The request named TopicCombineProductEntity.class as its result type, and this
                // cast relies on that.
                TopicCombineProductEntity entity = (TopicCombineProductEntity) pData;
                pCallback.onSuccess(entity);
            }

            @Override
            public void onFailed(HttpError pError) {
                super.onFailed(pError);
                pCallback.onFailed(pError);
            }
        });
    }

    /**
     * Unlike the product request, this one also sends the user id from AccountController and
     * identifiers from AndroidUtils and YLogger, and it goes through LegacyRequests.get without
     * apiVersion.
     */
    public void fetchRelativeTopics(String pTopicId, final BaseCallback pCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topicid", pTopicId);
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("imei", AndroidUtils.getDeviceId2());
        params.put("yid", YLogger.getYid());
        LegacyRequests.get(ApiEndpoints.relativeTopicUrl, params, TopicRelativeEntity.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object pData) {
                TopicRelativeEntity relative = (TopicRelativeEntity) pData;
                pCallback.onSuccess(relative);
            }

            @Override
            public void onFailed(HttpError pError) {
                super.onFailed(pError);
                pCallback.onFailed(pError);
            }
        });
    }

}
