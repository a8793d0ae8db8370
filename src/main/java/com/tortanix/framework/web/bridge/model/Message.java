/*
 * Holds one bridge message as five nullable strings, turns it into a JSON object text with toJson,
 * and rebuilds a list of messages from a JSON array text with toArrayList.
 */
package com.tortanix.framework.web.bridge.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生与页面之间的一条桥接消息
 */
public class Message {

    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so unset fields are left out of the output instead of
            // being written as null.
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 页面队列的 JSON 数组转为消息列表; 对象类型的 data 以其 JSON 文本保存
     */
    public static List<Message> toArrayList(String json) throws JSONException {
        List<Message> list = new ArrayList<Message>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSON object, or getJSONObject throws and no list is returned.
            JSONObject item = array.getJSONObject(i);
            Message m = new Message();
            // Missing keys become null.
            m.callbackId = item.optString("callbackId", null);
            m.responseId = item.optString("responseId", null);
            m.responseData = item.optString("responseData", null);
            m.data = item.optString("data", null);
            m.handlerName = item.optString("handlerName", null);
            list.add(m);
        }
        return list;
    }
}
