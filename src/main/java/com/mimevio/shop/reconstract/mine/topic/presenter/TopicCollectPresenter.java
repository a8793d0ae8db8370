/*
 * Implements ListSelectionCallback and further collect, share, view-state and count callbacks with
 * empty bodies, so every method returns without doing anything. A subclass can override only the
 * calls it needs.
 */
package com.mimevio.shop.reconstract.mine.topic.presenter;

import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;

import java.util.List;

/**
 * T is the item type for both the selection list and the single-item callbacks.
 */
public class TopicCollectPresenter<T> implements ListSelectionCallback<T> {

    @Override
    public void selectListener(List<T> selectedList) {

    }

    public void unCollectProductItem(T productItem){

    }

    public void unCollectNoteItem(T noteItem){

    }

    public void updateTotalCounts(int count){

    }


    public void shareProductItem(T productItem){

    }

    public void shareDiaryItem(T diaryItem){

    }


    public void showErrorView(){

    }

    public void showContentView(){

    }

    public void showEmptyView(){

    }

    @Override
    public void notifyRefreshData() {

    }

    public void deleteSelectedTopicItem(){

    }
}
