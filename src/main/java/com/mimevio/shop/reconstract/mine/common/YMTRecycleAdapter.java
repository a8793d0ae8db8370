/*
 * Base RecyclerView adapter backed by a list of ListItem rows: each row's getType value is its
 * view type and its position is its item id. Subclasses supply the view holders, and callers
 * change rows through the add, set, delete, move, swap and update methods. These methods edit
 * dataList and then send the matching RecyclerView notification so the view rebinds or animates. A
 * SparseBooleanArray keeps a per-position refresh flag that callers set and read, and
 * deleteAllData clears it along with the rows.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;

import com.tortanix.framework.ui.base.AdapterDataSource;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class YMTRecycleAdapter extends RecyclerView.Adapter implements AdapterDataSource {
    /**
     * Only add, addAll and set hold this lock; setmAdapterDataItemList and the delete, swap, move,
     * update and addMore methods synchronize on mLock instead.
     */
    protected final Object lock = new Object();

    protected Context context;
    /**
     * These are the backing rows; getItemCount, and through it getDataCount, report this list's
     * size.
     */
    protected List<ListItem> dataList = new ArrayList<>();

    protected LayoutInflater inflater;

    /**
     * Per-position refresh flags read by getItemViewRefreshDataState; a position never written
     * reads as true.
     */
    protected SparseBooleanArray updateArrary = new SparseBooleanArray();

    public YMTRecycleAdapter() {

    }

    public YMTRecycleAdapter(Context context) {
        this.context = context;
        // Only this constructor sets context and inflater; the no-argument one leaves both null.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's ListItem type picks the view type, so subclasses switch on the same numbers in
        // onCreateViewHolder.
        return dataList.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever rows are inserted, removed or moved.
        return position;
    }

    public ListItem getItem(int position) {
        // A position past the end yields a placeholder ListItem of type -1 with empty data instead
        // of throwing; for example, with 3 rows, position 3 returns the placeholder.
        return position > dataList.size() - 1 ? new ListItem(-1, "") : dataList.get(position);
    }

    public void add(ListItem item) {
        synchronized (lock) {
            dataList.add(item);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<ListItem> data) {
        synchronized (lock) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void set(List<ListItem> data) {
        synchronized (lock) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // This leaves updateArrary untouched, unlike deleteAllData.
        dataList.clear();
        notifyDataSetChanged();
    }

    private Object mLock = new Object();

    public void setmAdapterDataItemList(List<ListItem> mAdapterDataItemList) {
        synchronized (mLock) {
            dataList.clear();
            dataList.addAll(mAdapterDataItemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteAdapterDataByType(int itemType) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty()) {
                return;

            }

            // The i-- after a removal re-checks the slot the next row slid into; with types
            // [2,2,3] and itemType 2, both leading rows are removed and the 3 is kept.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getType() == itemType) {
                    dataList.remove(i);
                    notifyItemRemoved(i);
                    i--;
                }
            }
        }
    }

    public void deleteAdapterDataItem(ListItem listItem) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty() || listItem == null) return;

            for (int i = 0; i < dataList.size(); i++) {
                // Matching uses ListItem.equals, and the break means only the first matching row
                // is removed.
                if (dataList.get(i).equals(listItem)) {
                    dataList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @Override
    public void deleteAdapterDataItem(int position) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty()) return;

            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void deleteAdapterDataItem(int start, int end) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty()) return;

            // Both bounds are inclusive and must lie inside the list; start may equal end to
            // remove a single row.
            if (start >= getDataCount() || end >= getDataCount() || start > end) {
                return;
            }

            // Walks every row and drops indices start..end through the iterator, which avoids
            // index shifting during removal.
            Iterator<ListItem> iterator = dataList.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                iterator.next();
                if (i >= start && i <= end) {
                    iterator.remove();
                }
                i++;
            }

            // The count is end - start + 1; for example, start 2 and end 4 report 3 removed rows
            // starting at 2.
            notifyItemRangeRemoved(start, end - start + 1);
        }
    }

    public void deleteAdapterDataList(List<ListItem> lists) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty() || lists == null) return;

            // removeAll drops every row equal to any element of lists, possibly at scattered
            // positions, so a full refresh is sent instead of range notifications.
            dataList.removeAll(lists);
            notifyDataSetChanged();
        }
    }

    public void swapAdapterDataList(int frompos, int toPos) {
        synchronized (mLock) {
            if (frompos < 0 || toPos < 0 || frompos == toPos) return;

            if (frompos >= getDataCount() || toPos >= getDataCount()) {
                return;
            }

            // List.set returns the row it replaces, so tempItem holds the old frompos row while
            // the toPos row is written into frompos.
            ListItem tempItem = dataList.set(frompos, getItem(toPos));
            notifyItemChanged(frompos);

            dataList.set(toPos, tempItem);
            notifyItemChanged(toPos);
        }
    }

    public void moveAdapterDataToTop(int frompos) {
        moveAdapterDataToSpecPos(frompos, 0);
    }

    public void moveAdapterDataToBottom(int frompos) {
        // Passing the current count as target is how moveAdapterDataToSpecPos is told to append.
        moveAdapterDataToSpecPos(frompos, getDataCount());
    }

    public void moveAdapterDataToSpecPos(int frompos, int toPos) {
        synchronized (mLock) {
            if (frompos < 0 || toPos < 0 || frompos == toPos) return;

            // toPos may equal the count, meaning move to the end, but may not exceed it.
            if (frompos >= getDataCount() || toPos > getDataCount()) {
                return;
            }

            // The size is captured before the removal so that toPos == currentSize still means
            // append.
            int currentSize = getDataCount();
            ListItem tempItem = dataList.remove(frompos);
            if (toPos == currentSize) {
                dataList.add(tempItem);
            } else if (toPos < currentSize) {
                dataList.add(toPos, tempItem);
            }
            // An appended row ends at index currentSize - 1; for example, with 5 rows, frompos 1
            // and toPos 5 report a move from 1 to 4.
            notifyItemMoved(frompos, toPos == currentSize ? currentSize - 1 : toPos);
        }
    }

    @Override
    public void deleteAllData() {
        synchronized (mLock) {
            if (dataList == null) return;

            dataList.clear();
            cleanUpdateArrayRefreshState();
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateAdapterDataItem(int positon, ListItem item) {
        synchronized (mLock) {
            if (dataList == null || dataList.isEmpty() || item == null) return;

            // A position at or beyond the current size is ignored silently.
            if (positon < dataList.size()) {
                dataList.set(positon, item);
                notifyItemChanged(positon);
            }
        }

    }

    /**
     * The adapter's own list is returned, so edits made through it send no notifications.
     */
    public List<ListItem> getmAdapterDataItemList() {
        return dataList;
    }

    @Override
    public void addMoreAdapterDataItemList(List<ListItem> listItem) {
        synchronized (mLock) {
            // New rows start at the old size; with 10 rows and 5 added, positions 10 through 14
            // are reported as inserted.
            int startPosition = dataList.size();
            dataList.addAll(listItem);
            notifyItemRangeInserted(startPosition, listItem.size());
        }
    }

    public void addMoreAdapterDataItemList(int position, List<ListItem> listItem) {
        synchronized (mLock) {
            dataList.addAll(position, listItem);
            notifyItemRangeInserted(position, listItem.size());
        }

    }

    @Override
    public void addMoreAdapterDataItem(ListItem listItems) {
        synchronized (mLock) {
            dataList.add(listItems);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    @Override
    public void addMoreAdapterDataItem(int position, ListItem listItems) {
        synchronized (mLock) {
            // position may equal the count, which appends the row at the end.
            if (position < 0 || position > getDataCount()) return;

            dataList.add(position, listItems);
            notifyItemInserted(position);
        }
    }

    public void updateItemViewRefreshDataState(int position, boolean updateState) {
        updateArrary.put(position, updateState);
    }

    public boolean getItemViewRefreshDataState(int postion) {
        return updateArrary.get(postion, true);
    }

    public void cleanUpdateArrayRefreshState() {
        updateArrary.clear();
    }

    @Override
    public int getDataCount() {
        // This is the same value as getItemCount, so the bounds checks above work on the row
        // count.
        return getItemCount();
    }

    @Override
    public ListItem getDataByIndex(int position) {
        return getItem(position);
    }

}
