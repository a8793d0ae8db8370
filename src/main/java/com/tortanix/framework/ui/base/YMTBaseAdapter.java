/*
 * Backs a ListView with a list of YMTAdapterDataItem and offers add, delete, swap, move and
 * replace operations. Each list mutator holds mLock while it changes the list and then calls
 * notifyDataSetChanged. Each item's view type feeds getItemViewType, so VIEW_TYPE_COUNT must stay
 * above every type value in use. A SparseBooleanArray keyed by view type records whether rows of
 * that type should reload data; it defaults to true and is cleared by deleteAllData. getView
 * returns null here, so subclasses supply the row views.
 */
package com.tortanix.framework.ui.base;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortanix.framework.ui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 列表Adapter抽象
 */
public class YMTBaseAdapter extends BaseAdapter {

    //ListView 的Item类型数量，默认为1
    protected int VIEW_TYPE_COUNT = 1;

    protected Context mContext;

    protected LayoutInflater mInflater;

    /**
     * The getter returns this same list, so changes made through it skip mLock and
     * notifyDataSetChanged.
     */
    protected List<YMTAdapterDataItem> mAdapterDataItemList = new ArrayList<>();

    /**
     * Maps view type to a should-refresh flag; read and written without the lock.
     */
    protected SparseBooleanArray updateArrary = new SparseBooleanArray();
    //多线程操作的时候保持线程安全而设定的
    private Object mLock = new Object();

