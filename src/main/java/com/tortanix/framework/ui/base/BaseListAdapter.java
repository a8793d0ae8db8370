/*
 * A list adapter that keeps its rows as a list of ListItem objects and offers methods to add,
 * delete, replace, swap and move them. Each of these methods changes the list while holding mLock
 * and then calls notifyDataSetChanged so the attached list view redraws. The read methods
 * getCount, getItem and getItemViewType read the same list without the lock. A sparse boolean map
 * records, per position, whether a row's view should reload its data. Only deleteAllData clears
 * that map.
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

public class BaseListAdapter extends BaseAdapter implements AdapterDataSource {

	/**
	 * getItemViewType returns each item's getType() directly, so every type in the list must lie
	 * between 0 and VIEW_TYPE_COUNT - 1, as BaseAdapter requires.
	 */
	protected int VIEW_TYPE_COUNT = 1;

	public Context mContext;

	protected List<ListItem> mAdapterDataItemList = new ArrayList<>();
	protected LayoutInflater mInflater;

	// 每个位置是否需要刷新数据
	protected SparseBooleanArray updateArrary = new SparseBooleanArray();

	/**
	 * Every method that changes the list synchronizes on this lock.
	 */
	protected final Object mLock = new Object();

	public BaseListAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}


	/**
	 * The input is copied before the clear so that passing the adapter's own list, for example
	 * from getmAdapterDataItemList, does not empty it before it is read.
	 */
	public void setmAdapterDataItemList(List<ListItem> items) {
		synchronized (mLock) {
			List<ListItem> copy = new ArrayList<>(items);
			mAdapterDataItemList.clear();
			mAdapterDataItemList.addAll(copy);
			notifyDataSetChanged();
		}
	}

	/**
	 * The i-- after each removal makes the loop check the element that shifted into slot i; for
	 * types [2, 2, 3] with viewType 2, both leading items are removed.
	 */
	@Override
	public void deleteAdapterDataByType(int viewType) {
		synchronized (mLock) {
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty()) {
				for (int i = 0; i < mAdapterDataItemList.size(); i++) {
					ListItem listItem = mAdapterDataItemList.get(i);
					if (listItem.getType() == viewType) {
						mAdapterDataItemList.remove(i);
						i--;
						notifyDataSetChanged();
					}
				}
			}
		}
	}

	/**
	 * List.remove(Object) uses equals and removes only the first matching item.
	 */
	public void deleteAdapterDataItem(ListItem item) {
		synchronized (mLock) {
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty() && null != item && mAdapterDataItemList.contains(item)) {
				mAdapterDataItemList.remove(item);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void deleteAdapterDataItem(int position) {
		synchronized (mLock) {
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty()) {
				mAdapterDataItemList.remove(position);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 删除所选item
	 */
	public void deleteAdapterDataItem(int start_index, int end_index) {
		synchronized (mLock) {
			// Both ends are inclusive: start 1 and end 2 on a four-item list remove the second and
			// third items.
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty() && start_index < getCount() && end_index < getCount() && start_index <= end_index) {
				Iterator<ListItem> iterator = mAdapterDataItemList.iterator();
				int i = 0;
				while (iterator.hasNext()) {
					iterator.next();
					// i counts every element the iterator visits, so it tracks positions in the
					// original list even after removals.
					if (i >= start_index && i <= end_index)
						iterator.remove();
					i++;
				}
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 删除自定义数量的Item
	 */
	public void deleteAdapterDataList(List<ListItem> itemList) {
		synchronized (mLock) {
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty() && null != itemList) {
				mAdapterDataItemList.removeAll(itemList);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 两indexItem  交换位置
	 */
	public void swapAdapterDataList(int index1, int index2) {
		synchronized (mLock) {
			if (index1 < 0 || index2 < 0) return;
			if (index1 == index2) return;
			if (index1 >= getCount() || index2 >= getCount()) return;
			// set returns the element it replaced, so tmpListItem holds the old item at index1;
			// for [A, B, C] with indexes 0 and 2 the result is [C, B, A].
			ListItem tmpListItem = mAdapterDataItemList.set(index1, getItem(index2));
			mAdapterDataItemList.set(index2, tmpListItem);
			notifyDataSetChanged();
		}
	}

	/**
	 * 将指定位置 数据移动到顶部
	 */
	public void moveAdapterDataToTop(int curIndex) {
		moveAdapterDataToSpecPos(curIndex, 0);
	}

	/**
	 * 将指定位置 数据移动到底部
	 */
	public void moveAdapterDataToBottom(int curIndex) {
		// Passing getCount() as the target takes the append branch in moveAdapterDataToSpecPos.
		moveAdapterDataToSpecPos(curIndex, getCount());
	}

	/**
	 * 将指定位置原来的数据，移动到指定位置
	 *
	 * @param curIndex   移动那个index的数据
	 * @param tarArIndex 移动到那个index的数据
	 */
	public void moveAdapterDataToSpecPos(int curIndex, int tarArIndex) {
		synchronized (mLock) {
			if (curIndex < 0 || tarArIndex < 0) return;
			if (curIndex == tarArIndex) return;
			// The target may equal the size, which means append; the current index must be an
			// existing position.
			if (curIndex >= getCount() || tarArIndex > getCount()) return;

			int count = getCount();
			// count is read before the removal, and the target index applies to the shortened
			// list: moving index 1 to 3 in [A, B, C, D, E] gives [A, C, D, B, E].
			ListItem tmpListItem = mAdapterDataItemList.remove(curIndex);
			if (tarArIndex == count) {
				mAdapterDataItemList.add(tmpListItem);
			} else if (tarArIndex < count) {
				mAdapterDataItemList.add(tarArIndex, tmpListItem);
			}

			notifyDataSetChanged();
		}
	}

	@Override
	public void deleteAllData() {
		synchronized (mLock) {
			if (mAdapterDataItemList != null) {
				mAdapterDataItemList.clear();
				// Positions no longer exist, so the per-position refresh flags are reset to their
				// default.
				cleanUpdateArrayRefreshState();//全部删除了
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void updateAdapterDataItem(int position, ListItem item) {
		synchronized (mLock) {
			if (null != mAdapterDataItemList && !mAdapterDataItemList.isEmpty() && null != item && position < mAdapterDataItemList.size()) {
				mAdapterDataItemList.set(position, item);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the live list, so changes made through it skip mLock and send no change
	 * notification.
	 */
	public List<ListItem> getmAdapterDataItemList() {
		return mAdapterDataItemList;
	}

	@Override
	public void addMoreAdapterDataItemList(List<ListItem> adapterDataList) {
		synchronized (mLock) {
			mAdapterDataItemList.addAll(adapterDataList);
			notifyDataSetChanged();
		}
	}

	public void addMoreAdapterDataItemList(int index, List<ListItem> adapterDataList) {
		synchronized (mLock) {
			mAdapterDataItemList.addAll(index, adapterDataList);
			notifyDataSetChanged();
		}
	}

	@Override
	public void addMoreAdapterDataItem(ListItem adapterDataItem) {
		synchronized (mLock) {
			mAdapterDataItemList.add(adapterDataItem);
			notifyDataSetChanged();
		}
	}

	@Override
	public void addMoreAdapterDataItem(int position, ListItem adapterDataItem) {
		synchronized (mLock) {
			// A position equal to getCount() is accepted and appends the item.
			if (position >= 0 && position <= getCount()) {
				mAdapterDataItemList.add(position, adapterDataItem);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return mAdapterDataItemList.size();
	}

	@Override
	public ListItem getItem(int position) {
		return mAdapterDataItemList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position, so the ids change whenever items move.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return mAdapterDataItemList.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}


	protected View getDefaultLoadingCell(View convertView) {
		View clientView = null;
		if (convertView == null) {
			// Inflated with no parent, so the layout's root layout parameters are not applied.
			clientView = mInflater.inflate(R.layout.default_adapter_loading_cell, null);
		} else {
			clientView = convertView;
		}
		return clientView;
	}

	public void updateItemViewRefreshDataState(int position, boolean isUpdate) {
		updateArrary.put(position, isUpdate);
	}

	public boolean getItemViewRefreshDataState(int position) {
		// A position that was never set reports true, meaning its data should be refreshed.
		return updateArrary.get(position, true);//默认是刷新
	}

	public void cleanUpdateArrayRefreshState() {
		updateArrary.clear();
	}

	@Override
	public int getDataCount() {
		return getCount();
	}

	@Override
	public ListItem getDataByIndex(int index) {
		return getItem(index);
	}
}
