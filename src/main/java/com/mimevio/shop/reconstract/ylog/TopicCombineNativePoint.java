/*
 * Reports analytics events for topic pages through YLoggerFactory, with the caller's pageType
 * passed through as the page argument of every call. Methods other than loadMoreNativePoint put
 * the subject id under a key that switchIdStr derives from pageType, then add fields such as
 * sproductid or module_index.
 */
package com.mimevio.shop.reconstract.ylog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from its singleton, so its methods can be called in any order.
 */
public class TopicCombineNativePoint {

    private TopicCombineNativePoint() {
    }

    private static TopicCombineNativePoint instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TopicCombineNativePoint getInstance() {
        if (instance == null)
            instance = new TopicCombineNativePoint();

        return instance;
    }

    /**
     * 曝光埋点
     */
    public void showNativePoint(String subject_id, String pageType) {
        Map<String, String> params = new HashMap<>();
        // The key depends on the page: for pageType "app_hot_list_page" the id goes under
        // "hot_subject_id", and for any other page under "subject_id".
        params.put(switchIdStr(pageType), subject_id);
        YLoggerFactory.showEvent("", params, pageType);
    }

    /**
     * 点击关注按钮埋点
     */
    public void clickFollowNativePoint(String subject_id, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        YLoggerFactory.clickEvent("follow", params, pageType);
    }

    // 专题内容点击
    /**
     * 点击推荐&商品模块
     */
    public void clickNativePoint(String subject_id, String sproductid, String module_index, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        params.put("sproductid", sproductid);
        params.put("module_index", module_index);
        YLoggerFactory.clickEvent("product_list", params, pageType);
    }

    /**
     * 点击更多按钮加载
     */
    public void loadMoreNativePoint(String module_page, String pageType) {
        Map<String, String> params = new HashMap<>();
        // Carries only module_page and no subject id, so switchIdStr is not involved and a null
        // pageType does not fail here.
        params.put("module_page", module_page);
        YLoggerFactory.loadMoreEvent("product_list", params, pageType);
    }

    /**
     * 系列内相关专题点击
     */
    public void clickRelativeTopicNativePoint(String subject_id, String module_index, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        params.put("module_index", module_index);
        YLoggerFactory.clickEvent("subject_list", params, pageType);
    }

    /**
     * 点击分享按钮
     */
    public void clickShareNativePoint(String subject_id, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        YLoggerFactory.clickEvent("share", params, pageType);
    }

    /**
     * 专题列表页商品滚动
     */
    public void productScrollNativePoint(String subject_id, String product_id, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        params.put("sproductid", product_id);
        YLoggerFactory.scrollEvent("product_list", params, pageType);
    }

    /**
     * 专题列表页专题滚动
     */
    public void relativeTopicScrollNativePoint(String subject_id, String pageType) {
        Map<String, String> params = new HashMap<>();
        params.put(switchIdStr(pageType), subject_id);
        YLoggerFactory.scrollEvent("subject_list", params, pageType);
    }

    private String switchIdStr(String pageType) {
        String idStr;
        // A switch on a String throws NullPointerException when pageType is null, so every method
        // that calls this fails on a null page type before anything is logged.
        switch (pageType) {
            case "app_hot_list_page":
                idStr = "hot_subject_id";
                break;
            default:
                idStr = "subject_id";
                break;
        }
        return idStr;
    }
}
