/*
 * Installs a hotpatch zip into the HTTP cache. applyHotpatch runs extraction, parsing, and
 * installation in that order: the archive is unpacked into saveDir, the hotpatch.dat JSON list is
 * parsed into cache items, and each listed file is copied to its cache path before the cache index
 * is updated. Keys and paths are built the same way as in DefaultHttpCacheHandler, so a later
 * request for a listed URL finds the installed file. Parsing fills zipConfigs with destination
 * paths that installation reads, so parsing must run first.
 */
package com.tortanix.framework.web.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ZipUtils;
import com.tortanix.framework.web.cache.model.HttpCacheItem;
import com.tortanix.framework.web.cache.model.ZipConfigItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZipHotpatchLoader extends HotpatchLoader{
	
	/**
	 * 从压缩包输入流创建HotpatchLoader
	 * @param inputStream 压缩包输入流
	 * @param saveDir 解压目录
	 */
	public ZipHotpatchLoader(InputStream inputStream, String saveDir){
		this.inputStream = inputStream;
		this.saveDir = saveDir;
	}

	@Override
	protected String readZipConfig() {
		// A missing config yields an empty string, which is then handed to the JSON list parser.
		String fileName = saveDir + hotpatchFileName;
		boolean exists = FileHelper.fileExists(fileName);
		
		return !exists ? "" : FileHelper.readFile(fileName);
	}

	@Override
	protected Map<String, HttpCacheItem> loadCacheMap() {
		Map<String,HttpCacheItem> cacheMap = null;
		// A missing index starts from an empty map, so installation can still merge its items.
		if(!new File(cacheFileName).exists()){
			cacheMap = new HashMap<String, HttpCacheItem>();
		}else{
			cacheMap = JsonUtils.fromJsonMap(FileHelper.readFile(cacheFileName), new TypeToken<Map<String, HttpCacheItem>>(){}.getType());
		}
		
		return cacheMap;
	}

	@Override
	protected boolean extractZip() {
		boolean success = false;
		
		// Needs either a zip path or a stream, plus a save directory; otherwise it returns false.
		if (!TextUtils.isEmpty(zipPath) || inputStream != null){
			if (!TextUtils.isEmpty(saveDir)){
				// When zipPath is set, it replaces any stream passed to the constructor.
				if(!TextUtils.isEmpty(zipPath)){
					try {
						inputStream = new FileInputStream(new File(zipPath));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return false;
					}
				}
				File saveDirFile = new File(saveDir);
				if(!saveDirFile.exists()){
					saveDirFile.mkdirs();
				}
				success = ZipUtils.unzipStream(inputStream, saveDir);
			}
		}
		
		return success;
	}

	@Override
	protected List<HttpCacheItem> parseCacheItems() {
		List<HttpCacheItem> items = null;
		
		try{
			String zipConfig = readZipConfig();
			zipConfigs = JsonUtils.fromJsonList(zipConfig, new TypeToken<List<ZipConfigItem>>(){}.getType());
			// A null list returns null, which makes installHotpatch skip all work and return
			// false.
			if (zipConfigs == null){
				return items;
			}
			
			items = new ArrayList<>();
			for (ZipConfigItem zipConfig1 : zipConfigs) {
				// Entries without a URL get no resPath, so installation skips them.
				if (!TextUtils.isEmpty(zipConfig1.url)){
					HttpCacheItem item = new HttpCacheItem();
					Uri u = Uri.parse(zipConfig1.url);
					item.key = Md5Utils.md5HexString(zipConfig1.url).toLowerCase();
					item.resType = FileHelper.getExtension(u.getPath());
					item.aPath = cacheDefine.getSavePath(item.resType) + item.key;
					items.add(item);
					// resPath links the config entry to its destination so installHotpatch knows
					// where to copy the extracted file.
					zipConfig1.resPath = item.aPath;//（全部解压后，在安装时拷贝到该路径）
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
			items = null;
		}
		
		return items;
	}

	@Override
	protected boolean installHotpatch() {
		boolean success = false;
		
		try{
			// A null or empty item list returns false and leaves the extracted files in saveDir.
			if(cacheItems != null && cacheItems.size() != 0){
				for (ZipConfigItem zipConfig1 : zipConfigs) {
					File srcFile = new File(saveDir + zipConfig1.fileName);
					// Skips entries whose file name resolves outside saveDir after
					// canonicalization, such as "../x".
					if (zipConfig1.resPath == null || !isInsideSaveDir(srcFile)){
						continue;
					}
					File destFile = new File(zipConfig1.resPath);
					// The old cached file is deleted first, so the copy replaces it.
					FileHelper.deleteFile(destFile);
					FileHelper.copyFile(srcFile, destFile);
				}
				
				FileHelper.clearDir(saveDir, false);
					
				Map<String,HttpCacheItem> cacheMap = loadCacheMap();
				for (HttpCacheItem httpCacheItem : cacheItems) {
					cacheMap.put(httpCacheItem.key, httpCacheItem);
				}

				String newCacheJson = JsonUtils.toJsonMap(cacheMap);
				// Only the index file is rewritten. HttpCacheHandler's static memoryCache is not
				// updated here, and a later persistCache with a non-empty map overwrites this
				// file.
				FileHelper.writeFile(new File(cacheFileName), newCacheJson);
				
				success = true;
		    }
		    
		}catch(Exception e){
			e.printStackTrace();
		}
		return success;
	}
	
	private boolean isInsideSaveDir(File file) throws IOException {
		String base = new File(saveDir).getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/cache2" from passing as inside
		// "/data/cache".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return file.getCanonicalPath().startsWith(prefix);
	}
	
	//解压、解析并安装热补丁
	public boolean applyHotpatch(){
		boolean success = false;
		try{
			// Parsing and installation run only after a successful extraction.
			if (extractZip()){
				cacheItems = parseCacheItems();
				success = installHotpatch();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return success;
	}
}
