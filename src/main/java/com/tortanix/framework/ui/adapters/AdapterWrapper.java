package com.tortanix.framework.ui.adapters;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortanix.framework.ui.listview.ListViewAware;
import com.tortanix.framework.ui.listview.ListViewInfo;

/**
 * A BaseAdapter that hands every call to the adapter it wraps and remembers the list it serves.
 */
public abstract class AdapterWrapper extends BaseAdapter implements ListViewAware {
    @NonNull
    private final BaseAdapter wrappedAdapter;
    @Nullable
    private ListViewInfo listViewInfo;

    protected AdapterWrapper(@NonNull final BaseAdapter baseAdapter) {
        wrappedAdapter = baseAdapter;
    }

    @Override
    public void setAbsListView2(@NonNull final ListViewInfo listViewInfo) {
        this.listViewInfo = listViewInfo;
        if (wrappedAdapter instanceof ListViewAware) {
            ((ListViewAware) wrappedAdapter).setAbsListView2(listViewInfo);
        }
    }

    @Nullable
    public ListViewInfo getAbsListView() {
        return listViewInfo;
    }

    @NonNull
    public BaseAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(final int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(final int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(final int position) {
        return wrappedAdapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrappedAdapter.areAllItemsEnabled();
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
        return wrappedAdapter.getView(position, convertView, parent);
    }

    @Override
    public void notifyDataSetChanged() {
        wrappedAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        wrappedAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void registerDataSetObserver(@NonNull final DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull final DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
