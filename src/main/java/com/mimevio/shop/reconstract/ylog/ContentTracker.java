/*
 * Builds analytics payloads for subject (topic) pages and lists and hands them to EventLogger as
 * page views, clicks, page turns or exposures. Each method fills a fresh map and, except for the
 * page-turn report, stores the subject id under a parameter name picked by resolveSubjectKey from
 * the scene or page tag. The scene string therefore does two jobs: it selects the id key and is
 * passed through as the logger's last argument. The only state is the lazily created singleton,
 * which every caller reaches through getInstance.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容埋点
 */
public class ContentTracker {

    private static ContentTracker instance;

    private ContentTracker() {
    }

    /**
     * Creates the single instance on first call and returns the same object afterwards; the
     * instance holds no fields, so every call only builds and sends its own map.
     */
    public static ContentTracker getInstance() {
        if (instance == null) {
            instance = new ContentTracker();
        }
        return instance;
    }

    /**
     * 各种页面入口上报
     */
    public void trackSubjectView(String subjectId, String pageTag) {
        Map<String, String> map = new HashMap<>();
        // The id's key depends on the page: the hot list page gets "hot_subject_id", every other
        // scene gets "subject_id".
        String key = resolveSubjectKey(pageTag);
        map.put(key, subjectId);
        // An empty event name is passed, so a page view is identified by the page tag and the
        // subject id in the map.
        EventLogger.logPageView("", map, pageTag);
    }

    /**
     * 各种列表模块点击上报
     */
    public void trackSubjectListView(String subjectId, String moduleIndex, String scene) {
        Map<String, String> map = new HashMap<>();
        String key = resolveSubjectKey(scene);
        map.put(key, subjectId);
        map.put("module_index", moduleIndex);
        EventLogger.logClick("subject_list", map, scene);
    }

    /**
     * 专题商品列表点击上报
     */
    public void trackProductView(String subjectId, String productId, String modulePage, String scene) {
        Map<String, String> map = new HashMap<>();
        String key = resolveSubjectKey(scene);
        map.put(key, subjectId);
        map.put("sproductid", productId);
        map.put("module_index", modulePage);
        EventLogger.logClick("product_list", map, scene);
    }

    /**
     * 点击页面翻页效果 + 滑动操作
     */
    public void trackProductPageView(String modulePage, String scene) {
        // Unlike the other reports, a page turn carries no subject id, only the page number of the
        // product list.
        Map<String, String> map = new HashMap<>();
        map.put("module_page", modulePage);
        EventLogger.logPageTurn("product_list", map, scene);
    }

    /**
     * 点击分享效果（分享前上报）
     */
    public void trackShare(String subjectId, String scene){
        Map<String, String> map = new HashMap<>();
        String key = resolveSubjectKey(scene);
        map.put(key, subjectId);
        EventLogger.logClick("share", map, scene);
    }

    /**
     * 专题商品列表曝光
     */
    public void trackProductClick(String subjectId, String productId, String scene) {
        Map<String, String> map = new HashMap<>();
        String key = resolveSubjectKey(scene);
        map.put(key, subjectId);
        map.put("sproductid", productId);
        EventLogger.logExposure("product_list", map, scene);
    }

    /**
     * 专题列表
     */
    public void trackSubjectClick(String subjectId, String key) {
        Map<String, String> map = new HashMap<>();
        String mapKey = resolveSubjectKey(key);
        map.put(mapKey, subjectId);
        // The caller's key is used both to pick the id parameter name and as the page tag of the
        // exposure.
        EventLogger.logExposure("subject_list", map, key);
    }

    /**
     * Maps a page tag to the parameter name for the subject id: "app_hot_list_page" gives
     * "hot_subject_id", while "app_special_topic_page", "app_subjuct_page" and any other value
     * fall through to "subject_id". The key must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    private String resolveSubjectKey(String key) {
        switch (key) {
            case "app_hot_list_page":
                key = "hot_subject_id";
                break;
            case "app_special_topic_page":
            case "app_subjuct_page":
            default:
                key = "subject_id";
                break;
        }
        return key;
    }
}
