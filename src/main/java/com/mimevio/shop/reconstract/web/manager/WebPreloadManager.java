/*
 * Warms up the web layer. init starts a background thread that trims caches and unpacks the
 * bundled offline zip once per app version. Meanwhile the calling thread starts DNS pre-resolution
 * for four hosts and fires requests for a page, a stylesheet and a warmup URL. refreshIfDue
 * repeats the stylesheet and warmup requests at most once per interval, tracked in the static
 * lastRefreshTime. parseLaunchParams turns a launch URL's query into the CommentTarget used as
 * page config.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.mimevio.shop.reconstract.ylog.WebNativePoint;
import com.tortanix.framework.app.App;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.SharedSettings;
import com.tortanix.framework.web.cache.CacheFileTrimmer;
import com.tortanix.framework.web.cache.ZipHotpatchLoader;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预加载处理
 */
public class WebPreloadManager {
    /**
     * Millisecond timestamp of the last accepted refresh. 0 means no refresh has happened yet,
     * which always allows one.
     */
    private static long lastRefreshTime = 0l;

    private static int refreshIntervalSeconds = 60; // 秒

    private static String pageUrl = "m.shop.example/home/static/appceshi.html";

    private static String cssUrl = "s1.shop.example/evt/app_ceshi_s1.css";

    private static String warmupUrl = "jsapi.shop.example/evt/warmup";

    public static void init(Context context) {
        preloadResources(context);
    }

    /**
     * 更新白名单
     */
    public static void applyWhitelist(GlobalConfigEntity entity) {
        // A null entity leaves the trusted hosts unchanged.
        if (entity != null) {
            WebBridgeManager.setTrustedHosts(entity.whitelist);
        }
    }

    /**
     * 缓存文件判断
     */
    private static void preloadResources(final Context context) {

        Thread preloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 内容缓存初始化处理
                HttpCacheDefine cacheDefine = HttpCacheDefine.getInstance();
                CacheFileTrimmer cacheFileTrimmer = new CacheFileTrimmer();
                cacheFileTrimmer.trimCache(cacheDefine.getImageCachePath(),
                        cacheDefine.getImageCacheSize());
                cacheFileTrimmer.trimCache(cacheDefine.getResCachePath(),
                        cacheDefine.getResCacheSize());
                cacheFileTrimmer.removeMissingEntries(cacheDefine.getHttpCacheFileName());
                // 离线包初始化处理
                SharedSettings settings = SharedSettings.of(App.getInstance());
                String currVersion = PackageUtils.loadVersionName(context);
                String localVersion = settings.getString("HTTP_ZIP_STATUS");
                // HTTP_ZIP_STATUS holds the app version whose offline zip was last applied. A
                // different current version name triggers unpacking the zip from assets.
                if (!localVersion.equals(currVersion)) {
                    String zipFileName = HttpCacheDefine.getInstance()
                            .getOfflineZipFileName();
                    String zipOutPutPath = HttpCacheDefine.getInstance()
                            .getZipOutPutPath();
                    try {
                        InputStream inputStream = context.getAssets().open(zipFileName);
                        ZipHotpatchLoader ziploader = new ZipHotpatchLoader(inputStream,
                                zipOutPutPath);
                        boolean bIsOk = ziploader.applyHotpatch();
                        // The version is saved only on success, so a failed or throwing apply is
                        // tried again on the next init.
                        if (bIsOk) {
                            settings.put("HTTP_ZIP_STATUS", currVersion);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The DNS and preload calls below are made from the caller's thread while this thread
        // runs.
        preloadThread.start();
        startDnsPolicy();
        preloadUrls(context);
    }

    /**
     * 开启Dns预解析
     */
    public static void startDnsPolicy() {
        List<String> hosts = new ArrayList<String>();
        hosts.add("app.shop.example");
        hosts.add("jsapi.shop.example");
        hosts.add("s1.shop.example");
        hosts.add("m.shop.example");
        // start uses a new policy object, and stopDnsPolicy creates another one to stop.
        WebNativePoint.BuyerDnsPolicy policy = new WebNativePoint.BuyerDnsPolicy();
        policy.start(hosts);
    }

    /**
     * 预加载URL
     */
    public static void preloadUrls(Context context) {
        new ApiClient.Builder(pageUrl).execute();
        new ApiClient.Builder(cssUrl).execute();
        new ApiClient.Builder(warmupUrl).execute();
    }

    /**
     * 关闭Dns预解析
     */
    public static void stopDnsPolicy() {
        WebNativePoint.BuyerDnsPolicy policy = new WebNativePoint.BuyerDnsPolicy();
        policy.stop();
    }

    /**
     * 解析参数
     */
    public static CommentTarget parseLaunchParams(String launchUrl) {
        CommentTarget target;
        // An empty or null URL yields a CommentTarget with no fields set. Otherwise each field
        // holds its query value, or null when that parameter is absent.
        if (TextUtils.isEmpty(launchUrl)) {
            target = new CommentTarget();
        } else {
            Uri uri = Uri.parse(launchUrl);
            // Parameter names are matched exactly as written, so NoteId, NoteVersion, OrderId,
            // SellerId and SellerName need their capitals.
            String title = uri.getQueryParameter("title");
            String pageType = uri.getQueryParameter("pageType");
            String topic = uri.getQueryParameter("topic");
            String noteId = uri.getQueryParameter("NoteId");
            String noteVersion = uri.getQueryParameter("NoteVersion");
            String debug = uri.getQueryParameter("debug");
            String tid = uri.getQueryParameter("tid");
            String orderId = uri.getQueryParameter("OrderId");
            String sellerId = uri.getQueryParameter("SellerId");
            String sellerName = uri.getQueryParameter("SellerName");

            target = new CommentTarget();
            target.title = title;
            target.pageType = pageType;
            target.topicId = topic;
            target.noteId = noteId;
            target.noteVersion = noteVersion;
            target.debug = debug;
            target.tid = tid;
            target.orderId = orderId;
            target.sellerId = sellerId;
            target.sellerName = sellerName;
        }
        return target;
    }

    /**
     * 判断是否应该重新预热各个页面
     */
    public static boolean shouldRefresh() {
        // The elapsed whole seconds must exceed 60. With the last refresh at 100000 ms, now at
        // 161000 ms gives 61 and refreshes, while now at 160999 ms gives 60 and does not.
        boolean ret = true;
        // 不在刷新间隔里, 开始刷新
        if (lastRefreshTime == 0
                || (System.currentTimeMillis() - lastRefreshTime) / 1000 > refreshIntervalSeconds) {
            // The timestamp moves only when a refresh is allowed, so denied calls do not push the
            // next refresh back.
            lastRefreshTime = System.currentTimeMillis();
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 如果需要预热, 就进行预热动作
     */
    public static void refreshIfDue() {
        if (shouldRefresh()) {
            // Failures of the two requests are printed and swallowed. The timestamp is already
            // updated, so the next attempt waits a full interval.
            try {
                // 刷新css
                new ApiClient.Builder(cssUrl).execute();
                // 预热接口
                new ApiClient.Builder(warmupUrl).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }


}
