package com.tortanix.framework.ui.base;

import java.util.List;

/**
 * 如果要实现刷新adapter中数据时，会保持adapter上的vh中的状态(热修改)时请更新以下方法，否则无需更新
 */
public interface AdapterDataSource {


    /**
     * 删除对应type 的数据
     * @param yMTAdapterDataItemType
     */
    void deleteAdapterDataByType(int yMTAdapterDataItemType);

    /**
     * 删除某个位置的数据
     * @param pos
     */
    void deleteAdapterDataItem(int pos);

    /**
     * 更新某一个位置的数据
     * @param position
     * @param itemData
     */
    void updateAdapterDataItem(int position, ListItem itemData);

    /**
     * Removes every item held by the adapter.
     */
    void deleteAllData();

    /**
     * 某一条数据加入指定位置
     * @param pos
     * @param yMTAdapterDataItemList
     */
    void addMoreAdapterDataItem(int pos, ListItem yMTAdapterDataItemList);

    /**
     * Number of data items currently held.
     */
    int getDataCount();

    void addMoreAdapterDataItem(ListItem adapterDataItem);

    void addMoreAdapterDataItemList (List<ListItem > list);

    /**
     * Returns the item at the index as a plain Object.
     */
    Object getDataByIndex(int postion);
}
