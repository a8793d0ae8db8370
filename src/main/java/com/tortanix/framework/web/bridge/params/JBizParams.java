/*
 * Groups nested plain-field holders for the parameters of commerce bridge calls. These cover
 * products, promotions, topics, follows, search filters, order line items, payments, attachments,
 * gift packages, coupons, order-centre tabs and clipboard text. Most of the comments above the
 * classes show the matching JSON shape. The types carry no logic, so any reading or checking of
 * values is left to the code that fills them.
 */
package com.tortanix.framework.web.bridge.params;

import java.io.Serializable;
import java.util.List;

public class JBizParams {

    public static class JProduct {
        public String id;
        public double price;
        public String pic;
        public String description;
        public int deliveryType;
        public int refundType;
        public int remainStock;
        public int priceType;
        public int tariffType;
        public int productType;
    }

    public static class JPromotionProduct {
        public String sellerId;
        public String promotionId;
    }


    //参数信息
//    {
//        "topicId":0，        话题ID
//    }
    public static class JTopic {
        public String topicId;
    }

    public static class JFollow {
        public String userId;
    }

    public static class JTopicList {
        public String topicId;
        public String productId;
        public String title;
        public int type;
    }

    //参数信息
//    {
//        "keys":["",""],        关键字
//    }
    public static class JSearch {
        public List<String> keys;
        public List<JSearchFilter> filter;//可能为空
        public int type;//跳转后显示类型
    }

    public static class JSearchFilter {
        /**
         * 类型编号
         */
        public int id;

        /**
         * 类型显示名
         */
        public String name;

        /**
         * Sub-options of this filter; FilterDetail keeps its id as a String, while the enclosing
         * filter uses an int id.
         */
        public List<FilterDetail> list;


        /**
         *  跳转后显示类型 商品，专场
         */

        public int type;

        public static class FilterDetail {
            /**
             * 类型编号
             */
            public String id;

            /**
             * 类型显示名
             */
            public String name;

            /**
             *  跳转后显示类型 商品
             */

            public int type;

        }
    }

    //参数信息
//    {
//        "count":0，        数量
//        "skuId":1，        SkuId
//        "price":1.172       金额
//    }
    public static class Product {
        public String skuId;
        public double price;
        public int count;

        //1期货、2现货
        public int type;

        //1代表有货、2代表排期货
        public int stockNum;

        //0：保税  1：直邮
        public int discount;
    }

    //参数信息
//    {
//        "bizId":1，        买手的bizId
//        "bizSubType":1，   买手对应的sub类型
//        "payType" ： 1,
//        "payMode" ： 1,
//        "params":"",        买手的参数，
//        "products" : []     product列表
//    }
    public static class Products {
        public String bizId;
        public int bizSubType;
        public int payType;
        public int payMode;
        public String params;
        /**
         * Each entry is the top-level Product class above, the sku-level line item with skuId,
         * price and count.
         */
        public List<Product> products;
    }

    /**
     * Unlike its siblings JPay is not static, so an instance can only be created through an
     * enclosing JBizParams object.
     */
    public class JPay {
        public String orderId;
        public int payMode;
        public List<String> subOrderId;
    }

    //参数信息
//    { type:  1->添加到购物车, 2->提交订单}
    public static class JAttach {
        public int type;
        public String data;
    }

    public static class JPackage implements Serializable {

        public int id; //-2黑号礼包，-1优惠券，0首购礼包，1为春节礼包,2 测试礼包

        //1商品、2仓库商品、3优惠券、4活动码
        public int type;

        /**
         * Inside JPackage the name Product resolves to the nested JPackage.Product, which carries
         * only an id and a count, not the top-level Product with sku and price.
         */
        public List<Product> products;

        public static class Product implements Serializable {
            public String id;
            public int count;
        }
    }

    public static class JCoupon {
        public String couponId;
    }

    public static class JOrderCenter {

        public int index;
    }


    public static class JClipboard {
        public String data;
    }
}