    public YMTBaseAdapter(Context context) {
        mContext = context;
        // The inflater is used by getDefaultLoadingCell.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the elements, so later changes to the passed list do not reach the adapter.
     */
    public void setmAdapterDataItemList(List<YMTAdapterDataItem> list) {
        synchronized (mLock) {
            // Copying before clear lets callers pass the adapter's own list: without the copy,
            // clear would empty the source and addAll would add nothing.
            List<YMTAdapterDataItem> copy = new ArrayList<>(list);
            mAdapterDataItemList.clear();
            mAdapterDataItemList.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * 从列表中删除指定类型的数据
     *
     * @param viewType 要删除的数据类型
     */
    public void deleteAdapterDataByType(int viewType) {
        synchronized (mLock) {
            if (!(mAdapterDataItemList == null || mAdapterDataItemList.isEmpty())) {
                // i-- after a removal re-checks the element that shifted into slot i. For types
                // [2,2,3] and viewType 2, index 0 is removed, i returns to 0, and the second 2 is
                // also removed, leaving [3]. Each removal triggers its own notify.
                for (int i = 0; i < mAdapterDataItemList.size(); i++) {
                    YMTAdapterDataItem item = mAdapterDataItemList.get(i);
                    if (item.getViewType() == viewType) {
                        mAdapterDataItemList.remove(i);
                        i--;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 从列表中删除一个数据对象
     *
     * @param item 列表中保存的数据对象
     */
    public void deleteAdapterDataItem(YMTAdapterDataItem item) {
        synchronized (mLock) {
            if (!(mAdapterDataItemList == null || mAdapterDataItemList.isEmpty())) {
                // Matching uses equals, and remove(Object) drops only the first equal element.
                if (item != null && mAdapterDataItemList.contains(item)) {
                    mAdapterDataItemList.remove(item);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 从列表中删除一个数据对象
     *
     * @param position 列表中保存的数据对象的位置
     */
    public void deleteAdapterDataItem(int position) {
        synchronized (mLock) {
            if (!(mAdapterDataItemList == null || mAdapterDataItemList.isEmpty())) {
                // No bounds check is made; an out-of-range position throws
                // IndexOutOfBoundsException.
                mAdapterDataItemList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 从列表中删除一定位置*范围*的数据对象
     *
     * @param startPositon 列表中开始删除的数据对象的位置
     * @param endPositon   列表中结束删除的数据对象的位置
     */
    public void deleteAdapterDataItem(int startPositon, int endPositon) {
        synchronized (mLock) {
            if (!(mAdapterDataItemList == null || mAdapterDataItemList.isEmpty())) {
                // Both ends are inclusive. With 5 items and (1,3), indexes 1, 2 and 3 go and items
                // 0 and 4 remain. index counts original positions because it advances for removed
                // elements too.
                if (startPositon < getCount() && endPositon < getCount() && startPositon <= endPositon) {
                    int index = 0;
                    Iterator<YMTAdapterDataItem> it = mAdapterDataItemList.iterator();
                    while (it.hasNext()) {
                        it.next();
                        if (index >= startPositon && index <= endPositon) {
                            it.remove();
                        }
                        index++;
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 从列表中删除一个相同数据对象的集合
     *
     * @param dataList 列表中保存的数据对象的集合
     */
    public void deleteAdapterDataList(List<YMTAdapterDataItem> dataList) {
        synchronized (mLock) {
            if (!(mAdapterDataItemList == null || mAdapterDataItemList.isEmpty())) {
                if (dataList != null) {
                    // removeAll drops every element equal to any entry of dataList, including
                    // duplicates.
                    mAdapterDataItemList.removeAll(dataList);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 从列表中交换指定的两个数据对象位置
     *
     * @param positionOne 列表中保存的第一个数据对象的位置
     * @param positionTwo 列表中保存的第二个数据对象的位置
     */
    public void swapAdapterDataList(int positionOne, int positionTwo) {
        synchronized (mLock) {
            if (positionOne >= 0 && positionTwo >= 0 && positionOne != positionTwo &&
                    positionOne < getCount() && positionTwo < getCount()) {
                // set returns the element it replaces, so one call both writes item two into slot
                // one and saves item one.
                YMTAdapterDataItem itemPositionOne = mAdapterDataItemList.set(positionOne, getItem(positionTwo));
                mAdapterDataItemList.set(positionTwo, itemPositionOne);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 把数据对象移到顶部
     *
     * @param positionWhichOneToTop 应该移至顶部的数据对象的位置
     */
    public void moveAdapterDataToTop(int positionWhichOneToTop) {
        moveAdapterDataToSpecPos(positionWhichOneToTop, 0);
    }

    /**
     * 把数据对象移到底部
     *
     * @param positionWhichOneToBottom 应该移至底部的数据对象的位置
     */
    public void moveAdapterDataToBottom(int positionWhichOneToBottom) {
        // Passing getCount as the target means append at the end.
        moveAdapterDataToSpecPos(positionWhichOneToBottom, getCount());
    }

    /**
     * 把数据对象移到指定的位置
     *
     * @param positionWhichOneToBottom 需要移动的数据对象的位置
     * @param positionWhere            最终移劢的位置
     */
    public void moveAdapterDataToSpecPos(int positionWhichOneToBottom, int positionWhere) {
        synchronized (mLock) {
            // The source must be an existing index, but the target may equal getCount to mean
            // "after the last item".
            if (positionWhichOneToBottom >= 0 && positionWhere >= 0 && positionWhichOneToBottom != positionWhere && positionWhichOneToBottom < getCount() && positionWhere <= getCount()) {
                // The size is taken before removal, and the target is applied to the shortened
                // list. With 5 items, moving 1 to 3 removes index 1, inserts at 3, and the item
                // ends at index 3; a target of 5 appends.
                int genericSize = getCount();
                YMTAdapterDataItem item = mAdapterDataItemList.remove(positionWhichOneToBottom);
                if (positionWhere == genericSize) {
                    mAdapterDataItemList.add(item);
                } else if (positionWhere < genericSize) {
                    mAdapterDataItemList.add(positionWhere, item);
                }
                notifyDataSetChanged();
            }
        }
    }

    //删除所有数据，并清空刷新状态
    public void deleteAllData() {
        synchronized (mLock) {
            if (mAdapterDataItemList != null) {
                mAdapterDataItemList.clear();
                // Clearing the flags makes every view type report refresh=true again.
                cleanUpdateArrayRefreshState();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新列表中某一行
     *
     * @param position 需要更新的行
     * @param item     更新后的元素
     */
    public void updateAdapterDataItem(int position, YMTAdapterDataItem item) {
        synchronized (mLock) {
            if (mAdapterDataItemList != null && !mAdapterDataItemList.isEmpty()) {
                // The position must be below the size; negative positions are not screened and
                // throw from set.
                if (item != null && position < mAdapterDataItemList.size()) {
                    mAdapterDataItemList.set(position, item);
                    notifyDataSetChanged();
                }
            }
        }
    }

    //获取当前数据列表
    public List<YMTAdapterDataItem> getmAdapterDataItemList() {
        return mAdapterDataItemList;
    }

    //添加更多的数据，加载更多的时候才有用
    public void addMoreAdapterDataItemList(List<YMTAdapterDataItem> newDataList) {
        synchronized (mLock) {
            mAdapterDataItemList.addAll(newDataList);
            notifyDataSetChanged();
        }
    }

    //添加更多的数据，加载更多的时候才有用
    public void addMoreAdapterDataItemList(int where, List<YMTAdapterDataItem> newDataList) {
        synchronized (mLock) {
            // Unlike the single-item insert, where is not range-checked, so an invalid index
            // throws.
            mAdapterDataItemList.addAll(where, newDataList);
            notifyDataSetChanged();
        }
    }

    public void addMoreAdapterDataItem(YMTAdapterDataItem newData) {
        synchronized (mLock) {
            mAdapterDataItemList.add(newData);
            notifyDataSetChanged();
        }
    }

    public void addMoreAdapterDataItem(int where, YMTAdapterDataItem newData) {
        synchronized (mLock) {
            // where may equal getCount to append; other out-of-range values are ignored silently.
            if (where >= 0 && where <= getCount()) {
                mAdapterDataItemList.add(where, newData);
                notifyDataSetChanged();
            }
        }
    }

    //Adapter接口相关函数定义
    @Override
    public int getCount() {
        return mAdapterDataItemList.size();
    }

    @Override
    public YMTAdapterDataItem getItem(int position) {
        return mAdapterDataItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Android requires this value to lie in 0..getViewTypeCount()-1.
        return mAdapterDataItemList.get(position).getViewType();
    }

    //子类一般都要override,父类默认啥都不确
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    //按照实际需求做defaultLoadingCell充要的
    protected View getDefaultLoadingCell(View convertView){
        // An existing convertView is reused. Otherwise the loading layout is inflated with no
        // parent, so root layout params are not applied.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.default_adapter_loading_cell,null);
        }
        return convertView;
    }

    public void updateItemViewRefreshDataState(int viewType,boolean shouldRefresh){
        updateArrary.put(viewType,shouldRefresh);
    }

    public boolean getItemViewRefreshDataState(int viewType){
        // View types never set default to true, meaning they should refresh.
        return updateArrary.get(viewType,true);
    }

    private void cleanUpdateArrayRefreshState(){
        updateArrary.clear();
    }
}
