/*
 * Search request parameters that getParameter turns into a JSONObject.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductParameter implements Serializable {
    public String keyword;
    public int pagesize;
    public int pageindex;
    public Sort sort;
    public int type; // 0:方Brand , 1:sellroroduct, 2:already exist brand
    public List<ProdFilterEntity.FilterDetail> filterList; // 筛选
    public BrandInfo activityBrandInfo; // 品牌活动信息

    /**
     * Builds the request body. It URL-encodes keyword, writes the page size and index, and adds
     * sort and filter only when they are non-null. Gson serializes each object to a string, and
     * that string is parsed back into a JSONObject.
     */
    public JSONObject getParameter() {
        Gson gson = new Gson();

        JSONObject json = new JSONObject();
        try {
            json.put("keyword", StringUtils.urlEncode(keyword));
            json.put("pagesize", pagesize);
            json.put("pageindex", pageindex);

            if (sort != null) {
                json.put("sort", new JSONObject(gson.toJson(sort)));
            }

            if (filterList != null) {
                JSONArray array = new JSONArray();
                for (ProdFilterEntity.FilterDetail item : filterList) {
                    // One JSON object per filter entry, in list order; an empty list still writes
                    // an empty filter array.
                    array.put(new JSONObject(gson.toJson(item)));
                }
                json.put("filter", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static class Sort implements Serializable {
        /**
         * Defaults to 1 when a Sort is created without setting it.
         */
        public int type = 1;
    }
}
