/*
 * Holds the fixed cache locations and limits used by the HTTP layer through one lazily built
 * shared instance. Most path getters append a relative folder to the context's cache directory, so
 * setContext must run before them; getSDCardYmtPath and getZipOutPutPath use the SD card path
 * instead. The static sets of file extensions decide whether a resource is stored as an image or
 * as another resource.
 */
package com.tortanix.framework.http.model;

import android.content.Context;

import com.tortanix.framework.utils.FileHelper;

import java.util.HashSet;
import java.util.Set;

public class HttpCacheDefine {
	private static HttpCacheDefine _instance = null;
	/**
	 * Extensions keep their leading dot and match exactly, so ".png" counts as an image but ".PNG"
	 * does not.
	 */
	public static Set<String> resTypes = new HashSet<String>();
	public static Set<String> imageResTypes = new HashSet<String>();
	private String ZIP_FILE_PATH = "/ziptmp/";
	private String HTTP_CACHE_PATH = "/http/";
	private String HTTP_CACHE_FILE_NAME = "cache.dat";
	private String RES_CACHE_PATH = "/http/res/";
	private String IMAGE_CACHE_PATH = "/http/image/";

	private String AD_CACHE_PATH = "/ad/";
	private String AD_CACHE_FILE_NAME = "ad";

	private String SD_YMT_PATH = "/ymt/";
	private String OFFLINE_ZIP_FILE_NAME = "patch.zip";
	private Context context;

	static {
		imageResTypes.add(".jpg");
		imageResTypes.add(".png");
		imageResTypes.add(".gif");
		imageResTypes.add(".bmp");

		resTypes.add(".css");
		resTypes.add(".js");
		// resTypes also holds every image extension, so it has six entries in all.
		resTypes.addAll(imageResTypes);

	}

	private HttpCacheDefine() {
	}

	public static synchronized HttpCacheDefine getInstance() {
		if (_instance == null) {
			_instance = new HttpCacheDefine();
		}
		return _instance;
	}

	public boolean isImage(String resType) {
		return imageResTypes.contains(resType);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getHttpCachePath() {
		return context.getCacheDir() + HTTP_CACHE_PATH;
	}

	public String getHttpCacheFileName() {
		return getHttpCachePath() + HTTP_CACHE_FILE_NAME;
	}

	public String getResCachePath() {
		return context.getCacheDir() + RES_CACHE_PATH;
	}

	public String getImageCachePath() {
		return context.getCacheDir() + IMAGE_CACHE_PATH;
	}

	public String getSavePath(String resType) {
		// ".png" goes to the http/image folder, while ".css" or any unknown type goes to http/res.
		return isImage(resType) ? getImageCachePath() : getResCachePath();
	}

	public String getAdCachePath() {
		return context.getCacheDir() + AD_CACHE_PATH;
	}

	public String getAdCacheFileName() {
		return getAdCachePath() + AD_CACHE_FILE_NAME;
	}

	public String getSDCardYmtPath() {
		return FileHelper.getSdCardPath() + SD_YMT_PATH;
	}

	public String getZipTempPath() {
		return context.getCacheDir() + ZIP_FILE_PATH;
	}

	public String getOfflineZipFileName() {
		return OFFLINE_ZIP_FILE_NAME;
	}

	public String getZipOutPutPath() {
		return getSDCardYmtPath() + "patch/";
	}

	/**
	 * 15 MiB is 15,728,640 bytes and 80 MiB is 83,886,080; both products fit in int before
	 * widening to long.
	 */
	private final long resCacheSize = 1024 * 1024 * 15;
	private final long imageCacheSize = 1024 * 1024 * 80;

	public long getImageCacheSize() {
		return imageCacheSize;
	}

	public long getResCacheSize() {
		return resCacheSize;
	}
}
