/*
 * Holds a response listing brand entries, each with its ids, follower and product counts, type
 * codes and add time, alongside the fields inherited from NewBaseResult.
 */
package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class AttentionBrandListEntity extends NewBaseResult{

    public List<AttentionBrandEntity> list;

    public class AttentionBrandEntity {

        public String id;
        public String name;
        public int brandId;
        public int attentionCount; // 关注人数
        public int prodCount; // 商品数量
        public int type; // 类型
        public int assortmentType; // 品牌集合类型
        public long addTime;
    }
}
