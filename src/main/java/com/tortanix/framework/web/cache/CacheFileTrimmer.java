/*
 * Shrinks a cache directory by deleting its oldest files until the total size drops under a byte
 * limit, and separately rewrites a JSON cache index so it keeps only entries whose file still
 * exists. trimCache collects the files and their total size through FileCacheUtils, stores the
 * limit and the total in fields, sorts the files oldest first, and then calls evictFiles.
 * evictFiles reads and lowers those shared fields, so it only gives correct results after
 * trimCache has set them.
 */
package com.tortanix.framework.web.cache;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.web.FileCacheUtils;
import com.tortanix.framework.web.cache.model.HttpCacheItem;
import com.tortanix.framework.web.cache.model.YmtFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheFileTrimmer {

	/**
	 * Target size in bytes; trimCache sets it before evictFiles compares against it.
	 */
	private long limitBytes;

	/**
	 * Running byte total for the directory, which evictFiles lowers as it walks the sorted files.
	 */
	private long totalBytes;

	/**
	 * Returns false only when the directory does not exist; any exception is printed and also
	 * leaves the result false.
	 */
	public boolean trimCache(String cacheDirPath, long maxCacheBytes) {
		boolean success = false;
		File cacheDir = new File(cacheDirPath);
		if (cacheDir.exists()) {
			try {
				//1.检查是否需要清除.
				List<YmtFile> files = new ArrayList<YmtFile>();
				this.limitBytes = maxCacheBytes;
				totalBytes = FileCacheUtils.gatherTotalSize(cacheDir, files);
				if (totalBytes > maxCacheBytes) {
					//2.按修改时间排序,然后清除文件
					sortByModifiedTime(files);
					evictFiles(files);
				}
				
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return success;
	}

	/**
	 * 开始清理缓存
	 * @param files 按修改时间排序的缓存文件
	 */
	private void evictFiles(List<YmtFile> files) {
		// Each file's size is subtracted before the limit check, so the file that takes the total
		// below the limit is kept. Example: limit 100, total 130, two files of 20 each: the first
		// takes the total to 110 and is deleted, and the second takes it to 90, which breaks the
		// loop with that file kept.
		for (YmtFile ymtFile : files) {
			try {
				LogUtils.debug("removeFromFilePool", "limited:"+ limitBytes +", left:"+ totalBytes);
				
				//每次扣除一个
				totalBytes -= FileCacheUtils.fileSize(ymtFile);
				
				//如果当前大小小于目标大小则停止.
				if (totalBytes < limitBytes)
					break;

				// Clearing the exist flag stops the same entry from being deleted again.
				if (ymtFile.exist){
					ymtFile.exist = false;
					ymtFile.file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void sortByModifiedTime( List<YmtFile> files) {
		Collections.sort(files, new Comparator<Object>() {

			@Override
			public int compare(Object lhs, Object rhs) {
				return compareLastModified((YmtFile) lhs, (YmtFile) rhs);
			}

			public int compareLastModified( YmtFile f1,  YmtFile f2) {
				long f1LastModified = f1.file.lastModified();
				long f2LastModified = f2.file.lastModified();
				long diff = f1LastModified - f2LastModified;
				// Compares the sign of the long difference instead of casting it to int, so large
				// timestamp gaps cannot overflow; the result is ascending order, oldest first.
				return diff > 0 ? 1 : diff == 0 ? 0 : -1;
			}
		});
	}
	
	/**
	 * Loads the JSON index, keeps entries whose aPath file exists, and writes the remaining map
	 * back to the same file.
	 */
	public boolean removeMissingEntries(String cacheFileName) {
		boolean success = false;
		
		File file = new File(cacheFileName);
		if (file.exists()) {
			try {
				String cacheMapStr = FileCacheUtils.readTextFile(cacheFileName);
				Map<String,HttpCacheItem> cacheMap = JsonUtils.fromJsonMap(cacheMapStr , new TypeToken<Map<String, HttpCacheItem>>(){}.getType());
				if (cacheMap == null)
					return success;
				
				Map<String,HttpCacheItem> retain = new HashMap<String,HttpCacheItem>();
				for (Map.Entry<String, HttpCacheItem> entry : cacheMap.entrySet()) {
					File tmp = new File(entry.getValue().aPath);
					if (tmp.exists()){
						retain.put(entry.getKey(), entry.getValue());
					}
				}
				
				String cacheMap1 = JsonUtils.toJsonMap(retain);
				FileCacheUtils.writeFile(new File(cacheFileName), cacheMap1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// success is set after the catch, so an IOException while reading or writing still
			// returns true; only a missing index file or a null parse returns false.
			success = true;
		}
		
		return success;
	}
}
