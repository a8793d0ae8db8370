package com.mimevio.shop.ui.msg.model;

import com.mimevio.shop.reconstract.web.model.WebPageType;

/**
 * 消息来源
 */
public enum MsgSource {

    OTHER("未知", 0), HOME("首页", 1), LIVE("直播", 2), SALE("特卖", 3), COMMUNITY("社区", 4)
    , MINE("我", 5), ORDER_CENTER("订单中心", 6), ORDER("订单", 7), REFUND("退款", 8)
    , DELIVERY("物流", 9), SETTING("设置", 10), BARGAIN_MINE("我的砍价团", 11)
    , BARGAIN_LIST("砍价团列表页", 12), BARGAIN_DETAIL("砍价团详情页", 13), THEME_SELECT("主题精选", 14)
    , LIVE_PAGE("直播页", 15), PRODUCT_DETAIL("直播详情", 16);

    private String source;
    private int type;

    private MsgSource(String source, int type) {
        this.source = source;
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Unknown type codes map to OTHER rather than null.
     */
    public static MsgSource getSource(int source) {
        for (MsgSource value :
                MsgSource.values()) {
            if (source == value.getType()) {
                return value;
            }
        }
        return OTHER;
    }

    /**
     * A null page type, or one with no case here, gives OTHER.
     */
    public static MsgSource getByPageType(WebPageType pageType) {
        if (pageType == null) return OTHER;
        switch (pageType) {
            case tuanList:
                return BARGAIN_LIST;
            case tuanDetail:
                return BARGAIN_DETAIL;
            case myTuan:
                return BARGAIN_MINE;
            case select:
                return THEME_SELECT;
            case delivery:
                return DELIVERY;
            case refund:
                return REFUND;
            default:
                return OTHER;
        }
    }
}
