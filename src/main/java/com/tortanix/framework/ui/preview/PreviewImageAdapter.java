/*
 * ViewPager adapter that turns a list of image URLs into pages, each a zoomable TouchImageView
 * with a PreViewImgLoadView overlay, loaded through Universal Image Loader. Local file URLs and
 * URLs already in the disk cache go straight to loadCachedImage with ErrorViewLoadListener. Other
 * URLs go to loadNetworkImage, whose PreviewLoadListener shows the loading state and, once the
 * download ends, passes the same URL to loadCachedImage. Either way ErrorViewLoadListener ends the
 * load: it hides the overlay on success or shows the error panel on failure.
 */
package com.tortanix.framework.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.widgets.TouchImageView;
import com.tortanix.framework.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageAdapter extends PagerAdapter {

    /**
     * Used for the final display: with no memory cache each page decodes from disk, and RGB_565
     * takes 2 bytes per pixel instead of 4. It sets no loading or failure image.
     */
    public static DisplayImageOptions diskOnlyOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder)
            .cacheInMemory(false) // 不使用内存缓存
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置质量为RGB_565
            .cacheOnDisk(true) // 使用磁盘缓存
            .build();

    /**
     * Used for the network download, showing image_loading while loading and on failure.
     */
    public static DisplayImageOptions memoryAndDiskOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder)
            .showImageOnFail(R.drawable.image_loading)
            .showImageOnLoading(R.drawable.image_loading)
            .cacheInMemory(true) // 默认是false 设置下载的图片是否缓存在内存中
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置质量为RGB_565
            .cacheOnDisk(true) // 使用磁盘缓存
            .build();

    private Context context;
    private List<String> images = new ArrayList<>();

    private View.OnClickListener clickListener = null;

    /**
     * The URLs are copied, so later changes to the caller's list don't change the page count;
     * params must not be null.
     */
    public PreviewImageAdapter(Context context, List<String> params, View.OnClickListener clickListener) {
        super();
        this.context = context;
        images.clear();
        images.addAll(params);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container below. The view itself is returned
        // as the page key, which isViewFromObject compares by identity and destroyItem removes, so
        // pages are never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_preview_img, null);
        String url = ImageUrlUtils.getInstance().toWebpUrl(images.get(position));
        TouchImageView ivImage = (TouchImageView) view.findViewById(R.id.touch_view);
        PreViewImgLoadView loadView = (PreViewImgLoadView) view.findViewById(R.id.previewImgLoadView);

        ivImage.setOnClickListener(clickListener);
        container.addView(view);

        if (url.startsWith("file://")) {
            loadCachedImage(url, ivImage, loadView);
        } else {
            // A non-null disk cache entry sends the page straight to loadCachedImage, skipping the
            // loading animation.
            boolean diskCache = ImageLoader.getInstance().getDiskCache().get(ImageUrlUtils.getInstance().toWebpUrl(url)) != null;
            if (diskCache) {
                loadCachedImage(url, ivImage, loadView);
            } else {
                loadNetworkImage(url, ivImage, loadView);
            }
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    static void loadNetworkImage(String url, TouchImageView ivImage, PreViewImgLoadView loadView) {
        // memoryAndDiskOptions stores the download on disk, where the follow-up loadCachedImage
        // can read it.
        ImageLoader.getInstance().displayImage(url, ivImage, memoryAndDiskOptions, new PreviewLoadListener(loadView));
    }

    static void loadCachedImage(String url, TouchImageView ivImage, PreViewImgLoadView loadView) {
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().toWebpUrl(url), ivImage, diskOnlyOptions, new ErrorViewLoadListener(loadView));
    }


    /**
     * Ends the load for one page: success hides the whole overlay and turns double-tap zoom back
     * on, and failure shows the error panel.
     */
    static class ErrorViewLoadListener implements ImageLoadingListener {

        PreViewImgLoadView loadView;

        public ErrorViewLoadListener(PreViewImgLoadView loadView) {
            this.loadView = loadView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            loadView.showError();
        }

        @Override
        public void onLoadingComplete(String imageUri, final View view, Bitmap loadedImage) {

            // The zoom reset runs 400 ms after completion; view must be the TouchImageView passed
            // to displayImage for the casts to hold.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TouchImageView) view).resetZoom();
                }
            }, 400);

            loadView.setVisibility(View.GONE);
            ((TouchImageView) view).setIsEnableDoubleClickZoom(true);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Shows the loading state, then reloads the image through loadCachedImage
     * once this load completes or fails.
     */
    static class PreviewLoadListener implements ImageLoadingListener {

        /**
         * url and imageView are set in onLoadingStarted, and the completion and failure callbacks
         * depend on it having run first.
         */
        PreViewImgLoadView loadView;
        String url;
        TouchImageView imageView;

        public PreviewLoadListener(PreViewImgLoadView loadView) {
            this.loadView = loadView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            this.url = imageUri;
            this.imageView = (TouchImageView) view;
            loadView.showLoading();
            // During the download the image sits at zoom 0.2 with double-tap zoom off;
            // ErrorViewLoadListener turns double-tap back on and resets the zoom after the cached
            // load.
            imageView.setZoom(0.2f);
            imageView.setIsEnableDoubleClickZoom(false);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Even a failed download tries the cached path; if that fails too,
            // ErrorViewLoadListener shows the error panel.
            loadCachedImage(url, imageView, loadView);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            loadCachedImage(url, imageView, loadView);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
