/*
 * Holds three ready-built Universal Image Loader display presets as static fields: a default one
 * and two that use the userlogo placeholder. Each shows a white drawable while loading and a
 * placeholder for an empty URI or a failure. Each caches in memory and on disk and decodes as
 * RGB_565, which takes two bytes per pixel instead of ARGB_8888's four.
 */
package com.tortanix.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tortanix.framework.ui.R;

public class ImageOptions {
	 // 显示图片的配置
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default_holder)
            .showImageOnFail(R.drawable.img_default_holder)
            .showImageOnLoading(new ColorDrawable(Color.WHITE))
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            // 写入文件，启用文件缓存
            .build();
	
	
	/**
	 * Differs from userLogoPlainOptions only by fading each loaded image in over 400 ms.
	 */
	public static DisplayImageOptions userLogoFadeOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.img_userlogo_load_holder)
			.showImageOnFail(R.drawable.img_userlogo_load_holder)
			.showImageOnLoading(new ColorDrawable(Color.WHITE))
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			//渐现
			.displayer(new FadeInBitmapDisplayer(400))
			.cacheOnDisk(true)
			// 写入文件，启用文件缓存
			.build();
	/**
	 * Same as the fade preset without the displayer, so loaded images appear without a fade.
	 */
	public static DisplayImageOptions userLogoPlainOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.img_userlogo_load_holder)
			.showImageOnFail(R.drawable.img_userlogo_load_holder)
			.showImageOnLoading(new ColorDrawable(Color.WHITE))
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisk(true)
			// 写入文件，启用文件缓存
			.build();
	
}
