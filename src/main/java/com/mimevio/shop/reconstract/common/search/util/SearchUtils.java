/*
 * Launches the search-related screens and keeps two word lists in preferences. Each open method
 * builds an explicit Intent for SearchActivity, BrandDetailActivity or CouponSearchActivity, puts
 * the extras that screen reads, and starts it from the given Context. sync and
 * getSearchWordsFromSP work as a pair on one preference node. sync writes a list as one delimited
 * string under either the history key or the hot-words key, and getSearchWordsFromSP splits it
 * back into a list. Both cap the count at MAXHISTORYNUM, and the two clear methods reuse sync with
 * an empty list.
 */
package com.mimevio.shop.reconstract.common.search.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.common.search.ui.CouponSearchActivity;
import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面跳转工具类
 *
 */
public class SearchUtils {

    /**
     * Values for the extra_to_search_page_type extra; each openSearchActivityFrom method passes
     * exactly one of these to mark which entry point opened SearchActivity.
     */
    public static final String QQYH_SEARCH_PAGE_HOME = "qqyh_search_page_home";
    public static final String QQYH_SEARCH_PAGE_CATEGORY = "qqyh_search_page_category";
    public static final String QQYH_SEARCH_PAGE_LIVE = "qqyh_search_page_live";
    public static final String QQYH_SEARCH_PAGE_JYH = "qqyh_search_page_jyh";

    public static final String QQYH_SEARCH_PAGE_LIVE_2 = "qqyh_search_page_live_2";

    /**
     * Cap on how many words sync stores and getSearchWordsFromSP returns. It is a mutable static
     * read on every call, so changing it affects both the next write and the next read.
     */
    public static int MAXHISTORYNUM = 20;
    /**
     * Preference node shared by both word lists; the isHistory flag picks the history key or the
     * hot-words key below.
     */
    public static String SP_NODENAME_SEARCH_WORDS = "history_str";
    public static String SP_SPKEY_SEARCH_HISTORY_WORDS = "history";
    public static String SP_SPKEY_SEARCH_HOT_SEARCH_WORDS = "hotwords";


    /**
     * 从直播页打开搜索
     */
    public static void openSearchActivityFromLive(Context pContext) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", QQYH_SEARCH_PAGE_LIVE_2);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }

    /**
     * 旧首页搜索
     */
    public static void openSearchActivityFromOldHomeSearh(Context pContext) {
        Intent intent = new Intent();
        // Passes QQYH_SEARCH_PAGE_LIVE, while openSearchActivityFromLive passes
        // QQYH_SEARCH_PAGE_LIVE_2, so the two entries send different values.
        intent.putExtra("extra_to_search_page_type", QQYH_SEARCH_PAGE_LIVE);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }


    /**
     * JYH 页搜索
     */
    public static void openSearchActivityFromJYH(Context pContext) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", QQYH_SEARCH_PAGE_JYH);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }
    /**
     * 首页跳转
     *
     * @param pContext
     */
    public static void openSearchActivityFromMainFragment(Context pContext) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", QQYH_SEARCH_PAGE_HOME);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }


    /**
     * 从商品分类界面跳转的搜索
     *
     * @param pContext
     */
    public static void openSearchActivityFromCategory(Context pContext) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", QQYH_SEARCH_PAGE_CATEGORY);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }


    /**
     * 品牌详情页面
     *
     * @param pContext
     * @param pBrandID
     */
    public static void openBrandDetailActivity(Context pContext, String pBrandID, String pBrandName, String pBrandKeyWord, int pBrandType) {

        // Wraps the loose arguments into a BrandSimpleEntity and delegates, so both overloads
        // launch BrandDetailActivity with the same single brand_entity extra.
        BrandSimpleEntity brandEntity = new BrandSimpleEntity();
        brandEntity.id = pBrandID;
        brandEntity.name = pBrandName;
        brandEntity.assortmentType = pBrandType;
        brandEntity.searchKeyword = pBrandKeyWord;
        openBrandDetailActivity(pContext, brandEntity);
    }


    public static void openBrandDetailActivity(Context pContext, BrandSimpleEntity brandSimpleEntity) {

        Intent intent = new Intent();
        // The whole entity goes into one extra, so BrandSimpleEntity has to match a putExtra
        // overload (Parcelable or Serializable) for this to compile.
        intent.putExtra("brand_entity", brandSimpleEntity);
        intent.setClass(pContext, BrandDetailActivity.class);
        pContext.startActivity(intent);

    }


    /**
     * 优惠券商品搜索页面
     *
     * @param pContext
     * @param pCouponId
     */
    public static void openCouponProducts(Context pContext, String pCouponId) {

        Intent intent = new Intent();
        intent.putExtra("coupon_id", pCouponId);
        intent.setClass(pContext, CouponSearchActivity.class);
        pContext.startActivity(intent);
    }


