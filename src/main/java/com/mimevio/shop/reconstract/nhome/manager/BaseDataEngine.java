/*
 * Base class for objects that turn parsed network data into rows of a YMTBaseAdapter, with every
 * insert, delete, update and move routed through its own methods rather than direct adapter calls.
 * Beside the adapter it keeps two side tables. dataSequence is a sparse int map whose values the
 * move and swap methods treat as adapter positions and keep in step when rows move. dependentData
 * holds per-adapter-type key/value parameters for data that depends on other data in the same
 * engine. Subclasses implement parseData and build rows with the insert helpers, and cleanData
 * empties the adapter and both tables together.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.util.SparseIntArray;

import com.mimevio.shop.reconstract.nhome.model.IPosInView;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据接口生成基类<br/>注意：Adapter 中的数据使用addMore 函数添加的， 其他不能使用
 */
public abstract class BaseDataEngine<T extends YMTBaseAdapter> {
    /**
     * May be null; each adapter operation below checks for null and then does nothing, and
     * getDataListSize reports 0.
     */
    protected T adapter;

    // 数据序列， 存储 sequence（序列）/position（在adapter中的位置）
    protected SparseIntArray dataSequence = new SparseIntArray();

    /**
     * Keyed by the adapter type as text, so type 5 is stored under "5"; each value holds that
     * type's parameters by name.
     */
    Map<String, HashMap<String, Object>> dependentData = new HashMap<>();

    public BaseDataEngine(T adapter) {
        this.adapter = adapter;
    }

    /**
     * Subclasses turn a response object into adapter rows here; the meaning of the boolean result
     * is left to each subclass.
     */
    protected abstract boolean parseData(Object data, boolean isFromCache);

    protected <D extends IPosInView> void setDataPosInViewFromList(List<D> posInViewDataItems) {
        setDataPosInViewFromList(0, posInViewDataItems);
    }

    protected <D extends IPosInView> void setDataPosInViewFromList(int start, List<D> posInViewDataItems) {
        // A null list or a negative start is ignored. Each item gets its index plus start, so
        // start 3 with two items sets 3 and 4.
        if (posInViewDataItems != null && start >= 0) {
            for (int i = 0; i < posInViewDataItems.size(); i++) {
                posInViewDataItems.get(i).setPosInView(i + start);
            }
        }
    }

    /**
     * 在同一个engine中 数据有相互依赖的（或者关联验证的）， 通过 addDependentParam() 函数来关联
     * 
     * @param adapterType
     *            当前数据对象的类型
     * @param key
     *            依赖的类型， 约定是 adapter数据中数据的类型， 由子类定义
     * @param value
     *            依赖的数据
     */
    protected void addDependentParam(int adapterType, String key, Object value) {
        if (dependentData != null) {
            // The first parameter stored for a type creates that type's map, later ones are added
            // to it, and a repeated key replaces the earlier value.
            HashMap<String, Object> paramsItem = dependentData.get(adapterType + "");
            if (paramsItem != null) {
                paramsItem.put(key, value);
            } else {
                HashMap<String, Object> temp = new HashMap<String, Object>();
                temp.put(key, value);
                dependentData.put(adapterType + "", temp);
            }
        }

    }

    protected HashMap<String, Object> getDependentParam(int adapterType) {
        // Returns null when nothing was stored for the type.
        return dependentData == null ? null : dependentData.get(adapterType + "");
    }

    private void cleanDependentParams() {
        if (dependentData != null) {
            dependentData.clear();
        }
    }

