/*
 * Response model for a brand or category detail page. It carries header data, an assortment list,
 * products and the country and delivery lists used for filtering.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * Holds public fields only, with no methods, so every value comes from whoever fills it; the lists
 * stay null until set.
 */
public class BrandDetailBasicResultEntity extends NewBaseResult {
    // 品牌描述
    public String brandDesc;
    // 品牌id
    public String brandId;
    // 名称
    public String title;
    // 类型（1.品牌，2.店铺，3.商品，4.品类）
    public int type;
    // 品牌关注数
    public int beAttentionCount;
    // 笔记数量
    public int noteCount;
    // 是否已关注
    public boolean isAttention;
    // 数据类型
    /***
     * 1.品牌数据
     2.时尚品类（全部）
     3.买手推荐（手包/女装/女鞋/母婴/彩妆/香水
     4.配饰/男装/内衣/零食酒水）
     ***/
    public int assortmentType;
    // 分类商品列表
    public List<BrandSimpleEntity> assortmentList;
    // 品牌名对应商品数
    public int prodCount;
    // 品牌名对应商品列表
    public List<SearchProductBasicEntity.SearchProductEntity> prodList;

    // 搜索列表，如果搜索数量只有一个，显示卖家描述
    public List<BrandSimpleEntity> searchInfo;
    // 国家列表
    public List<SearchProductBasicEntity.Country> countryList;
    // 配送方式列表
    public List<SearchProductBasicEntity.Delivery> deliveryList;
}
