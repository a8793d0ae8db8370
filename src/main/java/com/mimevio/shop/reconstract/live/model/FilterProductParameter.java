/*
 * Builds the JSON request body for filtering products within one activity. liveid and pageindex
 * are always sent, and productid only when it is non-empty. The sort object is serialized through
 * Gson, and the chosen filter groups are sent as a type plus an optional array of id/name entries.
 */
package com.mimevio.shop.reconstract.live.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**商品筛选调接口时传入的参数*/
public class FilterProductParameter implements Serializable{

	public String liveid;
    public String productid;
	/**用户选定的筛选项*/
	public List<FilterDetail> filterList;

	/**页数*/
	public int pageindex;

	public Sort sort;

	/**
	 * Gson serializes this class by field name, so renaming type or sort changes the keys sent in
	 * the request.
	 */
	public static class Sort{
		public int type;
		public int sort;
	}

	/**
	 * 获取传递给接口的参数
	 */
	public JSONObject getParameter(){
		Gson gson = new Gson();
		JSONObject jsonParams = new JSONObject();
		
		try {
			jsonParams.put("liveid", liveid);

            if(!TextUtils.isEmpty(productid)){
                jsonParams.put("productid", productid);
            }

			jsonParams.put("pageindex", pageindex);
			
			if(sort != null){
				// The Gson output is parsed back into a JSONObject so that sort nests as an object
				// rather than as a quoted string.
				jsonParams.put("sort", new JSONObject(gson.toJson(sort)));
			}

			// When filterList is null, the filter key is left out entirely; FilterLiveParameter,
			// by contrast, always sends at least the area group.
			if(filterList != null) {
			JSONArray filterArray = new JSONArray();
			for (FilterDetail item : filterList) {
				JSONObject jsonItem = new JSONObject();
				jsonItem.put("type", item.type);
				if(item.list != null && item.list.size() > 0){
				JSONArray listArray = new JSONArray();
				for(BrandInfo brandInfo : item.list){
					JSONObject jsonList = new JSONObject();
					jsonList.put("id", brandInfo.id);
					jsonList.put("name", brandInfo.name);
					listArray.put(jsonList);
				}
				
				jsonItem.put("list", listArray);
				}
				
				filterArray.put(jsonItem);
			}
			jsonParams.put("filter", filterArray);
			}
		} catch (JSONException e) {
			// A JSONException is only printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		
		return jsonParams;
	}
}
