/*
 * Base for WebView request caching. prepare records the request and decides whether it can be
 * cached, and then subclasses build an item keyed by the URL's MD5, consult the index, and either
 * serve the cached file or download it. Every instance shares the static memoryCache, which is
 * loaded once from the index file and written back by persistCache. prepare must run before
 * buildCacheItem or download, because they read url, resType, and host from it.
 */
package com.tortanix.framework.web.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.request.HttpDownloader;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ThreadPoolManager;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.web.cache.model.HttpCacheItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

public abstract class HttpCacheHandler {
	protected String url;
	protected String host;
	protected Uri uri;
	protected String resType;
	protected WebView webView;
	protected Context context;
	
	protected HttpCacheItem item = new HttpCacheItem();
	protected HttpCacheDefine cacheDefine = HttpCacheDefine.getInstance();
	
	protected ThreadPoolManager threadManager = ThreadPoolManager.getInstance();
	
	/**
	 * Shared by all handlers; a concurrent map because persistCache can serialize it on a pool
	 * thread while requests are adding items.
	 */
	protected static final Map<String, HttpCacheItem> memoryCache = new ConcurrentHashMap<>();
	 
	public boolean prepare(WebView webView, Uri uri, String host) {
		this.webView = webView;
		context = webView.getContext();
		this.uri = uri;
		url = uri.toString();
		this.host = host;
		return isCacheable();
	}
	
	protected boolean isCacheable(){
		 resType = resolveResType();
		 // startsWith("http") accepts both http and https URLs; the host must contain the fixed
		 // domain string and the path extension must be in resTypes.
		 if (url.startsWith("http") && uri.getHost().toLowerCase().contains("webshop.example")){
			 return HttpCacheDefine.resTypes.contains(resType);
		 }
		 return false;
	}
	
	private String resolveResType(){
		// Once set, resType is not recomputed, so reusing an instance for another URI keeps the
		// first extension.
		if (TextUtils.isEmpty(resType)){
			 resType = FileHelper.getExtension(uri.getPath());
		}
		return resType;
	}
	
	protected String getCacheFileName() {
		return cacheDefine.getHttpCacheFileName();
	}
	
	protected abstract String getSavePath();
	
	protected HttpCacheItem buildCacheItem(){
		// The key is the lowercase MD5 hex of the full URL, and the file path is the save
		// directory followed directly by that key, with no extension.
		item.key = Md5Utils.md5HexString(url).toLowerCase();
		item.resType = resType;
		item.aPath = getSavePath() + item.key;

		return item;
	}

	/**
	 * 加载缓存配置
	 */
	protected Map<String, HttpCacheItem> loadMemoryCache() {
		Map<String, HttpCacheItem> cache = null;
		try{
			/**
			 * 避免重复读取文件加载缓存
			 */
			if (memoryCache != null && memoryCache.size() > 0){
				cache = memoryCache;
			}else{
				String fileName = getCacheFileName();
				if (new File(fileName).exists()) {
					cache = JsonUtils.fromJsonMap(FileHelper.readFile(fileName), new TypeToken<Map<String, HttpCacheItem>>() {
					}.getType());
					memoryCache.putAll(cache);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return cache;
	}

	/**
	 * 保存缓存配置
	 * @param isAsync 是否在后台线程执行
	 */
	public boolean persistCache(boolean isAsync) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// An empty map writes nothing, so the existing index file stays as it is.
				if (memoryCache == null || memoryCache.size() == 0)
					return;
				
				try {
					String cache = JsonUtils.toJsonMap(memoryCache);
					FileHelper.writeFile(new File(getCacheFileName()), cache);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		
		if (isAsync){
			threadManager.execute(runnable);
		}else{
			runnable.run();
		}
		
		// Always returns true; write failures, including those on the async path, are only
		// printed.
		return true;
	}

	/**
	 * 执行下载
	 */
	protected boolean downloadInBackground(final HttpCacheItem cacheItem){
		// The download runs off the calling thread, so getResponse can return at once; exceptions
		// are printed.
		threadManager.getFixedPool(5).execute(new Runnable() {
			@Override
			public void run() {
				try{
					download(cacheItem);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		return true;
	}
	
	protected void download(final HttpCacheItem cacheItem) {
		Headers.Builder builder = new Headers.Builder();
		// Requests an unencoded body so the bytes written to disk are the raw resource.
		builder.add("Accept-Encoding", "identity");
		if(!TextUtils.isEmpty(host)){
			// Lets the request carry a Host header that differs from the URL's host when one was
			// passed to prepare.
			builder.add("Host", host);
		}
		
		LogUtils.debug("Dns", "download:"+url);
		
		HttpDownloader.getInstance().download(url, new BaseCallback() {

			@Override
			public void onSuccess(Object data) {
				// Writing to aPath makes the next request for the same URL find the file and count
				// as a hit.
				FileHelper.writeBytes((byte[]) data, new File(cacheItem.aPath));
			}

			@Override
			public void onFailed(HttpError error) {
				LogUtils.warn("HttpCache", error.msg +":"+ url);
			}

		}, builder.build());
	}
	
	/**
	 * 请求响应的入口
	 */
	public abstract WebResourceResponse getResponse();
	
	/**
	 * 创建响应对象
	 * @param item 缓存对象
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected WebResourceResponse createResponse(HttpCacheItem item) {
		WebResourceResponse response = null;
		try {
			if (item != null) {
				FileInputStream localInputStream = new FileInputStream(new File(item.aPath));
				// The open stream is handed to the response, which then owns reading and closing
				// it.
				response = new WebResourceResponse("", "UTF-8", localInputStream);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 缓存文件是否缺失
	 * @param item 缓存对象
	 */
	protected boolean isCacheMissing(HttpCacheItem item){
		return  TextUtils.isEmpty(item.aPath) || !FileHelper.fileExists(item.aPath);
	}
	
	/**
	 * Returns true only when the key was already in the shared map; the new item is stored in both
	 * cases and replaces any old entry.
	 */
	protected boolean storeItem(HttpCacheItem item){
		try{
			//是否替换更新
			boolean isReplace = false; 
			
			Collection<HttpCacheItem> list = memoryCache.values();
			for (HttpCacheItem entry : list) {
				if (entry.key.equals(item.key)){
					isReplace = true;
					break;
				}
			}
			
			memoryCache.put(item.key, item);
			if (isReplace){
				return true;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
}
