/*
 * The concrete resolver. It stores downloaded files under the directory that HttpCacheDefine
 * assigns to each resource type. It uses the base expiry rule and does no cache cleaning.
 */
package com.tortanix.framework.http.proxy;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tortanix.framework.http.model.HttpCacheItem;

/**
 * 默认缓存解析器
 */
public class DefaultCacheResolver extends AbstractCacheResolver {


    @Override
    public boolean init(WebView browser, Uri requestUri,String hostHeader) {

        return super.init(browser, requestUri,hostHeader);
    }

    /*
   title:缓存处理
    */
    @Override
    public WebResourceResponse execute() {

        try {
            //构造cache模型
            makeCacheItem();
            //load cache
            loadCacheList();
            //has cache and not expired
            if (!isExistInCache(cacheItem) || hasExpired(cacheItem)) {
                // Reached on the first request for a URL, or when its file is gone. The download
                // starts in the background and null is returned, so the WebView fetches the
                // resource itself. Later requests find the file and are served from disk.
                downloadResource(cacheItem);
            }else{
                return loadResource(cacheItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getCacheSaveDir() {
        // Each file extension maps to its own directory, and that directory prefixes every cache
        // key.
        return cacheDefine.getSavePath(resourceType);
    }

    @Override
    protected boolean hasExpired(HttpCacheItem cacheItem) {
        return super.hasExpired(cacheItem);
    }

    @Override
    protected boolean cleanCache() {
        return false;
    }
}
