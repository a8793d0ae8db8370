/*
 * Grid adapter that shows one square, center-cropped image per URL in its own list. setImageUrls
 * replaces the list's contents and refreshes the grid, and getView reuses a recycled image view
 * when it gets one and loads the URL for that position into it.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.live.views.SquareImageView;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述：正方形图片网格适配器
 * 
 */
public class ImageGridAdapter extends BaseAdapter {

    private List<String> imageUrls = new ArrayList<>();

    public ImageGridAdapter(Context context) {

    }

    public void setImageUrls(List<String> urls) {
        // The given list is copied into the adapter's own list, and null just empties it, which
        // leaves an empty grid.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New cells use the application instance as their context, not the context passed to
            // the constructor.
            ImageView iv = new SquareImageView(MimevioApplication.getInstance());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = iv;
        }
        ImageLoadUtils.displayOriginalSize(imageUrls.get(position), (ImageView) convertView);
        return convertView;
    }
}
