package com.tortanix.framework.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.model.ViewSize;

public class ImageLoadUtils {

    public static void displayImage(String url, ImageView imageView) {
        displayImage2(url, imageView);
    }

    public static void displayImage2(String url, ImageView imageView) {
        displayImageCached(url, imageView,true);
    }

    public static void displayImageCached(String imageUrl, ImageView imageView, boolean bCacheAble) {
        if (bCacheAble) {
            // The tag holds the caller's URL, not its WebP form, so repeating the call with the
            // same URL on the same view does nothing. A view reused for another URL, or one whose
            // tag holds some other object, reloads. The tag is set right after the request is
            // made, so it is recorded even if the load later fails.
            if (imageView.getTag() == null || !imageView.getTag().equals(imageUrl)) {
                displayImageWithOptions(ImageUrlUtils.getInstance().toWebpUrl(imageUrl), imageView, ImageOptions.defaultOptions);
                imageView.setTag(imageUrl);
            }
        } else {
            // The non-cacheable path neither converts to WebP nor touches the tag, so a later
            // cacheable call with the same URL still loads.
            displayImageWithOptions(imageUrl, imageView, ImageOptions.defaultOptions);
        }
    }

    public static void displayImageWithOptions(String imageUrl, ImageView imageView, DisplayImageOptions options) {

        // Null or empty URLs return without calling the loader, so the view keeps whatever it was
        // already showing.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }

    public static void displayRounded(String imageUrl, ImageView imageView) {
        // Uses a fixed 5-pixel corner radius; unlike displayRoundedWithRadius, the URL is not
        // passed through StringUtils.toFileUrl first.
        displayWithDisplayer(imageUrl, imageView, new RoundedBitmapDisplayer(5));
    }

    /**
     * 显示圆角图片
     *
     * @param imageUrl      网络Url地址或本地地址
     * @param imageView     显示的ImageView
     * @param roundPX       圆角大小
     */
    public static void displayRoundedWithRadius(String imageUrl, ImageView imageView, int roundPX) {
        imageUrl = StringUtils.toFileUrl(imageUrl);
        RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(roundPX);
        displayWithDisplayer(imageUrl, imageView, displayer);
    }

    public static void displayWithDisplayer(String imageUrl, ImageView imageView, RoundedBitmapDisplayer displayer) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Options are rebuilt on every call: memory caching is off, disk caching is on, RGB_565
        // uses 2 bytes per pixel instead of 4, EXIF orientation is honored, and one failure
        // drawable covers both empty and failed URIs.
        builder.showImageForEmptyUri(R.drawable.img_loadfailed_holder)
               .showImageOnFail(R.drawable.img_loadfailed_holder)
                .cacheInMemory(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .cacheOnDisk(true);

        //转换为webp
        imageUrl = ImageUrlUtils.getInstance().toWebpUrl(imageUrl);

        ImageLoader.getInstance().displayImage(imageUrl, imageView, builder.build());

    }

    public static void displayOriginalSize(String imageUrl, ImageView imageView) {

        // A null size means no override, so displayGlideSized keeps Glide's default sizing and
        // shows the common placeholder.
        ImageLoadUtils.displayWithSize(imageUrl, imageView, null);
    }

    public static void displayWithSizeFade(String imageUrl, ImageView imageView, ViewSize size, boolean isFadeIn) {
        assert imageView != null;

        imageUrl = imageUrl == null ? "" : imageUrl;
        if (!imageUrl.startsWith("http") && !imageUrl.startsWith("file://")) {
            imageUrl = "file://" + imageUrl;
        }
        displayGlideSized(imageUrl, imageView, size, isFadeIn);
    }

    public static void displayWithSize(String imageUrl, ImageView imageView, ViewSize size) {
        displayWithSizeFade(imageUrl, imageView, size, true);
    }

    public static void displayWithFallback(String imageUrl, ImageView imageView) {

        // Empty URLs return here, before displayWithPlaceholder, which checks again and is
        // otherwise only given a fixed error drawable.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        displayWithPlaceholder(imageUrl, imageView, R.drawable.img_loadfailed_holder);
    }

    public static void displayWithPlaceholder(String imageUrl, ImageView imageView, int placeholderResId) {

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }        
        
        boolean isDrawble = false;
        int itemdrawable = 0;
      
        if (imageUrl.startsWith("drawable://")) {
            isDrawble = true;
            String[] relatedStringArr = imageUrl.split("drawable://");
            itemdrawable = Integer.valueOf(relatedStringArr[1]);
        }

        // SOURCE disk caching keeps only the original fetched data, not resized results, and
        // crossFade animates from the common placeholder over 200 ms.
        Glide.with(imageView.getContext())
                .load(isDrawble ? itemdrawable : imageUrl)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.bg_holder_common)
                .crossFade(200)
                .into(imageView);
    }

    private static void displayGlideSized(String imageUrl, ImageView imageView, ViewSize size, boolean isFadeIn) {
        boolean isResizeNeeded = size != null;

        // GIF is chosen purely by a lowercase .gif suffix, so .GIF or a URL with a trailing query
        // string takes the static branch. GIFs cache only source data, while static images cache
        // source and transformed results (ALL).
        if (imageUrl.endsWith(".gif")) {
            GifRequestBuilder builder =
                Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .asGif()
                    .error(R.drawable.img_loadfailed_holder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE);
            // With a size, the image is fit inside width by height and no placeholder is set;
            // without one, the common placeholder shows while loading.
            if (isResizeNeeded) {
                builder.fitCenter();
                builder.override(size.getWidth(), size.getHeight());
            } else {
                builder.placeholder(R.drawable.bg_holder_common);
            }

            // Fading is optional here, but displayWithSize always passes true.
            if (isFadeIn) {
                builder.crossFade(200);
            }
            builder.into(imageView);
        } else {
            DrawableRequestBuilder bpBuilder = Glide.with(imageView.getContext()).load(imageUrl)
                  .error(R.drawable.img_loadfailed_holder)
                  .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (isResizeNeeded) {
                bpBuilder.fitCenter();
                bpBuilder.override(size.getWidth(), size.getHeight());
            } else {
                bpBuilder.placeholder(R.drawable.bg_holder_common);
            }

            if (isFadeIn) {
                bpBuilder.crossFade(200);
            }
            bpBuilder.into(imageView);
        }
    }


    /**
     * 加载头像 圆图
     * @param isRes 为true时加载失败显示默认头像
     */
    public static void displayCircle(String imageUrl, ImageView imageView,boolean isRes) {
        assert imageView != null;

        imageUrl = imageUrl == null ? "" : imageUrl;
        if (!imageUrl.startsWith("http") && !imageUrl.startsWith("file://")) {
            imageUrl = "file://" + imageUrl;
        }

        // The error drawable depends on isRes: the default avatar when true, the circular holder
        // otherwise. The placeholder is always the circular holder.
        int resId = R.drawable.bg_holder_common_circle;
        if(isRes){
            resId = R.drawable.ic_default_avatar;
        }else{
            resId = R.drawable.bg_holder_common_circle;
        }

        Glide.with(imageView.getContext())
        .load(imageUrl)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new CircleBitmapTransform(imageView.getContext()))
        .placeholder(R.drawable.bg_holder_common_circle)
        .error(resId)
        .crossFade(200)
        .into(imageView);

    }


    public static void displayRoundCorner(String imageUrl, ImageView imageView,int roundCornier) {
        assert imageView != null;

        imageUrl = imageUrl == null ? "" : imageUrl;
        if (!imageUrl.startsWith("http") && !imageUrl.startsWith("file://")) {
            imageUrl = "file://" + imageUrl;
        }

        // Negative radii are clamped to 0 before RoundCornerBitmapTransform receives them.
        if(roundCornier < 0){
            roundCornier = 0;
        }

        Glide.with(imageView.getContext())
        .load(imageUrl)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new RoundCornerBitmapTransform(imageView.getContext(),roundCornier))
        .placeholder(R.drawable.bg_holder_common)
        .error(R.drawable.img_loadfailed_holder)
        .crossFade(200)
        .into(imageView);

    }
}
