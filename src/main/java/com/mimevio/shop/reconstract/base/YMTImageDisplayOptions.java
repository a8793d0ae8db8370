/*
 * Shared image loader settings: one set for general images and one for user avatars. Both show
 * white while loading and show a placeholder drawable when the URI is empty or loading fails. Both
 * cache in memory and on disk.
 */
package com.mimevio.shop.reconstract.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.mimevio.shop.R;

/**
 * 图片加载 Options
 */
public class YMTImageDisplayOptions {
    /**
     * 默认图片加载设置
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder)
            .showImageOnFail(R.drawable.img_default_holder)
            .showImageOnLoading(new ColorDrawable(Color.WHITE))
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .build();
    /**
     * Uses the same caching and RGB_565 decoding as defaultOptions: 2 bytes per pixel with no
     * alpha, half of ARGB_8888. It adds a 400 ms fade-in when an avatar appears.
     */
    public static DisplayImageOptions defaultUserLogoOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_userlogo_load_holder)
            .showImageOnFail(R.drawable.img_userlogo_load_holder)
            .showImageOnLoading(new ColorDrawable(Color.WHITE))
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(400))
            .cacheOnDisk(true)
            .build();

}
