/*
 * Sets up the web layer. init applies WebView defaults through WebViewAdapter and compiles the
 * domain whitelist from the global config. httpStrategy trims caches and unpacks a bundled offline
 * zip on a background thread, then starts DNS monitoring of four fixed hosts. parseRequestParams
 * copies known query parameters of a URL into a PageRequestParams.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.mimevio.shop.reconstract.ylog.WebNativePoint;
import com.tortanix.framework.app.App;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.http.proxy.HttpCacheMgr;
import com.tortanix.framework.http.proxy.ZipFileParser;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.SharedSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WebUtils {

	/**
	 * CloseActivity id of the diary detail web page: deleting a note posts it, and
	 * WebViewActivity finishes on it.
	 */
	public static final int DIARY_DETAIL_ID = 733468763;

	/**
	 * 初始化Web组件
	 */
	public static void init(final Context context) {
		// WebView全局默认设置
		new WebViewAdapter(context).init();
		// 域名正则化
		List<String> domains = GlobalConfigManager.getGlobalConfig().whitelist;
		// The whitelist is compiled from the global config as it stands when init runs.
		WebViewManager.complieDomainRegex(domains);
	}

	public static void httpStrategy(final Context context) {
		// Cache cleanup and unzip run off the calling thread. startDnsTimer below runs at once
		// without waiting for them.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 清除资源文件
				HttpCacheDefine cd = HttpCacheDefine.getInstance();
				HttpCacheMgr mgr = new HttpCacheMgr();
				// Image and resource caches are trimmed to their size limits before any unpacking.
				mgr.cleanLimitFile(cd.getImageCachePath(),
						cd.getImageCacheSize());
				mgr.cleanLimitFile(cd.getResCachePath(), cd.getResCacheSize());
				mgr.cleanCacheGarbage(cd.getHttpCacheFileName());
				// 资源解压
				SharedSettings settings = SharedSettings.of(App.getInstance());
				String version = PackageUtils.loadVersionName(context);

				// HTTP_ZIP_STATUS holds the version name whose zip was last unpacked successfully.
				// Any other value, such as on first run or after an update, triggers unpacking.
				String unZipFlag = settings.getString("HTTP_ZIP_STATUS");
				if (!unZipFlag.equals(version)) {
					String zipFileName = HttpCacheDefine.getInstance()
							.getOfflineZipFileName();
					String zipOutPath = HttpCacheDefine.getInstance()
							.getZipOutPutPath();
					try {
						InputStream is = context.getAssets().open(zipFileName);
						ZipFileParser fileParser = new ZipFileParser(is,
								zipOutPath);
						boolean result = fileParser.execute();
						// The flag is written only on success, so a failed or throwing unpack is
						// retried on the next call.
						if (result) {
							settings.put("HTTP_ZIP_STATUS", version);
						}
					} catch (Exception e) {
						// Failures are printed and swallowed; the thread simply ends.
						e.printStackTrace();
					}
				}
			}
		}).start();

		startDnsTimer();
	}

	/**
	 * 启动dns报警
	 */
	public static void startDnsTimer() {
		// Fixed hosts watched by BuyerDnsPolicy; stopDnsTimer stops it through a new instance.
		List<String> domains = new ArrayList<String>();
		domains.add("app.shop.example");
		domains.add("jsapi.shop.example");
		domains.add("s1.shop.example");
		domains.add("m.shop.example");
		new WebNativePoint.BuyerDnsPolicy().start(domains);
	}

	/**
	 * 停止报警
	 */
	public static void stopDnsTimer() {
		new WebNativePoint.BuyerDnsPolicy().stop();
	}

	/**
	 * 解析参数
	 * 
	 * @param url
	 * @return
	 */
	public static PageRequestParams parseRequestParams(String url) {
		// A null or empty url gives a PageRequestParams with no fields set. Otherwise, any
		// parameter missing from the query stays null.
		PageRequestParams params = null;
		if (TextUtils.isEmpty(url)) {
			params = new PageRequestParams();
		} else {
			Uri uri = Uri.parse(url);
			String title = uri.getQueryParameter("title");
			String pageType = uri.getQueryParameter("pageType");
			String topicId = uri.getQueryParameter("topic"); // 专题参数
			String noteId = uri.getQueryParameter("NoteId"); // 笔记参数
			String noteVersion = uri.getQueryParameter("NoteVersion"); // 笔记参数
			String debug = uri.getQueryParameter("debug"); // debug模式参数
			params = new PageRequestParams();
			params.title = title;
			params.pageType = pageType;
			params.topicId = topicId;
			params.noteId = noteId;
			params.noteVersion = noteVersion;
			params.debug = debug;
		}
		return params;
	}
}
