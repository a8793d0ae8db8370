/*
 * Generic list adapter base that owns an ArrayList of items and refreshes attached views whenever
 * items are added or removed through its methods; subclasses supply getView.
 */
package com.mimevio.diary.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Activity activity = null;
	private List<T> items = null;

	/**
	 * BaseAdapter的构造函数
	 */
	public BaseListAdapter(Activity activity) {
		this.activity = activity;
		items = new ArrayList<T>();
	}

	/**
	 * 添加列表数据
	 */
	public boolean addItems(List<T> list) {
		// A null or empty list is ignored and returns false without a refresh.
		if (list != null && list.size() > 0) {
			items.addAll(list);
			notifyDataSetChanged();
			return true;
		}
		return false;
	}

	/**
	 * 添加数据
	 */
	public boolean addItem(T t) {
		if (t != null) {
			items.add(t);
			notifyDataSetChanged();
			return true;
		}
		return false;
	}

	/**
	 * 移除数据
	 */
	public void removeItem(T t) {
		// Removal matches by equals and refreshes only when an item was removed.
		if (items.remove(t)) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 返回数据列表
	 */
	public List<T> getItems() {
		// Returns the live list, so changes made through it skip notifyDataSetChanged.
		return items;
	}

	/**
	 * 返回数据列表长度
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 返回数据元素
	 */
	@Override
	public T getItem(int position) {
		// A position outside 0..size-1 falls back to the first item.
		return items != null ? (position >= 0 && position < items.size() ? items
				.get(position) : items.get(0)) : null;
	}

	/**
	 * 返回数据元素ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
