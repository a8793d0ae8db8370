/*
 * Shows a horizontal row of up to three diary pictures, loading each URL into a square auto-scaled
 * image view with the shared ImageLoader and default options. Each call to setDiaryPics rebuilds
 * the row from scratch.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页日记分页里面的图片视图
 */
public class DiaryPictureView extends LinearLayout {
    private List<String> picUrls = new ArrayList<>();
    /**
     * Kept so that setDiaryPics can create image views and read the screen width.
     */
    private Context context;

    public DiaryPictureView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
    }

    public DiaryPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
    }

    public void setDiaryPics(List<String> paths) {
        // A null list empties both the stored URLs and the row.
        if (paths == null) {
            picUrls.clear();
            removeAllViews();
            return;
        }
        picUrls.clear();
        picUrls.addAll(paths);
        removeAllViews();
        // Only the first three URLs get views; for example, 5 URLs produce 3 pictures.
        for (int i = 0; i < Math.min(3, picUrls.size()); i++) {
            String string = picUrls.get(i);
            AutoScaledFrameImageView imageView = new AutoScaledFrameImageView(context);
            imageView.setScaleRatio(1f);
            ImageLoader.getInstance().displayImage(string, imageView, ImageOptions.defaultOptions);
            // By default each picture has width 0 and weight 1, so the pictures share the row
            // equally, and its height is the screen width / 3.5; on a 1080 px screen that is 308
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (DensityUtils.getScreenWidth(context) / 3.5), 1);
            // A single picture instead gets a fixed width of screen width / 2.7 (400 px on a 1080
            // px screen), a height of 0 and no weight.
            if (picUrls.size() == 1) {
                params = new LinearLayout.LayoutParams((int) (DensityUtils.getScreenWidth(context) / 2.7), 0);
            }
            // Every picture, including the last one, gets a 16 px right margin.
            params.setMargins(0, 0, 16, 0);
            addView(imageView, params);
        }
    }
}
