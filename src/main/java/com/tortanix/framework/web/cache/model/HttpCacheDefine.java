/*
 * Holds the file locations and size limits for the HTTP resource cache and the offline patch
 * package. It also holds the extension sets that decide whether a resource counts as an image.
 * Callers share one lazily created instance, and setContext must run on it before any path getter,
 * because those getters build on context.getCacheDir(). getSavePath uses isImage to send image
 * extensions to the image directory and everything else to the plain resource directory.
 */
package com.tortanix.framework.web.cache.model;

import android.content.Context;

import com.tortanix.framework.utils.FileHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 常量定义
 */
public class HttpCacheDefine {
    private static HttpCacheDefine _instance = null;

    private HttpCacheDefine() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HttpCacheDefine getInstance() {
        if (_instance == null)
            _instance = new HttpCacheDefine();
        return _instance;
    }

    /**
     * Extensions are stored with a leading dot and in lower case, and matching is exact. So ".png"
     * is an image, but "png" and ".PNG" are not. resTypes also takes in every image extension.
     */
    public static Set<String> resTypes = new HashSet<>();
    public static Set<String> imageResTypes = new HashSet<>();

    static {
        imageResTypes.add(".jpg");
        imageResTypes.add(".png");
        imageResTypes.add(".gif");
        imageResTypes.add(".bmp");
        resTypes.add(".css");
        resTypes.add(".js");
        resTypes.addAll(imageResTypes);
    }

    public boolean isImage(String fileExt) {
        return imageResTypes.contains(fileExt);
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }


    private String ZIP_FILE_PATH = "/ziptmp/";
    private String HTTP_CACHE_PATH = "/http/";
    private String HTTP_CACHE_FILE_NAME = "cache.dat";
    private String RES_CACHE_PATH = "/http/res/";
    private String IMAGE_CACHE_PATH = "/http/image/";
    private String AD_CACHE_PATH = "/ad/";
    private String AD_CACHE_FILE_NAME = "ad";
    private String SD_YMT_PATH = "/ymt/";
    private String OFFLINE_ZIP_FILE_NAME = "patch.zip";

    //缓存大小（字节）
    private final long resCacheSize = 15 * 1024 * 1024;
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes for resources, and 80 * 1024 * 1024 = 83,886,080 bytes
     * for images.
     */
    private final long imageCacheSize = 80 * 1024 * 1024;

    //http缓存目录
    public String getHttpCachePath() {
        // The string form of getCacheDir() has no trailing separator, so the leading slash of each
        // relative path supplies it. For example, a cache dir of /data/app/cache gives
        // /data/app/cache/http/, and getHttpCacheFileName then gives
        // /data/app/cache/http/cache.dat.
        return context.getCacheDir() + HTTP_CACHE_PATH;
    }

    //http缓存文件名
    public String getHttpCacheFileName() {
        return getHttpCachePath() + HTTP_CACHE_FILE_NAME;
    }

    //广告缓存目录
    public String getAdCachePath() {
        return context.getCacheDir() + AD_CACHE_PATH;
    }

    //广告缓存文件名
    public String getAdCacheFileName() {
        return getAdCachePath() + AD_CACHE_FILE_NAME;
    }

    //正常的资源缓存目录。
    public String getResCachePath() {
        return context.getCacheDir() + RES_CACHE_PATH;
    }

    //图片的缓存目录
    public String getImageCachePath() {
        return context.getCacheDir() + IMAGE_CACHE_PATH;
    }

    //获得文件应该存放的路径
    public String getSavePath(String fileExt) {
        return isImage(fileExt) ? getImageCachePath() : getResCachePath();
    }

    //sdcard上的ymt目录
    public String getSDCardYmtPath() {
        return FileHelper.getSdCardPath() + SD_YMT_PATH;
    }

    //离线包的临时路径。
    public String getZipTempPath() {
        return context.getCacheDir() + ZIP_FILE_PATH;
    }

    //离线包文件的名称。
    public String getOfflineZipFileName() {
        return OFFLINE_ZIP_FILE_NAME;
    }

    //解压离线包的路径
    public String getZipOutPutPath() {
        // The unpacked patch goes under the ymt folder on external storage, while the zip temp
        // path lies inside the app cache directory.
        return getSDCardYmtPath() + "patch/";
    }

    public long getImageCacheSize() {
        return imageCacheSize;
    }

    public long getResCacheSize() {
        return resCacheSize;
    }
}
