/*
 * Serves WebView resource requests from the local file cache, saving each file under the directory
 * the cache definition gives for its resource type. getResponse builds the item from the URL,
 * loads the shared index, and registers the item. It returns a file-backed response only when the
 * key was already indexed and its file exists; otherwise it starts a background download and
 * returns null.
 */
package com.tortanix.framework.web.cache;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tortanix.framework.web.cache.model.HttpCacheItem;

public class DefaultHttpCacheHandler extends HttpCacheHandler {
	
	@Override
	public String getSavePath() {
		return cacheDefine.getSavePath(resType);
	}

	@Override
	public boolean prepare(WebView webView, Uri uri, String host) {
		return super.prepare(webView, uri, host);
	}

	@Override
	public WebResourceResponse getResponse() {
		WebResourceResponse response = null;
		try{
			//1.构建缓存对象
			buildCacheItem();
			
			//2.加载缓存配置
			loadMemoryCache();
			
			//3.检查/并更新缓存
			boolean isReplace = storeItem(item);
			
			//已有缓存记录并且缓存文件存在时直接使用缓存，否则需要更新缓存
			boolean cacheHit = isReplace && !isCacheMissing(item); 
			// A first-seen key is a miss even if its file is on disk, because storeItem returns
			// true only for keys already indexed.
			if (cacheHit){
				//4.创建回应
				response = createResponse(item);
			}else{
				//5.后台执行下载
				downloadInBackground(item);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	@Override
	protected boolean isCacheMissing(HttpCacheItem item) {
		return super.isCacheMissing(item);
	}
}
