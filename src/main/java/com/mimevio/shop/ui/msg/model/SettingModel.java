package com.mimevio.shop.ui.msg.model;

import android.support.v4.util.ArrayMap;

import com.tortanix.framework.utils.ApiEndpoints;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingModel {

    public static final int MSG_ORDER_HELPER = 1;
    public static final int MSG_PROMOTION = 2;
    public static final int MSG_INTERACT = 3;
    public static final int MSG_YMT_NOTIFY = 4;
    public static final int MSG_NO_DISTURB = 5;
    /**
     * Maps each setting type to its JSON key; the keys match the SettingResult field names.
     */
    public static ArrayMap<Integer, String> map = new ArrayMap<>();

    static {
        map.put(MSG_ORDER_HELPER, "orderAssistantSwitch");
        map.put(MSG_PROMOTION, "promotionsSwitch");
        map.put(MSG_INTERACT, "interactiveMsgSwitch");
        map.put(MSG_YMT_NOTIFY, "notificationSwitch");
        map.put(MSG_NO_DISTURB, "notDisturbSwitch");
    }

    public int type;
    public int status;

    public SettingModel(int type, int status) {
        this.type = type;
        this.status = status;

    }

    public String getUrl() {
        return ApiEndpoints.pushConfigUrl;
    }

    /**
     * Sends exactly one switch, keyed by type. With a type outside 1 to 5 the key is null and put
     * throws JSONException, which is only logged, so an empty object is returned.
     */
    public JSONObject getParams() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(map.get(type), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
