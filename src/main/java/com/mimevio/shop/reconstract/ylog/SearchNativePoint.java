/*
 * Builds analytics parameter maps for the search entry screen, the suggestion list and the
 * product, note and seller result pages, and reports each one as a click, scroll or show event
 * through YLoggerFactory. Most methods create a fresh HashMap, put fixed keys such as
 * sub_module_name alongside the caller's values, then make one YLoggerFactory call whose first
 * argument names the module and whose last names the page. Callers reach the methods through the
 * lazily created singleton from getInstance. Instances keep no fields, so the methods can be
 * called in any order and share nothing between calls.
 */
package com.mimevio.shop.reconstract.ylog;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索埋点
 */
public class SearchNativePoint {

    /**
     * Private so that instances come only from getInstance.
     */
    private SearchNativePoint() {
    }

    /**
     * Holds the single instance; it stays null until the first getInstance call creates it.
     */
    public static SearchNativePoint mSearchNativePoint;

    /**
     * Synchronized, so threads that call at the same time on first use still end up with one
     * instance; later calls return that same object.
     */
    public static synchronized SearchNativePoint getInstance() {
        if (mSearchNativePoint == null) {
            mSearchNativePoint = new SearchNativePoint();
        }
        return mSearchNativePoint;
    }

    /**
     * 点击最近搜索标签词
     */
    public void clickRecentSearchWordTag(String keyword) {
        // HashMap accepts null values, so a null keyword is still sent, under the "keyword" key
        // with a null value.
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        param.put("keyword", keyword);
        // Shares the "history_tag" module and the "search_condition" page with clickClearButton
        // and clickConfirmClearButton; the three differ only in sub_module_name.
        YLoggerFactory.clickEvent("history_tag", param, "search_condition");
    }

    /**
     * 点击热门标签词
     */
    public void clickHotWordTag(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        param.put("keyword", keyword);
        // clickHotBannerWordTag reports to the same "hot_tag" module, and the two are told apart
        // by sub_module_name, "query" here and "ad" there.
        YLoggerFactory.clickEvent("hot_tag", param, "search_condition");
    }

