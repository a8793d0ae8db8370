/*
 * Carries a group-buy response: a page url plus a list of entries, each with float market and
 * current prices, seller id and name, participant count and its own url.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 拼团数据实体
 */
public class HomeBargainDataItem extends NewBaseResult {

    public String url;
    public List<HomeBargainEntity> tuanList;

    public static class HomeBargainEntity {
        public String id;
        public float marketPrice;//市场价
        public String name;
        public String pic;
        public float price;
        public int tuanId;//API编号
        public String sellerId;//卖家ID
        public String sellerName;//卖家昵称
        public int peoples;//参团人数
        public String url;
    }

}
