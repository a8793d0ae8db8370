/*
 * Static helpers that open the search screens by building explicit intents for SearchActivity,
 * BrandDetailActivity or CouponSearchActivity with string extra keys. They also save and read
 * search history and hot words in preferences. Each list is stored as one string under
 * historyPrefName, keyed by historyKey or hotwordsKey, written newest first and capped at
 * maxHistorySize entries. Item clicks are reported to SearchTracker according to the item's type.
 * Two lookups give the keyword for a brand and the command entry that matches a keyword.
 */
package com.mimevio.shop.reconstract.common.search.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchCMDResult;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.common.search.ui.CouponSearchActivity;
import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一搜索跳转控制
 */
public class SearchLauncher {

    /**
     * Caps both saving and loading of history.
     */
    public static int maxHistorySize = 20;

    public static String historyPrefName = "history_str";
    public static String  historyKey= "history";
    public static String  hotwordsKey= "hotwords";


    /**
     * 跳转 直播购搜索
     * */
    public static void openLiveSearch(Context context){
        Intent intent = new Intent();
        // Each entry point passes its own page-type value; openBlankSearch passes an empty one.
        intent.putExtra("extra_to_search_page_type", "qqyh_search_page_live_2");
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转普通搜索页,不带搜索关键字
     */
    public static void openBlankSearch(Context context) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", "");
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到 首页搜索
     * */
    public static void openHomeSearch(Context context) {
        Intent intent = new Intent();
        intent.putExtra("extra_to_search_page_type", "qqyh_search_page_home");
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);

    }

