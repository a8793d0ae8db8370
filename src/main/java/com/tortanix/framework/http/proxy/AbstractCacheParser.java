/*
 * Declares the steps a parser for a cache package goes through. It unpacks an archive, reads the
 * archive's config into cache items, copies the extracted files into the cache directories and
 * merges the items into the on-disk cache index. Subclasses share the fields held here: the input
 * path or stream, the output directory, the parsed lists and the index file name. A subclass's
 * execute drives that sequence.
 */
package com.tortanix.framework.http.proxy;

import android.content.Context;

import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.http.model.HttpCacheItem;
import com.tortanix.framework.http.model.ZipConfigItem;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * zip 缓存配置文件解析
 */
public abstract class AbstractCacheParser {
    protected String zipInPath, zipOutPath;
    protected InputStream zipStream;
    /**
     * The name is appended directly to the extraction directory, so its leading slash supplies the
     * path separator.
     */
    protected String zipConfigName = "/hotpatch.dat";
    protected Context context;
    protected List<HttpCacheItem> httpCacheItems;
    protected List<ZipConfigItem> zipItems;
    protected HttpCacheDefine cacheDefine = HttpCacheDefine.getInstance();
    /**
     * Resolved once per instance from the singleton, and it names the same index file that the
     * resolvers read and write.
     */
    protected String cacheFileName = cacheDefine.getHttpCacheFileName();

    /**
     * 配置文件
     */
    protected abstract String getConfigFile();

    /**
     * 解压zip文件
     */
    protected abstract boolean unZip();

    /**
     * 解析cache文件
     */
    protected abstract List<HttpCacheItem> parse();

    /**
     * 同步到本地cache文件
     */
    protected abstract boolean syncCache();

    /**
     * 执行解析cache文件
     */
    protected abstract boolean execute();


    /**
     * 获取本地缓存文件
     */
    protected abstract Map<String, HttpCacheItem> getCacheList();
}
