/*
 * Implements every OperateListener callback with an empty body, so each selection, topic, deletion
 * and grid-column call returns at once without changing any state.
 */
package com.mimevio.shop.reconstract.mine.topic.impl;

import com.mimevio.shop.reconstract.mine.listener.OperateListener;

public class OperateImpl<T> implements OperateListener {
    /**
     * Accepts any data, including null, and keeps no reference to it.
     */
    @Override
    public void selectListener(Object data) {

    }

    @Override
    public void addItemsToTopics() {

    }

    @Override
    public void topicSelectListener(Object data) {


    }

    @Override
    public void deleteSelectedTopicItem() {


    }

    @Override
    public void clearSelectedTopic() {

    }

    @Override
    public void clearAllSelectedTopicItemNotDel() {
    }

    @Override
    public void addToTopic(boolean single) {

    }

    @Override
    public void setGridViewSingleCollumn() {

    }

    @Override
    public void resetGridViewCollumns() {

    }
}
