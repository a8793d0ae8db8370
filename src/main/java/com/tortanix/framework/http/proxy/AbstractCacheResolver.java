/*
 * Decides whether a WebView resource request should go through the local file cache, and serves or
 * fetches the file for it. init stores the request and runs the filter. A subclass's execute then
 * builds the cache item, checks it against a static in-memory map seeded from the JSON index file,
 * and either streams the stored file or starts a background download to the item's path. The
 * static map is shared by every resolver in the process. saveCacheList writes it back to the index
 * file.
 */
package com.tortanix.framework.http.proxy;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.tortanix.framework.http.AsyncHttpUtil;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.http.model.HttpCacheItem;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.okhttp.OkNetCore;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.utils.ThreadPoolManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

import org.apache.http.Header;

/**
 * 缓存解析器
 */
public abstract class AbstractCacheResolver {

    /**
     * Requests are cached only when their lower-cased host contains this label as a substring.
     */
    private static final String OFFICIAL_HOST_LABEL = "mall.example";

    protected Context context;
    protected String requestUrl;
    protected Uri requestUri;
    protected WebView webView;
    protected String resourceType;
    protected String hostHeader;
    protected HttpCacheItem cacheItem;
    //进程内存缓存
    protected final static Map<String, HttpCacheItem> cacheItems = new ConcurrentHashMap<>();
    protected ThreadPoolManager threadPool;
    protected HttpCacheDefine cacheDefine;
    private static final String TAG = "HttpCache";

    public AbstractCacheResolver() {
        cacheItem = new HttpCacheItem();
        cacheDefine = HttpCacheDefine.getInstance();
        threadPool = ThreadPoolManager.getInstance();
    }

    /**
     * Must be called before execute, because every other method reads the request fields set here.
     * The return value says whether the request is eligible for caching.
     */
    public boolean init(WebView browser, Uri requestUri,String hostHeader) {
        this.webView = browser;
        this.context = browser.getContext();
        this.requestUri = requestUri;
        this.requestUrl = requestUri.toString();
        this.hostHeader=hostHeader;
        return httpFilter();
    }

    /*
    title:http请求过滤器
    */
    protected boolean httpFilter() {

        resourceType = getResourceType();
        // The scheme test runs first, so a URL that does not start with "http" is rejected before
        // its host is read.
        if (!requestUrl.startsWith("http") || requestUri.getHost().toLowerCase().indexOf(OFFICIAL_HOST_LABEL) == -1) {
            return false;
        }

        // Even on an accepted host, only extensions listed in resTypes are cached.
        return HttpCacheDefine.resTypes.contains(resourceType);

    }

    /**
     * 获取请求的资源后缀
     */
    private String getResourceType() {
        // Computed once from the URI path and then reused, so later calls return the stored
        // extension.
        if (TextUtils.isEmpty(resourceType)) {
            resourceType = FileHelper.getExtension(requestUri.getPath());
        }
        return resourceType;
    }

    /**
     * 获取缓存文件json文件
     */
    protected String getCacheFileName() {
        return cacheDefine.getHttpCacheFileName();
    }

    /*
   title:构造cache模型
    */
    protected HttpCacheItem makeCacheItem() {

        // The key depends only on the full URL string, query included. The file path is the
        // per-type directory followed directly by the key, so two URLs that differ only in query
        // get separate files.
        cacheItem.key = Md5Utils.md5HexString(requestUrl).toLowerCase();
        cacheItem.resType = resourceType;
        cacheItem.aPath = getCacheSaveDir() + cacheItem.key;
        return cacheItem;
    }

    /*
   title:执行具体的cache 业务实现
    */
    public abstract WebResourceResponse execute();

    /*
    title:获取文件缓存目录
     */
    protected abstract String getCacheSaveDir();

    /*
    title:清理限制文件
     */
    protected abstract boolean cleanCache();