    /**
     * 点击banner标签词
     */
    public void clickHotBannerWordTag(String keyword, String activityId, String topicId) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "ad");
        // Each id is added only when it is non-null and non-empty, so an absent id leaves its key
        // out rather than sending a blank value; for example activityId "" and topicId "12" give
        // the map {sub_module_name=ad, topic_id=12}.
        if (!(activityId == null || "".equals(activityId))) {
            param.put("activity_id", activityId);
        }
        if (!(topicId == null || "".equals(topicId))) {
            param.put("topic_id", topicId);
        }
        YLoggerFactory.clickEvent("hot_tag", param, "search_condition");
    }

    /**
     * 点击匹配词
     */
    public void clickMatchWordsTag(String keyword) {
        Map<String, String> param = new HashMap<>();
        // Uses the key "suggestionword" and no sub_module_name, unlike clickMatchWords, which
        // reports to the same module under "keyword" with sub_module_name "query".
        param.put("suggestionword", keyword);
        YLoggerFactory.clickEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 清空按钮
     */
    public void clickClearButton() {
        Map<String, String> param = new HashMap<>();
        // "delete" marks the tap on the clear button, while clickConfirmClearButton sends
        // "delete_confirm" for the confirmation, so the two steps can be counted separately.
        param.put("sub_module_name", "delete");
        YLoggerFactory.clickEvent("history_tag", param, "search_condition");
    }

    /**
     * 清空按钮确认删除
     */
    public void clickConfirmClearButton() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "delete_confirm");
        YLoggerFactory.clickEvent("history_tag", param, "search_condition");
    }

    /**
     * 滚动最近搜索标签部分
     */
    public void scrollRecentTag() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        // Scroll counterpart of clickRecentSearchWordTag, but it carries no keyword, only the sub
        // module.
        YLoggerFactory.scrollEvent("history_tag", param, "search_condition");
    }

    /**
     * 滚动热门标签部分
     */
    public void scrollHotTag() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        YLoggerFactory.scrollEvent("hot_tag", param, "search_condition");
    }

    /**
     * 滚动匹配词
     */
    public void scrollMatchTag() {
        // Passes null instead of a map, so this event carries no parameters, whereas
        // scrollMatchWords reports the same module with sub_module_name "query".
        YLoggerFactory.scrollEvent("suggestion_list", null, "search_condition");
    }

    /**
     * 滚动匹配词keyword
     */
    public void scrollMatchWords() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        YLoggerFactory.scrollEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 点击匹配词keyword
     */
    public void clickMatchWords(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "query");
        param.put("keyword", keyword);
        YLoggerFactory.clickEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 滚动笔记keyword
     */
    public void scrollNoteItem(String keyword) {
        Map<String, String> param = new HashMap<>();
        // Within the "suggestion_list" module, sub_module_name separates suggestion kinds: "query"
        // for words, "note" for notes and "seller" for shops.
        param.put("sub_module_name", "note");
        param.put("keyword", keyword);
        YLoggerFactory.scrollEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 点击笔记keyword
     */
    public void clickNoteItem(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "note");
        param.put("keyword", keyword);
        YLoggerFactory.clickEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 滚动店铺keyword
     */
    public void scrollSellerItem(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "seller");
        param.put("keyword", keyword);
        YLoggerFactory.scrollEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 点击店铺keyword
     */
    public void clickSellerItem(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "seller");
        param.put("keyword", keyword);
        YLoggerFactory.clickEvent("suggestion_list", param, "search_condition");
    }

    /**
     * 展示商品搜索结果页--有关键商品列表
     */
    public void showProductResult(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", keyword);
        // Passes an empty string as the module argument and only the keyword, while showNoteResult
        // and showSellerResult pass their page name in both positions.
        YLoggerFactory.showEvent("", param, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--关键词组滚动
     */
    public void scrollAmongstKeywords(String keyword, String ref_keyword, int module_index) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", keyword);
        param.put("ref_keyword", ref_keyword);
        // The sub module name is built from the index, and the raw index is sent as well;
        // module_index 3 gives sub_module_name "group3" and module_index "3".
        param.put("sub_module_name", String.format("group%s", module_index));
        param.put("module_index", String.valueOf(module_index));
        // Sends the same parameters as clickAmongstKeywords; only the event kind differs.
        YLoggerFactory.scrollEvent("ref_keywod_list", param, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--关键词组点击
     */
    public void clickAmongstKeywords(String keyword, String ref_keyword, int module_index) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", keyword);
        param.put("ref_keyword", ref_keyword);
        param.put("sub_module_name", String.format("group%s", module_index));
        param.put("module_index", String.valueOf(module_index));
        YLoggerFactory.clickEvent("ref_keywod_list", param, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--相关笔记点击
     */
    public void clickRelationalNotes() {
        YLoggerFactory.clickEvent("note", null, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--过滤器发货地点击
     */
    public void clickFilterDelivery() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "shipping");
        YLoggerFactory.clickEvent("filters", param, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--过滤器国家点击
     */
    public void clickFilterCountry() {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "country");
        YLoggerFactory.clickEvent("filters", param, "qqyh_search_page");
    }

    /**
     * 展示商品搜索结果页--商品列表/搜索店铺里商品列表滚动
     */
    public void scrollProductList(String sproductId, String module_index, String keyword, String pageid) {
        Map<String, String> param = new HashMap<>();
        param.put("sproductid", sproductId);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        // pageid only picks which page the event is filed under. Any other value, including null,
        // logs nothing, because equals is called on the literal and does not throw; for example,
        // pageid "search_note_result" builds the map and then sends no event.
        if ("qqyh_search_page".equals(pageid)) {
            YLoggerFactory.scrollEvent("product_list", param, "qqyh_search_page");
        } else if ("search_seller_result".equals(pageid)) {
            YLoggerFactory.scrollEvent("product_list", param, "search_seller_result");
        }
    }

    /**
     * 展示商品搜索结果页--商品列表/搜索店铺里商品列表点击
     */
    public void clickProductItem(String sproductId, String module_index, String keyword, String pageid) {
        Map<String, String> param = new HashMap<>();
        param.put("sproductid", sproductId);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        // Same page choice as scrollProductList: only "qqyh_search_page" and
        // "search_seller_result" produce a click, and any other pageid is silently ignored.
        if ("qqyh_search_page".equals(pageid)) {
            YLoggerFactory.clickEvent("product_list", param, "qqyh_search_page");
        } else if ("search_seller_result".equals(pageid)) {
            YLoggerFactory.clickEvent("product_list", param, "search_seller_result");
        }
    }

    /**
     * 展示笔记搜索结果页--笔记列表商品点击
     */
    public void clickNoteResultItem(String note_id, String module_index, String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("note_id", note_id);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        // The note result page reports its list under "note_list" with the note's id and position,
        // and scrollNoteResultList sends the same map as a scroll.
        YLoggerFactory.clickEvent("note_list", param, "search_note_result");
    }

    /**
     * 展示笔记搜索结果页--笔记列表商品滚动
     */
    public void scrollNoteResultList(String note_id, String module_index, String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("note_id", note_id);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        YLoggerFactory.scrollEvent("note_list", param, "search_note_result");
    }

    /**
     * 展示笔记搜索结果页
     */
    public void showNoteResult(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", keyword);
        // The page name is passed as both the module and the page argument, as showSellerResult
        // does for its page.
        YLoggerFactory.showEvent("search_note_result", param, "search_note_result");
    }

    /**
     * 展示店铺搜索结果页
     */
    public void showSellerResult(String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("keyword", keyword);
        YLoggerFactory.showEvent("search_seller_result", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片滚动
     */
    public void scrollSellerInfo(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        // On the seller card, "head", "follow" and "tail" mark its three parts, all sent under the
        // same "sellerinfo" module and page.
        param.put("sub_module_name", "head");
        YLoggerFactory.scrollEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片查看店铺点击
     */
    public void clickSellerInfo(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        param.put("sub_module_name", "head");
        // This click is reported through clickEvent, so it arrives as a click event for the
        // "head" sub module.
        YLoggerFactory.clickEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片关注按钮滚动
     */
    public void scrollSellerInfoFollowBtn(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        // "follow" marks the follow button on the seller card, and clickSellerInfoFollowBtn sends
        // the same map as a click.
        param.put("sub_module_name", "follow");
        YLoggerFactory.scrollEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片关注按钮点击
     */
    public void clickSellerInfoFollowBtn(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        param.put("sub_module_name", "follow");
        YLoggerFactory.clickEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片更多宝贝滚动
     */
    public void scrollSellerInfoMoreProduct(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        // "tail" marks the more-products part of the card, which clickSellerInfoMoreProduct
        // reports as a click.
        param.put("sub_module_name", "tail");
        YLoggerFactory.scrollEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 展示店铺搜索结果页--有关此店铺信息卡片更多宝贝点击
     */
    public void clickSellerInfoMoreProduct(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sellerid", sellerId);
        param.put("sub_module_name", "tail");
        // Reported through clickEvent as a click, matching clickSellerInfo.
        YLoggerFactory.clickEvent("sellerinfo", param, "search_seller_result");
    }

    /**
     * 店铺搜索结果页--关注按钮滚动
     */
    public void scrollSellerResultItem(String sellerId) {
        Map<String, String> param = new HashMap<>();
        // Reported under the "note_list" module on the seller result page with sub_module_name
        // "follow"; clickSellerResultItem sends the same map as a click.
        param.put("sub_module_name", "follow");
        param.put("sellerid", sellerId);
        YLoggerFactory.scrollEvent("note_list", param, "search_seller_result");
    }

    /**
     * 店铺搜索结果页--关注按钮点击
     */
    public void clickSellerResultItem(String sellerId) {
        Map<String, String> param = new HashMap<>();
        param.put("sub_module_name", "follow");
        param.put("sellerid", sellerId);
        YLoggerFactory.clickEvent("note_list", param, "search_seller_result");
    }

    /**
     * 店铺搜索结果页--搜索店铺里商品点击
     */
    public void clickSellerProductItem(String productId, String module_index, String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sproductid", productId);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        // Sends the same event as clickProductItem with pageid "search_seller_result", but without
        // checking a page argument, so it always logs.
        YLoggerFactory.clickEvent("product_list", param, "search_seller_result");
    }

    /**
     * 店铺搜索结果页--搜索店铺里商品滚动
     */
    public void scrollSellerProductItem(String productId, String module_index, String keyword) {
        Map<String, String> param = new HashMap<>();
        param.put("sproductid", productId);
        param.put("module_index", module_index);
        param.put("keyword", keyword);
        // Scroll counterpart of clickSellerProductItem, matching scrollProductList called with
        // pageid "search_seller_result".
        YLoggerFactory.scrollEvent("product_list", param, "search_seller_result");
    }
}
