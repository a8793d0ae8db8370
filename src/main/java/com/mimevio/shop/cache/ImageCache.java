/*
 * Serves images from the app-wide bitmap cache obtained through IImageService and loads missing
 * http or https images in the background through CacheManager. Concurrent requests for one URI
 * share one download: sListeners maps each URI to the callbacks waiting on it, and only the first
 * caller registers a request. mOnCacheListener stores the result, notifies every waiting callback,
 * then drops the URI's entry. Each request carries its URI in RequestInfo.mObject, so the listener
 * can find the waiters.
 */
package com.mimevio.shop.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.momock.app.App;
import com.momock.cache.ICache;
import com.momock.service.IImageService;
import com.momock.util.Logger;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageCache {

    public static final int NORMAL_SIZE = 30;

    public static final int MAX_SIZE = 40;

    public static interface OnIconLoadCompleteListener {
        public void onLoadComplete(String key, boolean isLoadSuccess, Drawable drawable);
    }

    /**
     * Keyed by image URI; an entry exists only while a load is in progress. The initial capacity
     * is NORMAL_SIZE.
     */
    private static final ConcurrentHashMap<String, HashSet<OnIconLoadCompleteListener>> sListeners = new ConcurrentHashMap<String, HashSet<OnIconLoadCompleteListener>>(
            NORMAL_SIZE);

    /**
     * Notify ID passed to CacheManager.register for every image load.
     */
    private final static int CACHE_ID_ICON = -1;

    private static final OnCacheListener mOnCacheListener = new OnCacheListener() {

        @Override
        public void onCacheFailed(int notifyID, RequestInfo requestInfo, CacheException ex) {
            // A failure still notifies the waiters, with a null drawable.
            handleCallback(null, (String) requestInfo.mObject, false);

        }

        @Override
        public void onCacheSuccess(int notifyID, RequestInfo requestInfo, Object obj) {
            BitmapDrawable drawable = (BitmapDrawable) obj;
            handleCallback(drawable, (String) requestInfo.mObject, true);
        }
    };

    private static void handleCallback(BitmapDrawable drawable, String uri, boolean isSuccess) {
        // Without the URI in mObject the waiters cannot be found, so the result is dropped.
        if (uri == null)
            return;
        if (isSuccess && drawable != null) {
            put(uri, drawable);
        }
        try {
            HashSet<OnIconLoadCompleteListener> listeners = sListeners.get(uri);
            if (listeners != null) {
                for (OnIconLoadCompleteListener l : listeners) {
                    if (l != null)
                        l.onLoadComplete(uri, isSuccess, drawable);
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            // The entry is removed even if a listener throws, so the next get for this URI starts
            // a new load.
            sListeners.remove(uri);
        }
    }

    public static Drawable get(Context context, String uri, OnIconLoadCompleteListener callback) {
        return get(context, uri, callback, false);
    }

    /**
     * 从缓存中获取图片，未缓存时在后台加载
     * 
     * @param context
     * @param uri
     * @param callback
     * @param isSubmit
     * @return
     */
    public static Drawable get(Context context,
            String uri, OnIconLoadCompleteListener callback, boolean isSubmit) {
        if (StringUtil.isEmptyOrWhitespace(uri)) {
            return null;
        }
        BitmapDrawable drawable = get(uri);
        if (drawable == null) {
            // Only network URIs are fetched; other strings just return the cached value or null.
            // The application context is passed on instead of the caller's.
            if (context != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                loadInBackground(context.getApplicationContext(), uri, callback);
            }
        }
        return drawable;
    }

    private static ICache<String, Bitmap> getBitmapCache() {
        return App.get().getService(IImageService.class).getBitmapCache();
    }

    public static BitmapDrawable get(String uri) {
        if (StringUtil.isEmptyOrWhitespace(uri)) {
            return null;
        }

        Bitmap b = getBitmapCache().get(uri);
        // A new BitmapDrawable wraps the cached bitmap on every hit.
        if (b != null)
            return new BitmapDrawable(b);
        return null;
    }

    private static final void loadInBackground(Context context, String uri,
            OnIconLoadCompleteListener callback) {
        HashSet<OnIconLoadCompleteListener> listeners = sListeners.get(uri);
        // The first caller for a URI creates the waiter set and starts the load; later callers
        // only join the set and return. A null callback is stored but skipped when waiters are
        // notified.
        if (listeners == null) {
            listeners = new HashSet<OnIconLoadCompleteListener>();
            sListeners.put(uri, listeners);
            listeners.add(callback);
        } else {
            listeners.add(callback);
            return;
        }
        RequestInfo taskInfo = ApiRequest.getImageRequest(uri);
        taskInfo.mObject = uri;

        CacheManager.getInstance(context).register(CACHE_ID_ICON, taskInfo, mOnCacheListener);
    }

    public static void put(String uri, BitmapDrawable drawable) {
        if (StringUtil.isEmptyOrWhitespace(uri) || drawable == null)
            return;
        SoftReference<BitmapDrawable> ref = new SoftReference<BitmapDrawable>(drawable);
        // Only the bitmap is stored; the soft reference is read straight back.
        getBitmapCache().put(uri, ref.get().getBitmap());
    }

    public static void trimToSize(int maxSize) {
    }

    public static void remove(Context context, String... uris) {
        if (uris == null)
            return;
        for (String uri : uris) {
            if (!StringUtil.isEmptyOrWhitespace(uri)) {
                getBitmapCache().remove(uri);
                // Once the waiter entry is dropped, callbacks still pending for that URI are not
                // notified, though a successful result is still cached.
                sListeners.remove(uri);
            }
        }
    }

    public static void clear() {
        getBitmapCache().clear();
    }
}
