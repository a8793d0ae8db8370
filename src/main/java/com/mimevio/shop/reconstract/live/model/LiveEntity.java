/*
 * Groups one activity's live info, preview products, tag filter groups and seller info into a
 * serializable record. Static nested types describe the live info, the activity and each preview
 * product.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 活动场model
 */
public class LiveEntity implements Serializable{
    /** live */
    public LiveInfoEntity live;
    /** products */
    public List<PreviewProdInLive> products;
    /** tags */
    public List<ProdFilterEntity.FilterDetail> tags;
    /** sellerInfo */
    public GlobalProductEntity.SellerInfoEntity sellerInfo;

    public static class LiveInfoEntity implements Serializable{
        /** id */
        public int id;
        /** hasCoupons */
        public boolean hasCoupons;
        /** expireTime */
        public long expireTime;
        /** description */
        public String description;
        /** shopAddress */
        public String shopAddress;
        /** activityInLive */
        public ActivityInLive activityInLive;

    }

    /**
     * This is separate from the top-level ActivityInLive class in this package: here id is an int,
     * not a String.
     */
    public static class ActivityInLive implements Serializable{
        /** id */
        public int id;
        /** icon */
        public String icon;
        /** name */
        public String name;
    }

    /**
     * Price is a double here, unlike the string prices elsewhere in this package. priceType holds
     * a plain int code, and isPspProduct marks whether the product is an official-site product.
     */
    public static class PreviewProdInLive implements Serializable{
        public String id;
        public double price;
        public String pic;
        public int priceType;
        /**商品是不是官网商品*/
        public boolean isPspProduct;
    }
}
