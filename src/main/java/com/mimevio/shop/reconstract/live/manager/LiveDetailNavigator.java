/*
 * Starts LiveDetailActivity either from search results, carrying the filter panel's options, or
 * directly for a live or its replay. The two-argument direct methods both go through
 * startLiveReplay with is_replay false, so they share its new-task flag.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;

import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.ui.LiveDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 不同直播详情或回放界面的导航器
 */
public class LiveDetailNavigator {

    /**
     * 从搜索结果中进入直播详情
     *
     * @param context
     * @param liveId
     * @param filterInfo 搜索面板上的选项信息
     */
    public static void startLiveDetail(Context context, String liveId,
                                       List<ProdFilterEntity.FilterDetail> filterInfo) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("cur_live_id", liveId);
        // Filter options are attached only when there is at least one; the product variant below
        // attaches them even when the list is null or empty.
        if (filterInfo != null && filterInfo.size() > 0) {
            // The cast lets the list travel as a Serializable extra, and it succeeds only for list
            // types that implement Serializable, such as ArrayList.
            intent.putExtra("live_filter_info", (Serializable) filterInfo);
        }
        context.startActivity(intent);
    }

    /**
     * 从搜索结果中进入直播详情界面，并定位到指定商品
     *
     * @param context
     * @param liveId
     * @param prodId
     * @param filterInfo 搜索面板上的选项信息
     */
    public static void startLiveDetailForProduct(Context context, String liveId, String prodId,
                                                 List<ProdFilterEntity.FilterDetail> filterInfo) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("cur_live_id", liveId);
        intent.putExtra("target_product_id", prodId);
        intent.putExtra("live_filter_info", (Serializable) filterInfo);
        context.startActivity(intent);
    }

    /**
     * 直接进入直播详情
     *
     * @param context
     * @param liveId
     */
    public static void startLiveDetail(Context context, String liveId) {
        startLiveReplay(context, liveId, null, false);
    }

    /**
     * 直接进入指定商品所属的直播详情界面
     *
     * @param context
     * @param liveId
     * @param prodId
     */
    public static void startLiveDetailForProduct(Context context, String liveId, String prodId) {
        startLiveReplay(context, liveId, prodId, false);
    }

    /**
     * 直接进入直播回放
     *
     * @param context
     * @param liveId
     * @param show_live_pic
     */
    public static void startLiveReplay(Context context, String liveId, String prodId, boolean show_live_pic) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity; the
        // search-result variants above do not set it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cur_live_id", liveId);
        // prodId may be null, which is how startLiveDetail opens a live without a target product.
        intent.putExtra("target_product_id", prodId);
        // show_live_pic is stored under is_replay; the direct-entry methods pass false.
        intent.putExtra("is_replay", show_live_pic);
        context.startActivity(intent);
    }


}
