/*
 * Response wrapper holding one page of topics.
 */
package com.mimevio.shop.reconstract.mine.topic.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TopicListEntity extends NewBaseResult {
    public List<TopicEntity> list;
}
