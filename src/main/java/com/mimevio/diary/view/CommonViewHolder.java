/*
 * Caches one inflated item view and the child views looked up inside it, for adapters that recycle
 * views. The holder stores itself as the view's tag, and get() hands back that tag when a convert
 * view is passed in. findView looks each id up once and then serves it from the cache.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder {

    private final SparseArray<View> views;
    private View itemView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        views = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * A non-null convertView must have been created here, because its tag is cast to this type;
     * position is not used by the constructor.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                       int position) {
        if (null == convertView) {
            return new CommonViewHolder(context, parent, layoutId, position);
        } else {
            return (CommonViewHolder) convertView.getTag();
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException only
     * where the caller uses the result.
     */
    public <T extends View> T findView(int viewId) {
        View viewHolder = views.get(viewId);
        if (null == viewHolder) {
            viewHolder = itemView.findViewById(viewId);
            views.put(viewId, viewHolder);
        }
        return (T) viewHolder;
    }

    public View getConvertView() {
        return itemView;
    }
}
