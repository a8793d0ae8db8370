/*
 * Holds a brand related to a short video, with its follow state, counts and a list of its related
 * products.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频详情---相关品牌
 */
public class ProductRelativeBrandEntity implements Serializable{
    public String id;
    public String name;
    public String desc;

    public boolean isFollowed;
    public int followerNum;
    public int diaryNum;

    public List<RelativeProduct> prods;

    /**
     * Keeps both prices as strings, exactly as given.
     */
    public static class RelativeProduct implements Serializable{
        public String id;
        public String name;
        public String price;
        public String oriPrice;
        public String pic;
        public boolean isPspProduct;
    }
}
