/*
 * Maps web page kinds to a string name and an integer code, and looks a kind up by its code.
 */
package com.mimevio.shop.reconstract.web.model;

import android.text.TextUtils;

/**
 * 活动列表页、查看物流、买手身份、卖手身份、拼团大厅、拼团详情、我的拼团、申请退款页面
 *
 */
public enum WebPageType {


    /**
     * Fallback for codes with no match in getByCode; its empty name makes getName return an empty
     * string.
     */
    unKnown("", 0),
    topic("topic", 1),
    noteDetail("noteDetail", 2),
    delivery("delivery", 3),
    sellerHome("sellerHome", 4),
    buyerHome("buyerHome", 5),
    tuanList("tuanList", 6),
    tuanDetail("tuanDetail", 7),
    myTuan("myTuan", 8),
    refund("refund", 9),
    select("select", 10),
    activityNote("activityNote", 11),
    noteTopic("noteTopic", 12),
    noteSecHome("noteSecHome", 13),
    ;

    private String name;
    private int code;

    WebPageType(String name, int code) {
        this.name = name;
        this.code = code;
    }


    /**
     * Linear scan over all constants; for example code 7 returns tuanDetail and code 99 returns
     * unKnown.
     */
    public static WebPageType getByCode(int cod) {
        for (WebPageType pageType : WebPageType.values()) {
            if (pageType.getCode() == cod) return pageType;
        }

        return unKnown;
    }

    /**
     * Lower-cases the stored name, so noteDetail gives "notedetail".
     */
    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name.toLowerCase();
    }

    public int getCode() {
        return this.code;
    }
}
