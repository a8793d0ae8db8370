/*
 * Runs one cache download on a background thread and reports the outcome to its CacheManager. The
 * constructor wraps the task in a CacheFutureTask, start hands that wrapper to ThreadManager, and
 * cancel cancels the same wrapper. run decodes the URL through Helpers, downloads it with
 * Downloader, and calls onDownloadSuccess or onDownloadFailed.
 */
package com.mimevio.shop.cache;

import android.content.Context;

import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.util.NetworkUtil;

import java.io.File;

public class DownloadTask implements Runnable {

    private final Context mContext;

    private final CacheManager mCacheManager;

    final RequestInfo mTaskInfo;

    private final CacheFutureTask mTask;

    protected DownloadTask(Context context, CacheManager cacheManager, RequestInfo taskInfo) {
        // All three arguments are required; a null one throws before any field is set.
        if (context == null || cacheManager == null || taskInfo == null) {
            throw new IllegalArgumentException();
        }
        mContext = context;
        mCacheManager = cacheManager;
        mTaskInfo = taskInfo;
        mTask = new CacheFutureTask(this, null);
    }

    void cancel() {
        mTask.cancel(true);
    }

    /**
     * Get Info of current DownloadTask.
     */
    RequestInfo getTaskInfo() {
        return mTaskInfo;
    }

    @Override
    public void run() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Decode url and update.
            String uri = Helpers.decodeUrl(mContext, mCacheManager, mTaskInfo);
            Downloader downloader = new Downloader(mContext);
            File dest = downloader.downloadFile(mTaskInfo, uri);
            // A download succeeds only if a file came back, exists and is non-empty; an empty file
            // is reported as a failure.
            if (dest != null && dest.exists() && dest.length() > 0) {
                mCacheManager.onDownloadSuccess(mTaskInfo, dest);
            } else {
                mCacheManager.onDownloadFailed(mTaskInfo);
            }
        } else {
            // With no network, no request is attempted and the failure carries CacheException code
            // -8.
            CacheException e = new CacheException(-8,
                    "network is not available", null);
            mCacheManager.onDownloadFailed(mTaskInfo, e);
        }
    }

    protected void start() {
        ThreadManager.exec(mTask);
    }
}