    /*
    title:加载http缓存列表
     */
    protected Map<String, HttpCacheItem> loadCacheList() {
        try {
            // Once the in-memory map holds any entry, the index file is not read again in this
            // process.
            if (cacheItems != null && cacheItems.size() > 0)
                return cacheItems;

            String cacheFileName = getCacheFileName();
            File cf = new File(cacheFileName);
            if (!cf.exists()) {
                return null;
            }
            String content = FileHelper.readFile(cacheFileName);
            Map<String, HttpCacheItem> maps = JsonUtil.fromJsonToMap(content, new TypeToken<Map<String, HttpCacheItem>>() {
            }.getType());
            if(maps!=null){
                // The parsed map is merged into the shared map, but the returned value is the
                // parsed map itself, and it is null when the file is missing or cannot be read.
                cacheItems.putAll(maps);
            }
            return maps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /*
    title:存储http缓存列表
     */
    public boolean saveCacheList(boolean async) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // An empty map is never written, so an existing index file is left as it is rather
                // than cleared.
                if (cacheItems == null || cacheItems.size() == 0) {
                    return;
                }
                try {
                    String content = JsonUtil.toJson(cacheItems);
                    File file = new File(getCacheFileName());
                    FileHelper.writeFile(file, content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        if (async)
            threadPool.execute(task);
        else
            task.run();

        // Returns true whether the write runs later, succeeds or throws.
        return true;
    }

    /*
   title:下载缓存资源
    */
    protected boolean downloadResource(final HttpCacheItem ci) {

        // The download runs on a pool requested with size 5. This method returns before the file
        // exists, so the caller cannot learn the outcome.
        threadPool.getFixedPool(5).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downByOkHttp(ci);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    /*
    title:异步http方式下载
     */
    protected void downByAsyncHttp(final HttpCacheItem ci) {
        BinaryHttpResponseHandler bhrh = new BinaryHttpResponseHandler(AsyncHttpUtil.mAllowedContentTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                FileHelper.writeBytes(binaryData, new File(ci.aPath));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                LogUtils.error(TAG, error.getMessage() + ":" + requestUrl);
            }
        };
        // Fetches requestUrl, not a URL taken from ci, and writes the bytes to ci.aPath on
        // success.
        AsyncHttpUtil.getSyncClient().get(context, requestUrl, new Header[]{new AsyncRequestHeader("Accept-Encoding", "identity")}, null, bhrh);

    }

    /*
   title:okhttp方式同步下载
    */
    protected void downByOkHttp(final HttpCacheItem ci) {
        final Headers.Builder builder = new Headers.Builder();
        // Asking for an identity encoding makes the bytes written to disk the raw body, which is
        // later served to the WebView without decoding.
        builder.add("Accept-Encoding", "identity");
        // The URL comes from this resolver's request field, so ci only supplies the destination
        // path.
        OkNetCore.newInstance().syncDownload(requestUrl, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                FileHelper.writeBytes((byte[]) data, new File(ci.aPath));
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                LogUtils.error(TAG, status.Msg + ":" + requestUrl);
            }
        }, builder.build());
    }

    /*
    title:加载http缓存资源
     */
    @TargetApi(11)
    protected WebResourceResponse loadResource(HttpCacheItem ci) {

        WebResourceResponse data = null;
        if (ci == null) {
            return data;
        }
        try {
            InputStream is = new FileInputStream(new File(ci.aPath));
            // The MIME type is left empty with UTF-8 encoding, and the WebView takes over the open
            // stream. If the file cannot be opened, null is returned.
            data = new WebResourceResponse("", "UTF-8", is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /*
    title:缓存是否过期
     */
    protected boolean hasExpired(HttpCacheItem cacheItem) {
        // Expiry here means only that the item has no path or its file is absent. No age or time
        // is checked.
        return TextUtils.isEmpty(cacheItem.aPath) || !FileHelper.fileExists(cacheItem.aPath);
    }


    /*
    title:是否存在于缓存列表中
     */
    protected boolean isExistInCache(HttpCacheItem hci) {

        try {
            for (HttpCacheItem ci : cacheItems.values()) {
                // Entries are matched by key. Whether or not a match exists, the map ends up
                // holding hci under its key, so a first sighting records the item before any
                // download finishes. true is returned only when the key was already present.
                if (ci.key.equals(hci.key)) {
                    cacheItems.put(hci.key,hci);
                    return true;
                }
            }
            cacheItems.put(hci.key,hci);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
