package com.mimevio.shop.reconstract.nhome.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-猜你喜欢 对应数据实体
 */
public class HomeGuessLikeDataItem implements Serializable {


    /**
     * Serializable, so field changes affect any stored copies.
     */
    public long updatetime; // 更新时间
    public List<HomeGuessLabelEntity> label;

    /**
     * Page counters default to 1 so that a fresh object counts as a single loaded page.
     */
    public int currentPage = 1;
    public int pages = 1;
    public long nextupdatetime;

    public List<RecommendProductEntity> list;

    /**
     * Serializable, like the outer class, so a non-empty list can be serialized.
     */
    public static class RecommendProductEntity implements Serializable {
        public String id;

        /**
         * 结束时间
         * 小于0为已结束
         */
        public long endtime;

        /**
         * 商品图片
         */
        public String pic;

        /**
         * 国家
         */
        public String country;

        /**
         * 国家图标
         */
        public String countryicon;

        /**
         * 商品内容
         */
        public String content;

        /**
         * 商品当前售价
         */
        public float price;

        /**
         * 商品库存数
         */
        public  int stock;

        /**
         * 商品类型id
         */
        public int type;

        public int posInView; // position in view
    }
}
