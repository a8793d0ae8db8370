/*
 * Pages through a list of image paths for a ViewPager, with one zoomable image on each page. The
 * constructor copies the given paths into the adapter's own list, so later changes to the caller's
 * list do not change the page count. instantiateItem inflates a page and gives it the shared click
 * listener when one was supplied. It then adds the page to the container and starts loading its
 * image; destroyItem removes the page again.
 */
package com.mimevio.diary.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.R;
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.tortanix.framework.model.ViewSize;
import com.tortanix.framework.ui.widgets.TouchImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiaryPreviewAdapter extends PagerAdapter {

    /**
     * Filled only in the constructor; getCount and instantiateItem both index into it.
     */
    private List<String> imageUrls = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener = null;

    public DiaryPreviewAdapter(Context context, List<String> imageUrls, View.OnClickListener clickListener) {
        this.context = context;
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so comparing
        // identities is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position) {
        // Inflated without a parent; the view is attached to the container by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_preview_img,null);
        TouchImageView touch_view = (TouchImageView) view.findViewById(R.id.touch_view);
        if(null != clickListener){
            touch_view.setOnClickListener(clickListener);
        }
        container.addView(view);
        loadImage(imageUrls.get(position),touch_view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object) {
        container.removeView((View) object);
    }


    /**
     * Builds a size from the aspect ratio reported by BitmapUtils.getAspectRatio and passes it to
     * ImageLoadUtils.displayWithSizeFade, along with the path turned into a file URL.
     */
    private void loadImage(String url, TouchImageView photoView) {
        float aspectRatio = BitmapUtils.getAspectRatio(url);
        // Height is scaled to a fixed width of 800. With an aspect ratio of 2.0 this gives 400. A
        // ratio of zero or below gives zero, and the next
        // line falls back to 800.
        int imageHeight = aspectRatio > 0 ? (int) (800 / aspectRatio) : 0;
        imageHeight = imageHeight > 0 ? imageHeight : 800;
        // Passed as (imageHeight, 800), so a ratio of 2.0 requests ViewSize(400, 800).
        ViewSize viewSize = new ViewSize(imageHeight, 800);
        ImageLoadUtils.displayWithSizeFade(StringUtils.toFileUrl(url), photoView, viewSize, false);

    }

}
