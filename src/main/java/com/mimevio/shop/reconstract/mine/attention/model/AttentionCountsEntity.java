/*
 * Holds a response carrying four follow counts, for users, topics, brands and brand events,
 * alongside the fields inherited from NewBaseResult.
 */
package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

public class AttentionCountsEntity extends NewBaseResult{

    public int userCount; // 关注用户个数
    public int topicCount; // 关注话题个数
    public int brandCount; // 关注品牌个数
    public int subjectCount; // 关注品牌活动个数
}
