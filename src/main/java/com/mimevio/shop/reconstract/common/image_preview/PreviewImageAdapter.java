/*
 * Pages a list of image URLs for a zoomable preview, inflating one page per position with a
 * TouchImageView and a loading overlay. Local file URLs, and remote images already in the loader's
 * disk cache, go straight to the full-size load. Otherwise a small, memory-cached version is shown
 * first, and the listener chains on to the full-size load whether that preview succeeds or fails.
 * The full-size listener hides the overlay and enables double-tap zoom, resets zoom 400 ms later,
 * and shows the error panel on failure.
 */
package com.mimevio.shop.reconstract.common.image_preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageUrlUtils;
import com.tortanix.framework.ui.widgets.TouchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewImageAdapter extends PagerAdapter {
    /**
     * A private copy of the URLs, filled once in the constructor, so later changes to the caller's
     * list do not change the page count.
     */
    private List<String> productPics = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener onClickListener = null;

    /**
     * Full-size options keep only disk caching, skip the memory cache, and decode as RGB_565 at
     * two bytes per pixel. Unlike the small options, they set no loading or failure image.
     */
    public DisplayImageOptions largeDisplayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder) // 图片地址为空时显示
            .cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565)

            .cacheOnDisk(true).build();

    /**
     * Preview options show a placeholder drawable while loading and on failure, and they do cache
     * in memory.
     */
    public DisplayImageOptions smallDisplayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder) // 图片地址为空时显示
            .showImageOnFail(R.drawable.image_loading).showImageOnLoading(R.drawable.image_loading).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)

            .cacheOnDisk(true).build();

    /**
     * Created with the adapter, so the delayed zoom resets run on the thread that built it.
     */
    Handler handler = new Handler();


    /**
     * pics must be non-null. listener may be null, as the two-argument constructor passes.
     */
    public PreviewImageAdapter(Context c, List<String> pics, View.OnClickListener listener) {
        this.mContext = c;
        this.productPics.clear();
        this.productPics.addAll(pics);
        this.onClickListener = listener;
    }

    public PreviewImageAdapter(Context c, List<String> pics) {
        this(c, pics, null);
    }

    @Override
    public int getCount() {
        return productPics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.include_product_img_preview_layout, null);
        String imageUrl = ImageUrlUtils.getInstance().toWebpUrl(productPics.get(position));

        TouchImageView touchImageView = (TouchImageView) convertView.findViewById(R.id.touch_view);
        PreViewImgLoadView previewImgLoadView = (PreViewImgLoadView) convertView
                .findViewById(R.id.previewImgLoadView);

        touchImageView.setOnClickListener(onClickListener);

        container.addView(convertView);

        if (imageUrl.startsWith("file://")) { // 本地图片直接加载
            toLoadLargeImage(imageUrl, touchImageView, previewImgLoadView);
            return convertView;
        }
        // 从缓存取出大图
        File file = ImageLoader.getInstance().getDiskCache()
                .get(ImageUrlUtils.getInstance().toWebpUrl(imageUrl));

        boolean isLargeImageDowned = false;
        if (file != null) {
            isLargeImageDowned = true;
        }

        if (isLargeImageDowned) {
            toLoadLargeImage(imageUrl, touchImageView, previewImgLoadView);

        } else {
            toLoadSmallImage(imageUrl, touchImageView, previewImgLoadView);
        }

        return convertView;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Starts the two-step path: the listener shows the loading dots and shrinks the view, then
     * requests the full image once this load finishes or fails.
     */
    private void toLoadSmallImage(String imageUrl, TouchImageView touchImageView, PreViewImgLoadView previewImgLoadView) {
        ImageLoader.getInstance().displayImage(imageUrl, touchImageView, smallDisplayOptions,
                new SmallImageLoadingListener(previewImgLoadView));
    }

    /**
     * The same TouchImageView receives the full image, which replaces whatever the small step
     * displayed.
     */
    private void toLoadLargeImage(String imageUrl, TouchImageView touchImageView, PreViewImgLoadView previewImgLoadView) {
        ImageLoader.getInstance()
                .displayImage(ImageUrlUtils.getInstance().toWebpUrl(imageUrl),
                        touchImageView, largeDisplayOptions, new LargeImageLoadingListener(previewImgLoadView));

    }

    /**
     * Ends both load paths. Success hides the whole overlay; failure leaves the overlay shown,
     * with the error panel in place of the dots.
     */
    class LargeImageLoadingListener implements ImageLoadingListener {
        PreViewImgLoadView previewImgLoadView;

        public LargeImageLoadingListener(PreViewImgLoadView previewImgLoadView) {
            this.previewImgLoadView = previewImgLoadView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            previewImgLoadView.showErrorView();
        }

        /**
         * The overlay is hidden and double-tap zoom is enabled at once; only the zoom reset waits
         * 400 ms. The casts hold because every load this adapter starts targets a TouchImageView.
         */
        @Override
        public void onLoadingComplete(final String imageUri, final View view, Bitmap loadedImage) {
            // 延迟后以动画恢复正常缩放
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((TouchImageView) view).resetZoom();
                }
            }, 400);

            previewImgLoadView.setVisibility(View.GONE);
            ((TouchImageView) view).setIsEnableDoubleClickZoom(true);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * imgUrl and touchImageView are captured in onLoadingStarted, so the failed and complete
     * callbacks depend on it having run first.
     */
    class SmallImageLoadingListener implements ImageLoadingListener {
        String imgUrl;
        TouchImageView touchImageView;
        PreViewImgLoadView previewImgLoadView;

        public SmallImageLoadingListener(PreViewImgLoadView previewImgLoadView) {
            this.previewImgLoadView = previewImgLoadView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            imgUrl = imageUri;
            touchImageView = (TouchImageView) view;

            previewImgLoadView.showLoadingView();

            // Zoom 0.2 and the disabled double-tap stay in effect until the full-size listener
            // resets zoom and re-enables double-tap.
            touchImageView.setZoom(0.2f);
            touchImageView.setIsEnableDoubleClickZoom(false);

        }

        /**
         * A failed preview still falls through to the full-size load, so the error panel appears
         * only if that load fails too.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            toLoadLargeImage(imgUrl, touchImageView, previewImgLoadView);
        }

        @Override
        public void onLoadingComplete(String imageUri, final View view, Bitmap loadedImage) {
            toLoadLargeImage(imgUrl, touchImageView, previewImgLoadView);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
