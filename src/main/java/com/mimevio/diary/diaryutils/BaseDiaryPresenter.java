package com.mimevio.diary.diaryutils;

import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

/**
 * Base of the editor presenters: holds the adapter whose rows the presenter reads and fills.
 */
public class BaseDiaryPresenter<A extends BaseListAdapter> {
    protected A adapter;

    public BaseDiaryPresenter(A adapter) {
        this.adapter = adapter;
    }

    protected void clearItems() {
        adapter.deleteAllData();
    }

    protected void addItem(ListItem item) {
        adapter.addMoreAdapterDataItem(item);
    }
}