    // 需要实现下面几个基础数据操作方法， 屏蔽对adapter的直接操作， 方便实现Factory Method的子类获得统一的数据操作
    /**
     * Adapter 插入数据操作（顺序插入）
     */
    protected void insertData(YMTAdapterDataItem addMoreDataItem) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItem(addMoreDataItem);
        }
    }

    /**
     * Adapter 插入数据操作 （指定位置插入）
     */
    protected void insertData(int position, YMTAdapterDataItem addMoreDataItem) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItem(position, addMoreDataItem);
        }
    }

    /**
     * 批量插入
     */
    protected void insertData(List<YMTAdapterDataItem> datas) {
        if (adapter != null) {
            adapter.addMoreAdapterDataItemList(datas);
        }
    }

    /**
     * 组合数据并插入Adapter
     * 
     * @param data
     *            数据（需要使用Factory包装）
     * @param type
     *            数据类型
     */
    protected void insertDataByCompose(List data, int type) {
        if (data != null && !data.isEmpty()) {
            for (Object o : data) {
                // Each element is wrapped with the same type and appended in list order; a null or
                // empty list adds nothing.
                YMTAdapterDataItem dataItem = new YMTAdapterDataItem(type, o);
                insertData(dataItem);
            }
        }
    }

    /**
     * 通过类型删除数据
     * 
     * @param type
     *            数据类型
     */
    protected void deleteDataByAdapterType(int type) {
        if (adapter != null) {
            adapter.deleteAdapterDataByType(type);
        }
    }

    /**
     * 指定位置删除数据
     * 
     * @param position
     *            位置
     */
    protected void deleteData(int position) {
        if (adapter != null) {
            adapter.deleteAdapterDataItem(position);
        }
    }

    /**
     * 范围删除（包括指定起点和终点）
     * 
     * @param start
     *            起点
     * @param end
     *            终点
     */
    protected void deleteDataInRange(int start, int end) {
        if (adapter != null) {
            adapter.deleteAdapterDataItem(start, end);
        }
    }

    protected YMTAdapterDataItem getCurrentLastOneDataItem() {
        // Returns null when there is no adapter or it is empty; otherwise returns the item at
        // count - 1.
        if (adapter != null && adapter.getCount() > 0) {
            return adapter.getItem(getDataListSize() - 1);
        }
        return null;
    }

    /**
     * 清理数据
     */
    public void cleanData() {
        if (adapter != null) {
            adapter.deleteAllData();
        }
        // The sequence entries and dependent params are cleared even when there is no adapter.
        clearAllDataSequence();
        cleanDependentParams();
    }

    protected void updateData(int position, YMTAdapterDataItem newData) {
        if (adapter != null) {
            adapter.updateAdapterDataItem(position, newData);
        }
    }

    /**
     * 交换两个位置的数据，并同步更新dataSequence
     *
     * @param positionOne
     *            第一个
     * @param positionTwo
     *            第二个
     */
    public void swapDataPosition(int positionOne, int positionTwo) {
        if (adapter != null) {
            adapter.swapAdapterDataList(positionOne, positionTwo);
            if (dataSequence != null && dataSequence.size() > 0) {
                boolean isOneSwap = false;
                boolean isTwoSwap = false;
                // Only the first entry holding positionOne and the first holding positionTwo are
                // changed. Each entry's value is read before it is replaced, so an entry that was
                // just swapped is not swapped back. Example: a→2 and b→5 with swap(2, 5) become
                // a→5 and b→2. SparseIntArray.put on an existing key replaces the value in place,
                // so the loop's indexes stay valid.
                for (int index = 0; index < dataSequence.size(); index++) {
                    if (!isOneSwap && dataSequence.valueAt(index) == positionOne) {
                        dataSequence.put(dataSequence.keyAt(index), positionTwo);
                        isOneSwap = true;
                    } else if (!isTwoSwap && dataSequence.valueAt(index) == positionTwo) {
                        dataSequence.put(dataSequence.keyAt(index), positionOne);
                        isTwoSwap = true;
                    }
                }
            }
        }
    }

    /**
     * 数据移动到顶部, 会根据dataSequence的值重新排序
     *
     * @param whichOne
     */
    public void moveDataToTop(int whichOne) {
        // Out-of-range indexes are ignored, and entries whose value is above whichOne keep their
        // value.
        if (adapter != null && (whichOne >= 0 && whichOne < adapter.getCount())) {
            adapter.moveAdapterDataToTop(whichOne);
            // Example: moving position 3 to the top shifts the entries at 0, 1 and 2 to 1, 2 and
            // 3. The entry that was at 3 itself is reassigned to 0.
            for (int index = 0; index < dataSequence.size(); index++) {
                // 所有小于当前位置的position和sequence都要递增
                if (dataSequence.valueAt(index) < whichOne) {
                    dataSequence.put(dataSequence.keyAt(index), dataSequence.valueAt(index) + 1);
                } else if (dataSequence.valueAt(index) == whichOne) {
                    dataSequence.put(dataSequence.keyAt(index), 0);
                }
            }
        }
    }

    /**
     * 数据移动到底部, 会根据dataSequence的值重新排序
     *
     * @param whichOne
     */
    public void moveDataToBottom(int whichOne) {
        if (adapter != null && (whichOne >= 0 && whichOne < adapter.getCount())) {
            adapter.moveAdapterDataToBottom(whichOne);
            // Example: moving position 1 of four rows to the bottom turns values 2 and 3 into 1
            // and 2, and values below 1 are left untouched.
            for (int index = 0; index < dataSequence.size(); index++) {
                // 所有大于当前位置的position和sequence都要减1
                if (dataSequence.valueAt(index) > whichOne) {
                    dataSequence.put(dataSequence.keyAt(index), dataSequence.valueAt(index) - 1);
                }
            }
        }
    }

    /**
     * 数据移动到指定位置, 会根据排序重新计算
     *
     * @param whichOne
     */
    public void moveDataToSpecPos(int whichOne, int pos) {
        // pos may equal the row count, one past the last index; whichOne == pos does nothing.
        if (adapter != null && (whichOne != pos) && (whichOne >= 0 && whichOne < adapter.getCount())
                && (pos >= 0 && pos <= adapter.getCount())) {
            adapter.moveAdapterDataToSpecPos(whichOne, pos);
            // Moving up shifts the target and the positions before the moved row, and the moved
            // row takes the target. Example: moving up from 5 to 2 shifts 2, 3 and 4 to 3, 4 and 5.
            boolean isMoveUp = whichOne > pos ? true : false;
            for (int index = 0; index < dataSequence.size(); index++) {
                // 上移时两者之间的position加1，下移时减1
                if (isMoveUp) {
                    if (dataSequence.valueAt(index) < whichOne && dataSequence.valueAt(index) >= pos) {
                        dataSequence.put(dataSequence.keyAt(index), dataSequence.valueAt(index) + 1);
                    } else if (dataSequence.valueAt(index) == whichOne) {
                        dataSequence.put(dataSequence.keyAt(index), pos);
                    }
                } else {
                    // Moving down from 1 to 4 lowers values 2 and 3 to 1 and 2, and values outside
                    // that open range keep their value.
                    if (dataSequence.valueAt(index) > whichOne && dataSequence.valueAt(index) < pos) {
                        dataSequence.put(dataSequence.keyAt(index), dataSequence.valueAt(index) - 1);
                    }
                }
            }
        }
    }

    protected int getDataListSize() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * 将key值与position值相对应
     *
     * @param position
     * @param sequence
     */
    protected void updateDataSequence(int position, int sequence) {
        // The first argument is the key and the second is the stored value; a repeated key
        // overwrites the old value.
        dataSequence.put(position, sequence);
    }

    /**
     * 通过key获取位置
     *
     * @param position
     * @return
     */
    protected int getDataSequence(int position) {
        // Returns -1 when the key has no entry.
        return dataSequence.get(position, -1);
    }

    /**
     * 清空datasequence
     */
    protected void clearAllDataSequence() {
        dataSequence.clear();
    }
}
