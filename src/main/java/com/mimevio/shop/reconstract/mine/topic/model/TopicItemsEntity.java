/*
 * Response wrapper for a topic's item page; TopicManager.loadTopicItems hands only list to its
 * callback.
 */
package com.mimevio.shop.reconstract.mine.topic.model;

import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TopicItemsEntity extends NewBaseResult {
    public List<MyCollectDataItem> list;
}