    /**
     * Passes only the keyword, with no page-type extra.
     */
    public static void openSearchWithKeyword(Context context,String keyword){
        Intent intent = new Intent();
        intent.putExtra("search_target_keywords", keyword);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转 普通搜索,并且带筛选条件
     * */
    public static void openSearchWithFilters(Context context,String keyword,ArrayList<ProdFilterEntity.FilterDetail> filterDetails){
        Intent intent = new Intent();
        intent.putExtra("search_target_keywords", keyword);
        Bundle bundle = new Bundle();
        // The filters travel as a Serializable in a Bundle under the same key that
        // openSearchWithKeywordList uses.
        bundle.putSerializable("extra_to_search_filter_list", filterDetails);
        intent.putExtras(bundle);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }





    /**
     * 根据id  跳转品牌页
     * */
    public static void openBrandDetailById(Context context,String brandId,String brandName,String keyword,int assortmentType){
        // Builds a BrandSimpleEntity from the separate values and delegates to openBrandDetail.
        BrandSimpleEntity brand = new BrandSimpleEntity();
        brand.id = brandId;
        brand.name = brandName;
        brand.assortmentType = assortmentType;
        brand.searchKeyword = keyword;
        openBrandDetail(context,brand);
    }


    /**
     * 跳转品牌页,根据实体定位品牌页
     * */
    public static void openBrandDetail(Context context,BrandSimpleEntity brand)
    {
        Intent intent = new Intent();
        // The entity is passed whole as an extra, so BrandSimpleEntity has to be Serializable or
        // Parcelable for this overload to compile.
        intent.putExtra("brand_entity",brand);
        intent.setClass(context, BrandDetailActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转 优惠券搜索,根据优惠券id
     * */
    public static void openCouponSearch(Context context,String couponId){
        Intent intent = new Intent();
        intent.putExtra("coupon_id", couponId);
        intent.setClass(context, CouponSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 根据关键字进行搜索,跳转带初始搜索
     */
    public static void openBrandSearch(Context context, String keyword, String brandName, boolean isAssortment) {
        // Delegates with needShowDefaultKeyword true, so the default keyword is shown.
        openBrandSearchWithFlag(context, keyword, brandName, isAssortment, true);
    }


    /**
     * 根据关键字进行搜索,跳转带初始搜索
     */
    public static void openBrandSearchWithFlag(Context context, String keyword, String brandName, boolean isAssortment, boolean needShowDefaultKeyword) {
        Intent intent = new Intent();
        // 3 for an assortment and 2 otherwise; extra_form_brand marks the brand origin.
        intent.putExtra("search_target_type",
                isAssortment ? 3 : 2);
        intent.putExtra("search_target_keywords", keyword);
        intent.putExtra("search_target_name", brandName);
        intent.putExtra("search_target_name", brandName);
        intent.putExtra("extra_search_target_need_show_keyword_or_not", needShowDefaultKeyword);

        intent.putExtra("extra_form_brand",true);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * 带着 带筛选的查询启动页
     * */
    public static void openSearchWithKeywordList(Context context,int searchType,List<String> keywords,List<ProdFilterEntity.FilterDetail> filters){
        // Null or empty keywords launch nothing.
        if(keywords==null || keywords.size()==0){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search_target_type", searchType);

        String keyword = "";
        // Joins with single spaces and no trailing space: ["a", "b", "c"] gives "a b c".
        for (int i = 0; i < keywords.size(); i++) {
            if (i != keywords.size() - 1) {
                keyword = keyword + keywords.get(i) +" ";
            } else {
                keyword = keyword + keywords.get(i) ;
            }
        }
        intent.putExtra("search_target_keywords", keyword);

        if (filters != null && filters.size() > 0) {
            // Added only when non-empty; the cast needs the list implementation to be
            // Serializable, as ArrayList is.
            intent.putExtra("extra_to_search_filter_list", (Serializable) filters);
        }
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);

    }

    /**
     * 跳转商家搜索 sellerId
     */
    public static void openSellerSearch(Context context, String sellerId, String sellerNickName) {
        // A blank id or name is replaced by an empty string; the search type is fixed at 8.
        String sId = "";
        String sName = "";
        if (StringUtils.isBlank(sellerId)) {
            sId = "";
        } else {
            sId = sellerId;
        }
        if (StringUtils.isBlank(sellerNickName)) {
            sName = "";
        } else {
            sName = sellerNickName;
        }
        Intent intent = new Intent();
        intent.putExtra("search_target_type", 8);
        intent.putExtra("extra_search_sellerid", sId);
        intent.putExtra("extra_search_sellername", sName);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);

    }


    /**
     * 保存搜索历史
     */
    public static void saveSearchHistory(ArrayList<String> historyList, String sep, boolean isSearhHistory) {

        StringBuilder sb = new StringBuilder("");

        // An empty list writes an empty string under the chosen key, which is how both clear
        // methods work.
        if (historyList.size() == 0) {

            PreferenceUtil.putString(historyPrefName, isSearhHistory ? historyKey : hotwordsKey, "");

        } else {
            // Walks from the end, so the newest entries come first, and stops after maxHistorySize
            // entries. With 25 entries and max 20, i runs from 24 down to 5. ["a", "b", "c"] with
            // sep "," gives "c,b,a,".
            for (int i = historyList.size() - 1; i >= historyList.size() - maxHistorySize && i >= 0; i--) {
                String history = historyList.get(i);
                sb.append(history).append(sep);
            }

            PreferenceUtil.putString(historyPrefName, isSearhHistory ? historyKey : hotwordsKey, sb.toString());

        }

    }

    /**
     * 读取 搜索历史
     */
    public static ArrayList<String> loadSearchHistory(boolean isSearhHistory) {
        ArrayList<String> historyList = new ArrayList<String>();
        String histStr = PreferenceUtil.getString2(historyPrefName, isSearhHistory ? historyKey : hotwordsKey, "");
        if (!TextUtils.isEmpty(histStr)) {
            // Splits on "," whatever separator was used when saving; Java's split drops trailing
            // empty pieces, so "c,b,a," gives ["c", "b", "a"].
            String[] histArry = histStr.split(",");
            if (histArry.length > 0) {
                // Reading from the end reverses the stored order again, so "c,b,a," loads as ["a",
                // "b", "c"]. Only the last maxHistorySize pieces are read, and empty ones from
                // doubled commas are skipped.
                for (int i = histArry.length - 1; i >= 0 && i >= histArry.length - maxHistorySize; i--) {
                    if (!histArry[i].equals("")) {
                        historyList.add(histArry[i]);
                    }
                }
            }
        }
        return historyList;
    }

    public static void clearSearchHistory() {
        saveSearchHistory(new ArrayList<String>(), "", true);
    }

    public static void clearHotwords() {
        saveSearchHistory(new ArrayList<String>(), "", false);
    }


    /**
     * 上报搜索点击事件
     * */
    public static void logSearchClick(Object item)
    {
        // Dispatches on the item's runtime type; null and any other type are ignored.
        if(item!=null)
        {
            if(item instanceof SearchProductBasicEntity.SearchProductEntity)
            {
                SearchProductBasicEntity.SearchProductEntity productEntity = (SearchProductBasicEntity.SearchProductEntity) item;
                // The integer position is reported as a string.
                SearchTracker.getInstance().trackProductExposure(0, productEntity.id, productEntity.position + "", productEntity.curSearchKeyword, productEntity.curNPageType);
            }else if(item instanceof SearchAmongstKeywordEntity)
            {
                SearchAmongstKeywordEntity refkeywordModel = (SearchAmongstKeywordEntity) item;
             SearchTracker.getInstance().trackRefKeywordShow(refkeywordModel.curKeyword,refkeywordModel.ref_keywords,refkeywordModel.index);
            }else if(item instanceof GlobalDiaryEntity)
            {
                GlobalDiaryEntity diaryEntity = (GlobalDiaryEntity) item;
                SearchTracker.getInstance().trackNoteExposure(diaryEntity.id,diaryEntity.position+"",diaryEntity.curKeyword);

            }

        }

    }


    public static String getBrandSearchKeyword(BrandSimpleEntity brandEntity) {
        // assortmentType 4 uses the brand name as the keyword; any other type uses the brand id.
        if(brandEntity!=null && brandEntity.assortmentType==4){
            return brandEntity.name;
        }else{
            return brandEntity.id;
        }

    }


    /**
     * 从词表中找出 特定关键字搜索信息
     * */
    public static SearchCMDResult.SearchCMD findSearchCmd(String keyword, List<SearchCMDResult.SearchCMD> searchCmdList) {
        // A null or empty list gives null; otherwise the first entry whose word equals the keyword
        // exactly is returned, or null if none does.
        if(searchCmdList==null || searchCmdList.size()==0 ){
            return null;
        }
        for (SearchCMDResult.SearchCMD searchCMD : searchCmdList) {
            if (searchCMD.word.equals(keyword)) {
                return searchCMD;
            }
        }
        return null;
    }
}
