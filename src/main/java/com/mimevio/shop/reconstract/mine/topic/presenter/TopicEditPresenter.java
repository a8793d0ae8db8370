/*
 * Implements SelectableTopicCallback and extra topic editing, column and selection operations with
 * empty bodies, so every method returns immediately. No member uses the type parameter T, and
 * selectListener takes a plain Object.
 */
package com.mimevio.shop.reconstract.mine.topic.presenter;

import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;

public class TopicEditPresenter<T> implements SelectableTopicCallback{


    public void deleteSelectedTopicItem() {

    }

    public void setGridViewSingleCollumn() {

    }

    public void resetGridViewCollumns() {

    }

    @Override
    public void selectListener(Object selectedList) {

    }

    public void topicSelectListener(Object topicItem) {

    }

    public void addItemsToTopics(){

    }

    public void clearSelectedTopic(){

    }


    /**
     * As with every other method here, callers get no effect from this call.
     */
    @Override
    public void clearAllSelectedTopicItemNotDel() {

    }

    @Override
    public void addToTopic(boolean isCreateStatus) {

    }

    public void notifyRefreshData() {

    }

    public void updateTotalCounts(int count){

    }
}
