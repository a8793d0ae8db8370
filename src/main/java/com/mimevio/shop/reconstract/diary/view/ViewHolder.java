/*
 * Holds list rows: get inflates a new row and tags it with its holder, or, for a recycled row,
 * returns the holder from the row's tag. findView caches id lookups for each row.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layout, int position){
        convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layout, int position) {
        // A recycled row must have been created by this class; otherwise the cast of its tag
        // fails.
        if (convertView == null) {
            return new ViewHolder(context, parent, layout, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * A found view is cached after the first call, while an id not found returns null and is
     * looked up again next time. The cast is unchecked, so T must match the real view type.
     */
    public <T extends View> T findView(int id){
        View view = views.get(id);
        if (view == null){
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
