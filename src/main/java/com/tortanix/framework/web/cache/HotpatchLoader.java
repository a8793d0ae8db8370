/*
 * Abstract base for installing a hotpatch archive into the HTTP cache: it holds the archive
 * source, the extraction directory, the parsed config, and the resulting cache items, and it
 * declares the extract, parse, and install steps that subclasses implement. The config name starts
 * with a slash because it is appended directly to saveDir.
 */
package com.tortanix.framework.web.cache;

import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.web.cache.model.HttpCacheItem;
import com.tortanix.framework.web.cache.model.ZipConfigItem;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class HotpatchLoader {
	protected InputStream inputStream;
	protected String zipPath;
	protected String saveDir;

	protected String hotpatchFileName = "/hotpatch.dat";
	
	protected List<ZipConfigItem> zipConfigs;
	protected List<HttpCacheItem> cacheItems;
	
	protected HttpCacheDefine cacheDefine = HttpCacheDefine.getInstance();
	/**
	 * Field initializers run in order, so cacheDefine is assigned before this line reads the index
	 * file name from it.
	 */
	protected String cacheFileName = cacheDefine.getHttpCacheFileName();

	protected abstract String readZipConfig();
	protected abstract boolean extractZip();
	protected abstract List<HttpCacheItem> parseCacheItems();

	protected abstract Map<String, HttpCacheItem> loadCacheMap();
	protected abstract boolean installHotpatch();
}
