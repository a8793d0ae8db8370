package com.mimevio.diary.adapter;

import android.view.View;

import com.mimevio.diary.model.Tag;
import com.mimevio.diary.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout one view per item; a Tag whose TagValId is in the selected set is shown
 * selected.
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> mTagDatas;
    private Set<String> selectedIds = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter() {
        this(new ArrayList<T>());
    }

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setmTagDatas(List<T> datas) {
        this.mTagDatas = datas;
        notifyDataChanged();
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setSelectedList(Set<String> ids) {
        this.selectedIds = ids == null ? new HashSet<String>() : ids;
        notifyDataChanged();
    }

    public boolean isSelected(T t) {
        return t instanceof Tag && selectedIds.contains(((Tag) t).TagValId);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
