/*
 * Result grouping related brands, a topic list, and two NotesInProduct blocks: one for buyer shows
 * and one for evaluations.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 商品额外信息查询：品牌，评价，话题，BuyerShow
 */
public class ProdExtraInfoEntity extends NewBaseResult{

    public ProductRelativeBrandEntity brands;
    public List<ProductTopicEntity> topics;
    public ProductDetailEntity.NotesInProduct buyerShow;
    public ProductDetailEntity.NotesInProduct evaluations;

}
