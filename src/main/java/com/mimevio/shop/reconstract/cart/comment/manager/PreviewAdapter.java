/*
 * Pages through a copy of a Pic list, each page inflating layout_preview_img and loading its image
 * into a zoomable TouchImageView with an optional click listener. notifyDataSetChanged sets
 * pendingRefresh to the page count, so the next that many getItemPosition calls return
 * POSITION_NONE and the pager rebuilds those pages instead of keeping the old views.
 */
package com.mimevio.shop.reconstract.cart.comment.manager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortanix.framework.utils.BitmapUtils;
import com.mimevio.shop.R;
import com.tortanix.framework.model.ViewSize;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.ui.widgets.TouchImageView;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：本地图片预览adapter
 */
public class PreviewAdapter extends PagerAdapter {

    /**
     * Filled by copying in the constructor, so later changes to the caller's list are not seen
     * here.
     */
    private List<Pic> pics = new ArrayList<>();

    private Context context;

    private View.OnClickListener clickListener = null;
    /**
     * Counts how many more getItemPosition calls should still report POSITION_NONE after a
     * refresh.
     */
    private int pendingRefresh=0;

    public PreviewAdapter(Context context, List<Pic> items, View.OnClickListener listener) {
        this.context = context;
        pics.clear();
        pics.addAll(items);
        this.clickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 4 pages, the next 4 position queries force a rebuild, and later queries
        // fall back to the default answer.
        pendingRefresh=getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if(pendingRefresh>0){
            pendingRefresh--;
            return POSITION_NONE;
        }else{
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //Load Layout
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_preview_img, null);
        TouchImageView itemImageView = (TouchImageView) parent.findViewById(R.id.touch_view);

        if (clickListener != null) {
            itemImageView.setOnClickListener(clickListener);
        }
        container.addView(parent);

        loadImage(pics.get(position).url, itemImageView);
        return parent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page's root view itself.
        return view == object;
    }

    private void loadImage(String url, TouchImageView imageView) {
        int size = 800;
        // Width is 800 divided by the image ratio, with 800 passed as the second dimension; a
        // ratio of 2 gives 400, and a non-positive result falls back to 800.
        int width = (int) (size / BitmapUtils.getImageRatio(url));
        if (width <= 0) {
            width = size;
        }
        ImageLoadUtils.displayWithSizeFade(StringUtils.toFileUrl(url), imageView, new ViewSize(width, size), false);
    }
}
