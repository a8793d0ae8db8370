/*
 * Collects the user's chosen filter groups, a page index and an area id, and turns them into the
 * JSON request body for filtering the activity list. setFilterList copies the given groups into a
 * list this object owns. getParameter then builds a fresh list from those groups and appends one
 * extra group of type 8 that holds the area id. Each group is serialized as its type plus, when
 * present, an array of id/name entries.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**筛选活动场列表传入的参数*/
public class FilterLiveParameter implements Serializable{
	/**用户选定的筛选项*/
	public List<FilterDetail> filterList;

    /**页数*/
	public int pageindex;

    /**筛选地区字段*/
    public int areaid;

    /**设置filter参数*/
    public void setFilterList(List<FilterDetail> filterList) {
        // A null argument leaves the current selection unchanged. Otherwise the contents are
        // replaced, so adding to or removing from the caller's list afterwards does not affect
        // this one.
        if(filterList != null) {
            if(this.filterList == null) {
                this.filterList = new ArrayList<FilterDetail>();
            }
            this.filterList.clear();
            this.filterList.addAll(filterList);
        }
    }

    /**
     * 获取传递给接口的参数
     */
    public JSONObject getParameter(){

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("pageindex", pageindex);
            //添加的过滤参数
            List<FilterDetail> filterList = new ArrayList<>();
            if(this.filterList != null) {
                filterList.addAll(this.filterList);
            }
            // The area group goes into the local copy, so repeated calls never pile up type 8
            // entries in filterList. Its single entry sets only id, so areaid 12 is sent as id
            // "12".
            FilterDetail country = new FilterDetail();

            country.type = 8;
            BrandInfo brand = new BrandInfo();
            brand.id = String.valueOf(areaid);
            country.list = new ArrayList<>();
            country.list.add(brand);
            filterList.add(country);

            if(filterList != null) {
                JSONArray filterArray = new JSONArray();
                for (FilterDetail item : filterList) {
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("type", item.type);

                    // Groups with a null or empty list are sent with only their type key.
                    if(item.list != null && item.list.size() > 0){
                        JSONArray listArray = new JSONArray();
                        for(BrandInfo brandInfo : item.list){
                            JSONObject jsonList = new JSONObject();
                            jsonList.put("id", brandInfo.id);
                            jsonList.put("name", brandInfo.name);
                            listArray.put(jsonList);
                        }

                        jsonItem.put("list" , listArray);
                    }
                    filterArray.put(jsonItem);
                }
                jsonParams.put("filter", filterArray);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the caller gets back whatever keys were put
            // before the failure.
            e.printStackTrace();
        }

        return jsonParams;
    }
}
