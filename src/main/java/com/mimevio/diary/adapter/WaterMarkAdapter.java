/*
 * Shows watermark choices in a RecyclerView and highlights one. bindItem casts each item to
 * WaterMark, colours the row's main_content according to whether its position equals
 * selectedIndex, and loads the image from WaterMark.getUri. setSelected moves the highlight and
 * redraws every row.
 */
package com.mimevio.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mimevio.shop.R;
import com.mimevio.diary.model.WaterMark;
import com.mimevio.diary.recylerbase.YmtViewHolder;
import com.mimevio.diary.recylerbase.YmtRecyclerViewAdapter;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;

/**
 * 水印配置适配器
 */
public class WaterMarkAdapter extends YmtRecyclerViewAdapter {

    /**
     * Starts at 0, so the first watermark is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    public WaterMarkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_water_layout);
        this.recyclerView = recyclerView;
        // Starts with an empty list in the base class's items field; getMark reads from it through
        // getItems.
        items = new ArrayList<>();

    }

    @Override
    protected void bindItem(YmtViewHolder itemHolder, int position, Object item) {
        bindMarkItem(itemHolder, position, (WaterMark) item);
    }

    protected void bindMarkItem(YmtViewHolder itemHolder,int position, WaterMark item) {
        View viewSelect = itemHolder.getView(R.id.main_content);
        // The selected row gets color_c9, and every other row is white.
        if(selectedIndex == position ){
            viewSelect.setBackgroundColor(context.getResources().getColor(R.color.color_c9));
        } else {
            viewSelect.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }

        ImageView markImg = (ImageView) itemHolder.getView(R.id.mark_img);
        ImageLoadUtils.displayImage2(item.getUri(), markImg);

    }

    @Override
    public Object getItem(int position) {
        return getMark(position);
    }

    public WaterMark getMark(int position){
        // The cast expects every item to be a WaterMark, and a position outside the list throws
        // from List.get.
        return (WaterMark) getItems().get(position);
    }

    public void setSelected(int position){
        this.selectedIndex = position;
        notifyDataSetChanged();
    }
}
