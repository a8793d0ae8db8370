/*
 * Shows filter thumbnails in a RecyclerView and highlights the selected one. The
 * YmtRecyclerViewAdapter base creates the item views from item_bottom_filter. bindItem casts each
 * item to an Integer resource id, and bindFilterItem loads that id with Glide. bindFilterItem then
 * sets the foreground background according to whether the position equals selectedPosition.
 * setSelected stores a new position and redraws every item.
 */
package com.mimevio.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mimevio.shop.R;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.recylerbase.YmtViewHolder;
import com.mimevio.diary.recylerbase.YmtRecyclerViewAdapter;

/**
 * 滤镜适配器
 */
public class FilterAdapter extends YmtRecyclerViewAdapter {

    /**
     * Starts at 0, so the first filter is highlighted until setSelected is called.
     */
    private int selectedPosition;

    public FilterAdapter(RecyclerView view) {
        super(view, R.layout.item_bottom_filter);
    }

    @Override
    protected void bindItem(YmtViewHolder itemHolder, int position, Object item) {
        // The cast throws ClassCastException if the item passed in is not an Integer.
        bindFilterItem(itemHolder, position, (Integer) item);
    }

    protected void bindFilterItem(YmtViewHolder itemHolder, int position, Integer filter) {
        ImageView imageView = (ImageView) itemHolder.getView(R.id.small_filter);
        View foreView = itemHolder.getView(R.id.fore_view);
        // Glide loads the Integer as a drawable resource id, center-cropped, with a placeholder
        // while loading and another drawable on error.
        Glide.with(context)
                .load(filter)
                .placeholder(R.drawable.img_default_holder)
                .error(R.drawable.img_loadfailed_holder)
                .centerCrop()
                .into(imageView);
        if(position == selectedPosition){
            foreView.setBackgroundResource(R.drawable.bg_solid_clight_r4);
        } else {
            foreView.setBackgroundResource(R.drawable.bg_solid_cw_rect);
        }
    }

    @Override
    public Object getItem(int position) {
        return getFilter(position);
    }

    public Integer getFilter(int position){
        // Reads from the shared DiaryUtils.filterResIds list rather than from an adapter-held
        // list.
        return DiaryUtils.filterResIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelected(int position){
        this.selectedPosition = position;
        // A full refresh rebinds every item, so both the old and the new highlight are updated.
        notifyDataSetChanged();
    }
}
