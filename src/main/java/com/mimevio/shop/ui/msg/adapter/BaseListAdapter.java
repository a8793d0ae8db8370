/*
 * Keeps an in-memory list of items for an Android list view and refreshes the view after each
 * change; subclasses supply getView. The mutators replace, append, insert, remove or clear
 * entries, and they call notifyDataSetChanged only when something was given or actually changed.
 * getList returns the live list itself, so edits made through it need a manual refresh.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Activity context = null;

    private List<T> mList = null;

    public BaseListAdapter(Activity context) {
        this.context = context;
        this.mList = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current one is kept. A non-null list is stored by reference,
     * so later edits by the caller show after the next refresh.
     */
    public void setList(List<T> list) {
        if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    public boolean addList(List<T> list) {
        boolean result = false;
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    public boolean add(T item) {
        boolean result = false;
        if (item != null) {
            mList.add(item);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    /**
     * Under the List contract, a position outside 0..size makes the list throw
     * IndexOutOfBoundsException.
     */
    public boolean add(int position, T item) {
        boolean result = false;
        if (item != null) {
            mList.add(position, item);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    /**
     * Drops only the first element equal to the object, and refreshes only if one was found.
     */
    public void remove(T object) {
        if (mList.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        if (mList != null) {
            // A position outside 0..size-1 falls back to the first item; for example, position 5
            // on a 3-item list yields item 0.
            if (position >= 0 && position < mList.size()) {
                return mList.get(position);
            } else {
                return mList.get(0);
            }
        }
        return null;
    }

    /**
     * The id is the position itself, so an item's id changes when earlier items are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }
}
