package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * Server result holding the topics the user follows.
 */
public class AttentionTopicListEntity extends NewBaseResult {

    public List<AttentionTopicEntity> list;

    public class AttentionTopicEntity {

        public String id;
        public String title;
        public String url;
        public int type; // 106-108
        public int prodCount; // 商品数量
        public int noteCount; // 笔记数量
        public long addTime;
    }
}
