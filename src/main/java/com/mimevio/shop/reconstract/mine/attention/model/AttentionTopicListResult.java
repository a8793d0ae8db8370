package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * Server result holding one page of topics.
 */
public class AttentionTopicListResult extends NewBaseResult {

    public List<AttentionTopicItem> list;
}
