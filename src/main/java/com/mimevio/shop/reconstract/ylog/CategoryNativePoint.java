/*
 * Reports category analytics through YLoggerFactory, whose show, click and scroll events each take
 * a module name, an optional parameter map and a page type. Index-page methods fix the page type
 * to "classification_index" and use sub_module_name to tell the edit, big, small, topic and brand
 * lists apart. Sub-category methods take the page type from the caller. Each click method has a
 * scroll twin that sends identical parameters and differs only in event kind. Every call builds a
 * fresh map, so the instance is the only shared state.
 */
package com.mimevio.shop.reconstract.ylog;

import android.text.TextUtils;

import java.util.HashMap;

public class CategoryNativePoint {

    /**
     * Created on the first getInstance call; the constructor is public, so other instances can
     * also be made.
     */
    private static CategoryNativePoint nativePoint;

    public static CategoryNativePoint getInstance(){
        if(nativePoint == null){
            nativePoint = new CategoryNativePoint();
        }
        return nativePoint;
    }

    public CategoryNativePoint() {
    }

    /**
     * 分类首页加载
     */
    public void categoryShow() {
        // Empty module name and null params: the event carries only the page type.
        YLoggerFactory.showEvent("",null, "classification_index");

    }

    /**
     * The tab name is sent as sub_module_name under module "tab".
     */
    public void categoryTabClick(String sub_module_name) {
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name",sub_module_name);

        YLoggerFactory.clickEvent("tab",params, "classification_index");
    }

    /**
     * The category id is sent under the key "categoryid", and all list items use module "content".
     * Here sub_module_name "edit_list" marks the list.
     */
    public void categoryOperationClick(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","edit_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.clickEvent("content",params, "classification_index");
    }

    /**
     * Same parameters as categoryOperationClick, logged as a scroll event.
     */
    public void categoryOperationScroll(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","edit_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.scrollEvent("content",params, "classification_index");
    }

    /**
     * Big-list variant: same keys as the edit list, with sub_module_name "big_list".
     */
    public void categoryBigClick(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","big_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.clickEvent("content",params, "classification_index");
    }

    public void categoryBigScroll(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","big_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.scrollEvent("content",params, "classification_index");
    }

    /**
     * Small-list variant, with sub_module_name "small_list".
     */
    public void categorySmallClick(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","small_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.clickEvent("content",params, "classification_index");
    }

    public void categorySmallScroll(String category_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","small_list");
        params.put("categoryid",category_id);
        params.put("module_index",module_index);

        YLoggerFactory.scrollEvent("content",params, "classification_index");
    }

    /**
     * Topic items carry subject_id instead of categoryid.
     */
    public void categoryTopicClick(String subject_id, String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","special_topic_list");
        params.put("subject_id",subject_id);
        params.put("module_index",module_index);

        YLoggerFactory.clickEvent("content",params, "classification_index");
    }

    public void categoryTopicScroll(String subject_id,String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","special_topic_list");
        params.put("subject_id",subject_id);
        params.put("module_index",module_index);

        YLoggerFactory.scrollEvent("content",params, "classification_index");
    }

    /**
     * Brand items carry brand_id instead of categoryid.
     */
    public void categoryBrandClick(String brand_id,String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","brand_list");
        params.put("brand_id",brand_id);
        params.put("module_index",module_index);

        YLoggerFactory.clickEvent("content",params, "classification_index");
    }

    public void categoryBrandScroll(String brand_id,String module_index){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","brand_list");
        params.put("brand_id",brand_id);
        params.put("module_index",module_index);

        YLoggerFactory.scrollEvent("content",params, "classification_index");
    }

    /**
     * Sub-category events take the page type from the caller instead of the fixed index page type.
     */
    public void subCategoryShow(String pageType){
        YLoggerFactory.showEvent("",null, pageType);
    }

    /**
     * The follow click sends no parameters, only module "follow" and the page type.
     */
    public void subCategoryFollowClick(String pageType){
        YLoggerFactory.clickEvent("follow",null, pageType);
    }

    /**
     * Only non-empty ids are added, so the map may be empty but is never null. For example,
     * category_id "12" with brand_id "" gives {categoryid=12}.
     */
    public void subCategoryYeziScroll(String category_id,String brand_id,String pageType){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(category_id)){
            params.put("categoryid",category_id);
        }
        if(!TextUtils.isEmpty(brand_id)){
            params.put("brand_id",brand_id);
        }
        YLoggerFactory.scrollEvent("yezi",params, pageType);
    }

    public void subCategoryYeziClick(String category_id,String brand_id,String pageType){
        // Unlike the scroll method, both keys are always put, even when null or empty, since
        // HashMap accepts null values.
        HashMap<String,String> params = new HashMap<>();
        params.put("categoryid",category_id);
        params.put("brand_id",brand_id);
        YLoggerFactory.clickEvent("yezi",params, pageType);
    }

    public void subCategoryRelativeNoteClick(String pagetype){
        YLoggerFactory.clickEvent("note",null,pagetype);
    }

    /**
     * Both filter clicks use module "filters" and differ only in sub_module_name: "shipping" here,
     * "country" below.
     */
    public void subCategoryShippingFilterClick(String pagetype){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","shipping");
        YLoggerFactory.clickEvent("filters",params,pagetype);
    }

    public void subCategoryCountryFilterClick(String pagetype){
        HashMap<String,String> params = new HashMap<>();
        params.put("sub_module_name","country");
        YLoggerFactory.clickEvent("filters",params,pagetype);
    }

    /**
     * The product id is sent under "sproductid", and keyword is included as given.
     */
    public void subCategoryRelativeProductClick(String productId,String moduleIndex,String keyword,String pagetype){
        HashMap<String,String> params = new HashMap<>();
        params.put("sproductid",productId);
        params.put("module_index",moduleIndex);
        params.put("keyword",keyword);
        YLoggerFactory.clickEvent("product_list",params,pagetype);
    }

    /**
     * Same parameters as the click method, logged as a scroll event.
     */
    public void subCategoryRelativeProductScroll(String productId,String moduleIndex,String keyword,String pagetype){
        HashMap<String,String> params = new HashMap<>();
        params.put("sproductid",productId);
        params.put("module_index",moduleIndex);
        params.put("keyword",keyword);
        YLoggerFactory.scrollEvent("product_list",params,pagetype);
    }
}
