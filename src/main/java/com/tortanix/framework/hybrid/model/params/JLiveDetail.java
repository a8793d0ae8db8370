/*
 * Pairs an activity record with the record of its seller. Both nested types hold only public
 * String fields. Times, content and status text are therefore kept as raw text, so any parsing of
 * them happens wherever they are read.
 */
package com.tortanix.framework.hybrid.model.params;

public class JLiveDetail {

    public ActivityEntity activity;
    public SellerEntity seller;

    /**
     * Every field here is a String, StartTime and EndTime included.
     */
    public static class ActivityEntity {
        /**
         * ActivityId
         */
        public String ActivityId;
        /**
         * ActivityName
         */
        public String ActivityName;
        /**
         * StartTime
         */
        public String StartTime;
        /**
         * EndTime
         */
        public String EndTime;
        /**
         * ActivityContent
         */
        public String ActivityContent;
        /**
         * ActivityAddress
         */
        public String ShopAddress;

        /**
         * ActivityStatusText
         */
        public String ActivityStatusText;

    }

    /**
     * Matches JProductDetail.SellerEntity but adds the Flag field.
     */
    public static class SellerEntity {
        /**
         * SellerId
         */
        public String SellerId;
        /**
         * Seller
         */
        public String Seller;
        /**
         * 卖家标识，Flag是1:微微家调用	Flag不是1：卖家调用
         */
        public String Flag;

        /**
         * 卖家Logo
         */
        public String Logo;
    }
}
