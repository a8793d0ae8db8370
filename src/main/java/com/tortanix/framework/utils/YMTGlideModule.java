/*
 * Configures Glide's builder through the GlideModule hook. The disk cache goes in a "glide" folder
 * under the external cache directory when one exists, otherwise under the internal one. Memory and
 * disk caches are LRU-bounded, and decoding prefers RGB_565.
 */
package com.tortanix.framework.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class YMTGlideModule implements GlideModule{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 获取内存卡的缓存目录
        File outCiJiaFile = context.getExternalCacheDir();
        String path;

        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // internal fallback.
        if(outCiJiaFile != null){
            path = outCiJiaFile.getPath();
        }else {
            File ciJiaFile = context.getCacheDir();
            path = ciJiaFile.getPath();
        }

        // The limits work out to 1024*1024*5 = 5,242,880 bytes for memory and 1024*1024*100 =
        // 104,857,600 bytes for disk.
        builder
                .setMemoryCache(new LruResourceCache(1024 * 1024 * 5))
                .setDecodeFormat(DecodeFormat.PREFER_RGB_565)
                .setDiskCache(new DiskLruCacheFactory(path, "glide", 1024 * 1024 * 100));
    }

    /**
     * Registers nothing, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
