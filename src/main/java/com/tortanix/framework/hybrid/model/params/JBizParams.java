/*
 * Groups nested holders with public fields: a product with a double price and several integer type
 * codes, single-id holders for a coupon, a topic and a followed user, and a search made of an
 * integer type and a list of key strings.
 */
package com.tortanix.framework.hybrid.model.params;

import java.util.List;

public class JBizParams {

    public static class JProduct {
        public String id;
        public String description;
        public double price;
        public String pic;
        public int priceType;
        public int deliveryType;
        public int productType;
        public int tariffType;
        public int remainStock;
        public int refundType;
    }

    public static class JCoupon{
        public String couponId;
    }

    public static class JTopic {
        public String topicId;
    }

    public static class JFollow{
        public String userId;
    }

    public static class JSearch {
        public int type;
        public List<String> keys;
    }


}
