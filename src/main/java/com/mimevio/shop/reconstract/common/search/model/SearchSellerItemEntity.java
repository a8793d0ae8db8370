/*
 * Seller entry in seller search results: the seller's info, products, and country and delivery
 * options. SellerProductListManager takes sellerInfo.id for paging, turns prodList into product
 * rows and puts the two option lists into its filter row. SearchProductEntity reads country, flag,
 * level, name and rating through sellerInfo.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家中包含商品,用于在列表中显示
 */
public class SearchSellerItemEntity implements SearchEventListener, Serializable {
    public List<SearchProductBasicEntity.SearchProductEntity> prodList;
    public List<SearchProductBasicEntity.Country> countryList;
    public List<SearchProductBasicEntity.Delivery> deliveryList;
    public SearchSellerInfoEntity sellerInfo;
    // 下列字段只有在参与埋点时才会使用
    public int position; // 卖家在列表中的位置
    public String curNPageType;
    public String curKeyword;

    /**
     * Static nested, so it can be created alone, unlike the inner SellerDSR and DSRPoint classes
     * below it.
     */
    public static class SearchSellerInfoEntity {
        public String name;
        public String id;
        public String avatarUrl;
        public String countryName;
        public String countryIconUrl;
        /**
         * Fans and level exist both as Strings and as ints; getLevel in SearchProductEntity reads
         * the int level.
         */
        public String sellerFansNum;
        public String sellerLevel;
        public int fansNum;
        public int level;
        public SellerDSR sellerDSR;
        public boolean isAttention; // 是否已关注

        public class SellerDSR {
            /**
             * The field has the same name as its type, so sellerDSR.DSRPoint.point in getRating
             * resolves to this field.
             */
            public DSRPoint DSRPoint;

            public class DSRPoint {
                public String point;
                public int type;
            }
        }
    }
}
