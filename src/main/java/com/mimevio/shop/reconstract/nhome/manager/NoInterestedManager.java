/*
 * Reports that the user is not interested in a home item. It posts the item's id and numeric type
 * as a JSON body, and the reply is parsed into NoInterestedEntity, which holds the request type
 * plus product and topic fields.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页不感兴趣
 */
public class NoInterestedManager {

    public static void submitNoInterested(String id, int type, BaseCallback callback) {
        JSONObject content = new JSONObject();
        try {
            content.put("id", id);
            // The type is sent as a string, so 3 goes out as "3".
            content.put("type", String.valueOf(type));
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still posted with whatever fields
            // were added.
            LogUtils.printException(e);
        }
        ApiRequests.postJson(ApiEndpoints.uninterestedUrl, "1.0.0", null, content, NoInterestedEntity.class, callback);
    }

    /**
     * 提交数据返回实体
     */
    public static class NoInterestedEntity extends NewBaseResult {

        /**
         * 请求类型
         */
        public int type;

        /**
         * 商品
         */
        public GlobalProductEntity prodInfo;

        /**
         * 有货
         */
        public HomeTopicDataItem.SelectProduct topicInfo;
    }
}
