package com.tortanix.framework.http;

import com.loopj.android.http.SyncHttpClient;

/**
 * The shared blocking client of the old web-resource cache, and the content types its binary
 * downloads accept (any).
 */
public class AsyncHttpUtil {
    public static final String[] mAllowedContentTypes = new String[]{".*"};
    private static SyncHttpClient syncClient;

    public static synchronized SyncHttpClient getSyncClient() {
        if (syncClient == null) {
            syncClient = new SyncHttpClient();
        }
        return syncClient;
    }
}
