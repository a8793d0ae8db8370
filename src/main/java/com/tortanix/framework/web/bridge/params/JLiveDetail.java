/*
 * Pairs a live activity's details with seller information; both nested holders use capitalized
 * field names and keep every value as a String.
 */
package com.tortanix.framework.web.bridge.params;

public class JLiveDetail {

    public ActivityEntity activity;
    public SellerEntity seller;

    public static class ActivityEntity {
        public String ActivityName;
        public String ActivityId;
        public String ActivityContent;
        public String ActivityStatusText;
        /**
         * StartTime and EndTime are plain strings, and no parsing or format check is applied here.
         */
        public String StartTime;
        public String EndTime;
        public String ShopAddress;
    }

    public static class SellerEntity {
        public String Logo;
        public String Seller;
        public String Flag;
        public String SellerId;
    }
}
