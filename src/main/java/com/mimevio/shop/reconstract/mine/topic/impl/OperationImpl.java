/*
 * Implements every OperationListener callback with an empty body, so selection, uncollect, share,
 * view-switching and refresh calls return without effect and hold no state.
 */
package com.mimevio.shop.reconstract.mine.topic.impl;

import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.listener.OperationListener;

import java.util.List;

public class OperationImpl implements OperationListener{

    /**
     * A null list is accepted, since the list is never read.
     */
    @Override
    public void selectListener(List<MyCollectDataItem> data) {

    }

    @Override
    public void unCollectProductItem(MyCollectDataItem item) {

    }

    @Override
    public void unCollectNoteItem(MyCollectDataItem item) {

    }

    /**
     * Any count, including zero or negative, is ignored.
     */
    @Override
    public void updateTotalCounts(int totalCounts) {

    }

    @Override
    public void shareProductItem(MyCollectDataItem item) {

    }

    @Override
    public void shareDiaryItem(MyCollectDataItem item) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showEmptyView(int emptyPageType) {

    }

    @Override
    public void notifyRefreshData() {

    }
}