    /**
     * 打开分类搜索入口
     */
    public static void openSearchResultByNote(Context pContext, String pKeyword, boolean isForCategory) {
        // Defaults isNeedShowKeyword to true.
        openSearchResultByNote(pContext, pKeyword, isForCategory, true);
    }

    /**
     * 打开分类搜索入口
     */
    public static void openSearchResultByNote(Context pContext, String pKeyword, boolean isForCategory, boolean isNeedShowKeyword) {

        Intent intent = new Intent();
        // isForCategory selects 4, otherwise 2; openSearchResult instead passes its caller's own
        // value under the same search_target_type key.
        intent.putExtra("search_target_type", isForCategory ? 4 : 2);
        intent.putExtra("search_target_keywords", pKeyword);
        intent.putExtra("extra_search_target_need_show_keyword_or_not", isNeedShowKeyword);
        intent.setClass(pContext, SearchActivity.class);
        pContext.startActivity(intent);
    }

    /**
     * 打开搜索入口（参数化版本，关键词以空格连接）
     */
    public static void openSearchResult(Context pContext, int pTarget, List<String> keywords) {
        // A null or empty keyword list returns without starting any screen.
        if (keywords == null || keywords.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search_target_type", pTarget);


        // Joins the keywords with single spaces and no trailing space: for [shoe, red] the first
        // pass appends "shoe " and the last pass appends "red", giving "shoe red".
        String strKeyWords = "";
        for (int i = 0; i < keywords.size(); i++) {
            if (i != (keywords.size() - 1)) {
                strKeyWords += keywords.get(i) + " ";
            } else {
                strKeyWords += keywords.get(i);
            }
        }
        intent.putExtra("search_target_keywords", strKeyWords);
        intent.setClass(pContext, SearchActivity.class);

        pContext.startActivity(intent);
    }



    /**
     * Stores the list as one string, walking from the last element back to the first and appending
     * splitSymbol after each word. The stored order is therefore reversed and ends with a
     * separator. An empty list writes an empty string, which is how the clear methods erase a key.
     */
    public static void sync(ArrayList<String> s, String splitSymbol, boolean isHistory) {
        String targetString = "";
        StringBuilder sb = new StringBuilder(targetString);
        if (s.size() == 0) {
            PreferenceUtil.putString(SP_NODENAME_SEARCH_WORDS, isHistory ? SP_SPKEY_SEARCH_HISTORY_WORDS : SP_SPKEY_SEARCH_HOT_SEARCH_WORDS, "");
        } else {
            // 倒序保存，最多 MAXHISTORYNUM 条
            for (int i = s.size() - 1; i >= s.size() - MAXHISTORYNUM && i >= 0; i--) {

                // Only the newest MAXHISTORYNUM entries are kept. With 25 words and a cap of 20, i
                // runs from 24 down to 5, so indices 0 to 4 are dropped.
                sb.append(s.get(i) + splitSymbol);
            }
            PreferenceUtil.putString(SP_NODENAME_SEARCH_WORDS, isHistory ? SP_SPKEY_SEARCH_HISTORY_WORDS : SP_SPKEY_SEARCH_HOT_SEARCH_WORDS, sb.toString());
        }
    }

    /**
     * 获取历史记录或热门搜索词
     */

    public static ArrayList<String> getSearchWordsFromSP(boolean isHistory) {
        ArrayList<String> keyWords = new ArrayList<String>();
        // Reads with an empty default, so a missing key yields an empty list.
        String savedWords = PreferenceUtil.getString2(SP_NODENAME_SEARCH_WORDS, isHistory ? SP_SPKEY_SEARCH_HISTORY_WORDS : SP_SPKEY_SEARCH_HOT_SEARCH_WORDS, "");
        if (!TextUtils.isEmpty(savedWords)) {
            // The split is fixed on a comma, so it matches data written by sync with "," as
            // splitSymbol, as the clear methods use. Java's split drops the trailing empty piece
            // left by sync's final separator.
            String[] temp = savedWords.split(",");
            if (temp.length > 0) {
                // Reading backwards undoes sync's reversal: a stored "c,b,a," splits to [c, b, a]
                // and comes back as [a, b, c], the original order. The count is capped again at
                // MAXHISTORYNUM.
                for (int i = temp.length - 1; i >= 0 && i >= temp.length - MAXHISTORYNUM; i--) {
                    // Skips empty pieces, such as the one between two adjacent commas.
                    if (!temp[i].equals("")) {
                        keyWords.add(temp[i]);
                    }
                }
            }
        }
        return keyWords;
    }

    /**
     * 清除历史纪录
     */
    public static void clearHistoryWords() {
        // An empty list makes sync write an empty string under the history key.
        sync(new ArrayList<String>(), ",", true);
    }


    /**
     * 清除热门搜索词
     */
    public static void clearHotWords() {
        // Same as clearHistoryWords, but for the hot-words key.
        sync(new ArrayList<String>(), ",", false);
    }
}
