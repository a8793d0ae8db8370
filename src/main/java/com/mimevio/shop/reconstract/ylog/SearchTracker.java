/*
 * Reports search-related user actions to EventLogger: history and hot-word taps, suggestion list
 * items, result pages, filters, sorting and seller result blocks. Every method builds a fresh map,
 * fills in fixed "sub_module_name" values and ids, and sends it as a click, exposure or page view.
 * Each call names a module and a page tag; most tags are fixed here, and the filter and sort
 * methods take them from the caller. Several methods read the static
 * SearchController.currentKeyword when they run, so their events carry whatever keyword the search
 * screen last stored there. The object itself holds no state other than the singleton reference.
 */
package com.mimevio.shop.reconstract.ylog;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.model.NewHotWordItem;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ListUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索模块
 */

public class SearchTracker {

    public static SearchTracker instance;

    private SearchTracker() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance; later calls return
     * it.
     */
    public static synchronized SearchTracker getInstance() {
        if (instance == null) {
            instance = new SearchTracker();
        }
        return instance;
    }

    /**
     * 历史纪录查询
     */
    public void trackHistoryQuery(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "query");
        map.put("keyword", keyword);
        EventLogger.logClick("history_tag", map, "search_condition");
    }

    /**
     * 热词查询
     */
    public void trackHotQuery(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "query");
        map.put("keyword", keyword);
        // Same module and sub-module as the history query; only the "hot_tag" module name tells
        // the two apart.
        EventLogger.logClick("hot_tag", map, "search_condition");
    }

    /**
     * 商家热词查询
     */
    public void trackSellerHotQuery(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "query");
        map.put("keyword", keyword);
        // Shares the "hot_tag" event with the plain hot query, but is sent under the seller home
        // search page tag instead of "search_condition".
        EventLogger.logClick("hot_tag", map, "sellerhome_search");
    }

    /**
     * 热搜词
     */
    public void trackHotWords(List<NewHotWordItem> hotWordItemList) {
        // A null or empty list sends nothing; otherwise each qualifying word is reported as a
        // separate exposure.
        if (ListUtils.isNotEmpty(hotWordItemList)) {
            for (NewHotWordItem hotWordItem : hotWordItemList) {
                // Words of type 2 and 3 are left to trackAdHotWords, so each word in one list is
                // reported by exactly one of the two methods.
                if (hotWordItem.type != 2 && hotWordItem.type != 3) {
                    Map<String, String> map = new HashMap<>();
                    map.put("sub_module_name", "query");
                    map.put("keyword", hotWordItem.hotWord);
                    EventLogger.logExposure("hot_tag", map, "search_condition");
                }
            }
        }
    }

    /**
     * 热搜词
     */
    public void trackHotWordStrings(List<String> hotWordItemList) {
        if (ListUtils.isNotEmpty(hotWordItemList)) {
            // Plain strings carry no type, so unlike trackHotWords every entry is reported, one
            // exposure per string.
            for (String hotWordItem : hotWordItemList) {
                Map<String, String> map = new HashMap<>();
                map.put("sub_module_name", "query");
                map.put("keyword", hotWordItem);
                EventLogger.logExposure("hot_tag", map, "search_condition");
            }
        }
    }

    /**
     * 活动/专题热搜词上报
     */
    public void trackAdHotWords(List<NewHotWordItem> hotWordItemList) {
        if (ListUtils.isNotEmpty(hotWordItemList)) {
            for (NewHotWordItem hotWordItem : hotWordItemList) {
                // Only types 2 and 3 pass this filter, the reverse of the check in trackHotWords.
                if (hotWordItem.type != 2 && hotWordItem.type != 3) {
                    continue;
                }
                Map<String, String> map = new HashMap<>();
                map.put("sub_module_name", "ad");
                map.put("keyword", hotWordItem.hotWord);
                assert (hotWordItem.id != null);
                // Type 2 stores its id as "activity_id" and type 3 as "topic_id"; an empty id adds
                // neither key, and the exposure is still sent with just the sub-module and
                // keyword.
                if (hotWordItem.type == 2 && !TextUtils.isEmpty(hotWordItem.id)) {
                    map.put("activity_id", hotWordItem.id);
                }
                if (hotWordItem.type == 3 && !TextUtils.isEmpty(hotWordItem.id)) {
                    map.put("topic_id", hotWordItem.id);
                }
                EventLogger.logExposure("hot_tag", map, "search_condition");
            }
        }
    }

    /**
     * 活动以及专题入口
     */
    public void trackAdActivity(String keyword, String activityId, String topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "ad");
        // Each id is added only when it is neither null nor empty, so the map may carry one, both
        // or neither; the click is sent in every case.
        if (null != activityId && !"".equals(activityId)) {
            map.put("activity_id", activityId);
        }
        if (null != topicId && !"".equals(topicId)) {
            map.put("topic_id", topicId);
        }
        EventLogger.logClick("hot_tag", map, "search_condition");
    }

    /**
     * 删除历史记录
     */
    public void trackHistoryDelete() {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "delete");
        EventLogger.logClick("history_tag", map, "search_condition");
    }

    /**
     * 确认删除历史记录
     */
    public void trackHistoryDeleteConfirm() {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "delete_confirm");
        EventLogger.logClick("history_tag", map, "search_condition");
    }

    /**
     * 搜索联想词曝光
     */
    public void trackSuggestionListShow() {
        // Reports that the suggestion list appeared as a whole, with a null parameter map;
        // trackSuggestionKeywords reports the individual entries.
        EventLogger.logExposure("suggestion_list", null, "search_condition");
    }

    /**
     * 搜索联想词曝光
     */
    public void trackSuggestionKeywords(List<String> suggestionList) {
        if (ListUtils.isNotEmpty(suggestionList)) {
            for (String suggestion : suggestionList) {
                // Null entries are skipped so that no event carries a null keyword; the rest are
                // reported one exposure each, in list order.
                if (suggestion == null) continue;
                Map<String, String> map = new HashMap<>();
                map.put("sub_module_name", "query");
                map.put("keyword", suggestion);
                EventLogger.logExposure("suggestion_list", map, "search_condition");
            }
        }
    }

    /**
     * 搜索联想词点击上报
     */
    public void trackSuggestionQuery(String suggestionKeyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "query");
        map.put("keyword", suggestionKeyword);
        EventLogger.logClick("suggestion_list", map, "search_condition");
    }

    /**
     * 笔记推荐曝光
     */
    public void trackNoteSuggestionShow(String noteId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "note");
        // The "keyword" parameter carries the note id here; the "note" sub-module name tells these
        // events apart from text suggestions.
        map.put("keyword", noteId);
        EventLogger.logExposure("suggestion_list", map, "search_condition");

    }

    /**
     * 笔记推荐点击上报
     */
    public void trackNoteSuggestionClick(String noteId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "note");
        map.put("keyword", noteId);
        EventLogger.logClick("suggestion_list", map, "search_condition");
    }

    /**
     * 商家推荐曝光
     */
    public void trackSellerSuggestionShow(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "seller");
        // As with notes, the seller id goes into "keyword" and "seller" marks the kind of
        // suggestion.
        map.put("keyword", sellerId);
        EventLogger.logExposure("suggestion_list", map, "search_condition");

    }

    /**
     * 商家推荐点击上报
     */
    public void trackSellerSuggestionClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "seller");
        map.put("keyword", sellerId);
        EventLogger.logClick("suggestion_list", map, "search_condition");
    }

    /**
     * 商品推荐曝光
     */
    public void trackProductSuggestionShow(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "product");
        // The product id is sent under "keyword" with the "product" sub-module; the click report
        // below uses the same map.
        map.put("keyword", productId);
        EventLogger.logExposure("suggestion_list", map, "search_condition");
    }

    /**
     * 商品推荐点击上报
     */
    public void trackProductSuggestionClick(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "product");
        map.put("keyword", productId);
        EventLogger.logClick("suggestion_list", map, "search_condition");
    }

    /**
     * 搜索结果进入
     */
    public void trackSearchPageShow() {
        Map<String, String> map = new HashMap<>();
        // Reads the keyword from shared search state at call time, so it must be set before the
        // result page reports itself.
        map.put("keyword", SearchController.currentKeyword);
        EventLogger.logPageView("", map, "qqyh_search_page");
    }

    /**
     * 相关搜索曝光
     */
    public void trackRefKeywordShow(String keyword, String refKeyword, int moduleIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("ref_keyword", refKeyword);
        // Both values come from moduleIndex: for 2 the map gets "group2" and "2".
        map.put("sub_module_name", String.format("group%s", moduleIndex));
        map.put("module_index", String.valueOf(moduleIndex));
        EventLogger.logExposure("ref_keyword_list", map, "qqyh_search_page");
    }

    /**
     * 运费筛选点击
     */
    public void trackShippingFilterShow() {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "shipping");
        EventLogger.logClick("filters", map, "qqyh_search_page");
    }

    /**
     * 国家筛选点击
     */
    public void trackCountryFilterShow() {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "country");
        EventLogger.logClick("filters", map, "qqyh_search_page");
    }

    /**
     * 相关搜索点击
     */
    public void trackRefKeywordClick(String keyword, String refKKeyword, int moduleIndex, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("ref_keyword", refKKeyword);
        // The group name comes from moduleIndex but module_index comes from index: moduleIndex 1
        // and index 4 give "group1" and "4".
        map.put("sub_module_name", String.format("group%s", moduleIndex));
        map.put("module_index", String.valueOf(index));
        EventLogger.logClick("ref_keyword_list", map, "qqyh_search_page");
    }

    /**
     * 笔记入口点击
     */
    public void trackNoteEntry() {
        // A bare click with no parameters; only the module and page tag identify it.
        EventLogger.logClick("note", null, "qqyh_search_page");
    }

    /**
     * 商品曝光上报
     */
    public void trackProductExposure(int source, String productId, String moduleIndex, String keyword, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        // The page tag picks the event's page. On the search and seller home pages, source 0 logs
        // "product_list" and source 1 logs "suggest_product_list"; any other source sends nothing.
        // On the seller result page the source is ignored and "product_list" is always used. Any
        // other page tag sends nothing, even though the map was built.
        if ("qqyh_search_page".equals(pageTag)) {
            if (source == 0) {
                EventLogger.logExposure("product_list", map, "qqyh_search_page");
            } else if (source == 1) {
                EventLogger.logExposure("suggest_product_list", map, "qqyh_search_page");
            }
        } else if ("sellerhome_search".equals(pageTag)) {
            if (source == 0) {
                EventLogger.logExposure("product_list", map, "sellerhome_search");
            } else if (source == 1) {
                EventLogger.logExposure("suggest_product_list", map, "sellerhome_search");
            }
        } else if ("search_seller_result".equals(pageTag)) {
            EventLogger.logExposure("product_list", map, "search_seller_result");
        }
    }

    /**
     * 商品点击上报
     */
    public void trackProductClick(int source, String productId, String moduleIndex, String keyword, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        // Same routing as trackProductExposure, except the event is logged as a click: for
        // example, source 1 on "sellerhome_search" logs a "suggest_product_list" click.
        if ("qqyh_search_page".equals(pageTag)) {
            if (source == 0) {
                EventLogger.logClick("product_list", map, "qqyh_search_page");
            } else if (source == 1) {
                EventLogger.logClick("suggest_product_list", map, "qqyh_search_page");
            }
        } else if ("sellerhome_search".equals(pageTag)) {
            if (source == 0) {
                EventLogger.logClick("product_list", map, "sellerhome_search");
            } else if (source == 1) {
                EventLogger.logClick("suggest_product_list", map, "sellerhome_search");
            }
        } else if ("search_seller_result".equals(pageTag)) {
            EventLogger.logClick("product_list", map, "search_seller_result");
        }
    }

    /**
     * 笔记点击上报
     */
    public void trackNoteClick(String noteId, String moduleIndex, String keyword) {
        // Note results have their own page tag and use "note_id" rather than "sproductid".
        Map<String, String> map = new HashMap<>();
        map.put("note_id", noteId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        EventLogger.logClick("note_list", map, "search_note_result");
    }

    /**
     * 笔记曝光上报
     */
    public void trackNoteExposure(String noteId, String moduleIndex, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("note_id", noteId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        EventLogger.logExposure("note_list", map, "search_note_result");
    }

    /**
     * 笔记搜索页面上报
     */
    public void trackNoteResultKeyword(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        // Unlike trackSearchPageShow, this page view has a non-empty event name and takes its
        // keyword from the caller, not from SearchController.
        EventLogger.logPageView("search_note_result", map, "search_note_result");
    }

    /**
     * 商家头部曝光
     */
    public void trackSellerHeadShow(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        map.put("sub_module_name", "head");
        // Seller block events share the "sellerinfo" module and differ only by "head", "follow" or
        // "tail" and by whether they are exposures or clicks.
        EventLogger.logExposure("sellerinfo", map, "search_seller_result");
    }

    /**
     * 商家头部关注曝光
     */
    public void trackSellerFollowShow(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        map.put("sub_module_name", "follow");
        EventLogger.logExposure("sellerinfo", map, "search_seller_result");
    }

    /**
     * 商家头部关注点击
     */
    public void trackSellerFollowClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        map.put("sub_module_name", "follow");
        EventLogger.logClick("sellerinfo", map, "search_seller_result");
    }

    /**
     * 商家尾部曝光
     */
    public void trackSellerTailShow(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        map.put("sub_module_name", "tail");
        EventLogger.logExposure("sellerinfo", map, "search_seller_result");
    }

    /**
     * 商家尾部点击
     */
    public void trackSellerTailClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sellerid", sellerId);
        map.put("sub_module_name", "tail");
        // This sends a click event with the same parameters as the tail exposure above.
        EventLogger.logClick("sellerinfo", map, "search_seller_result");
    }

    /**
     * 商家笔记列表曝光
     */
    public void trackSellerNoteShow(String sellerId) {
        Map<String, String> map = new HashMap<>();
        // The note list inside a seller result reuses the "follow" sub-module value; "note_list"
        // and the seller id are what set it apart from the follow-button events.
        map.put("sub_module_name", "follow");
        map.put("sellerid", sellerId);
        EventLogger.logExposure("note_list", map, "search_seller_result");
    }

    /**
     * 商家笔记列表点击
     */
    public void trackSellerNoteClick(String sellerId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "follow");
        map.put("sellerid", sellerId);
        EventLogger.logClick("note_list", map, "search_seller_result");
    }

    /**
     * 商家模块商品点击
     */
    public void trackSellerProductClick(String productId, String moduleIndex, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        // Uses the same parameters as the "search_seller_result" branch of trackProductClick, but
        // takes no source argument.
        EventLogger.logClick("product_list", map, "search_seller_result");
    }

    /**
     * 商家模块商品曝光
     */
    public void trackSellerProductShow(String productId, String moduleIndex, String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        map.put("module_index", moduleIndex);
        map.put("keyword", keyword);
        EventLogger.logExposure("product_list", map, "search_seller_result");
    }

    /**
     * 按照运费筛选
     */
    public void trackShippingFilterSelect(String shippingId, String pageTag) {
        // The filter and sort reports below take their page tag from the caller, so the same
        // filter event can be reported under different search pages.
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "shipping");
        map.put("shippingid", shippingId);
        // The current search keyword is attached to every filter event so that a filter choice can
        // be tied to the query it narrowed.
        map.put("keyword", SearchController.currentKeyword);
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 按照国家筛选
     */
    public void trackCountryFilterSelect(String countryId, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_module_name", "country");
        map.put("countryid", countryId);
        map.put("keyword", SearchController.currentKeyword);
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 默认排序点击
     */
    public void trackDefaultSequence(String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        // Sorting gets its own "default_sequence" module instead of "filters", so it carries no
        // sub-module name.
        EventLogger.logClick("default_sequence", map, pageTag);
    }

    /**
     * 按照促销筛选
     */
    public void trackDiscountFilter(String discountId, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("discount_id", discountId);
        map.put("sub_module_name", "discount");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 按照品牌筛选
     */
    public void trackBrandFilter(String BrandId, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("brandid", BrandId);
        map.put("sub_module_name", "brand");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 按照分类筛选
     */
    public void trackCategoryFilter(String CategoryId, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("categoryid", CategoryId);
        map.put("sub_module_name", "category");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 按照价格区间筛选
     */
    public void trackPriceRangeInput(String pricesRange, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        // The range is passed through as a single string, exactly as given; the "input_pricerange"
        // value separates typed ranges from preset ones picked in trackPriceRangeSelect.
        map.put("pricerange", pricesRange);
        map.put("sub_module_name", "input_pricerange");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 选择价格区间
     */
    public void trackPriceRangeSelect(String pricesRange, String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("pricerange", pricesRange);
        map.put("sub_module_name", "pricerange");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 重置
     */
    public void trackFilterReset(String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        // Reset, confirm, cancel and clear send only the keyword and their sub-module value, with
        // no selection data.
        map.put("sub_module_name", "reset");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 确认
     */
    public void trackFilterConfirm(String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("sub_module_name", "confirm");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 取消
     */
    public void trackFilterCancel(String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        map.put("sub_module_name", "cancle");
        EventLogger.logClick("filters", map, pageTag);
    }

    /**
     * 清除筛选
     */
    public void trackFilterClear(String pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", SearchController.currentKeyword);
        // Same event shape as reset; only the "clear" value distinguishes the two actions.
        map.put("sub_module_name", "clear");
        EventLogger.logClick("filters", map, pageTag);
    }
}
