/*
 * Static helpers that each open one fixed web address in WebPageLoader with a fixed page title,
 * keeping no state between calls.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.web.manager.WebPageLoader;

/**
 * @desc 首页运营组件的按钮点击跳转管理者
 */
public class HomeOperationJumper {
    private final static String BUYERS_AGGREGATION = "http://live.mall.example/forBuyerApp/seller/sellerAll";
    private final static String YANG_HUO_TUAN = "http://jyh.mall.example/yht";
    private final static String TE_MAI = "http://jyh.mall.example/index_new";

    /**
     * The given context is passed straight through to WebPageLoader.
     */
    public static void goToBuyersAggregation(Context mContext) {

        WebPageLoader.getInstance().openWebPage(mContext, BUYERS_AGGREGATION, "买手");

    }

    public static void goToYangHuoTuan(Context mContext) {

        WebPageLoader.getInstance().openWebPage(mContext, YANG_HUO_TUAN, "洋货团");

    }

    public static void goTeMai(Context mContext) {
        WebPageLoader.getInstance().openWebPage(mContext, TE_MAI, "特卖");


    }
}
