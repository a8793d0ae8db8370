package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.utils.StringUtils;

import java.io.Serializable;

/**
 * 卖家评分数据
 */

public class SellerDSREntity implements Serializable {

    public static class DSREntity implements Serializable {

        /**
         * Kept private so it is only read through getDesc, which trims it.
         */
        private String desc;
        public String point;
        public int type; // 1：4.5 2：3+ 3-

        public String getDesc() {
            // A blank desc yields "", never null.
            return StringUtils.isBlank((Object) desc) ? "" : replace(desc);
        }

        /**
         * Returns the text between the first "(" and the first ")", with the last character before
         * ")" dropped. For example, "高(4.8%)" gives "4.8" and "高()" gives "". A desc with no ")"
         * after its "(" (or with neither) is returned as it is.
         */
        private String replace(String desc) {
            int start = desc.indexOf("(") + 1;
            int end = desc.indexOf(")");
            return end < start ? desc : desc.substring(start, Math.max(start, end - 1));
        }

    }

    public DSREntity servicePoint; // 服务评分
    public DSREntity deliveryPoint; // 物流评分
    public DSREntity DSRPoint; // DSR
    public DSREntity ratingPoint; // 综合评分

}
