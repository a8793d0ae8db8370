package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * Server result holding the subjects the user follows.
 */
public class AttentionSubjectListEntity extends NewBaseResult {

    public List<AttentionSubjectEntity> list;

    public class AttentionSubjectEntity {

        public String id;
        public String name;
        public String url;
        public int attendCount; // 参与人数
        public int attentionCount; // 关注人数
        public long addTime;
    }
}
