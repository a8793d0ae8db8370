/*
 * ArrayAdapter base that counts items from its own reference to the list, treating null as empty.
 * It also offers subclasses a lazily created LayoutInflater and a stored clock offset.
 */
package com.mimevio.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.Date;
import java.util.List;

public class BaseAdapter<T> extends ArrayAdapter<T> {

    private long mTimeOffset;
    private LayoutInflater mLayoutInflater;

    private List<T> mItems;
    
    public BaseAdapter(Context context, List<T> items) {
        super(context, 0, items);
        // Automatic notification is off, so whoever changes the list must call
        // notifyDataSetChanged.
        setNotifyOnChange(false);
        mItems = items;
    }
    
    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }
    
    public LayoutInflater getLayoutInflater() {
        synchronized (this) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(getContext());
            }
        }
        return mLayoutInflater;
    }

    public void setTimeOffset(Date dt) {
        if (dt != null) {
            // Offset is the given time minus the device clock: a server time of 12:00:05 read when
            // the device shows 12:00:00 gives 5000 ms.
            mTimeOffset = dt.getTime() - System.currentTimeMillis();
        } else {
            mTimeOffset = 0;
        }
    }

    public long getTimeOffset() {
        return mTimeOffset;
    }

}
