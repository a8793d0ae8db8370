package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * Server result holding the brands or categories the user follows.
 */
public class AttentionCategoryListEntity extends NewBaseResult {

    public List<AttentionCategoryEntity> list;

    public class AttentionCategoryEntity {

        public String id;
        public String name;
        public int attentionCount; // 关注人数
        public int prodCount; // 商品数量
        public int type; // 类型
        public int assortmentType; // 集合类型
        public long addTime;
    }
}
