/*
 * Holds a feedback submission and turns it into the JSONObject body sent with the request.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.tortanix.framework.model.compat.Pic;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉反馈
 */
public class FeedParams implements Serializable {


    @Expose
    public List<String> pics;
    @Expose
    public String desc;
    @Expose
    public int typeId = -1;

    public List<Pic> picList;

    public JSONObject getParams() {
        JSONObject jo;
        // Only the @Expose fields pics, desc and typeId are written, so picList never reaches the
        // request. Gson leaves out null fields by default, so a null desc with typeId -1 gives
        // {"typeId":-1}.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String s = gson.toJson(this);
        try {
            jo = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            // When parsing fails, an empty JSONObject is returned instead of throwing.
            jo = new JSONObject();
        }

        return jo;
    }
}
