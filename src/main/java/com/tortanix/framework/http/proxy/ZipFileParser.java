/*
 * Installs a cache package from a zip archive into the same file cache and JSON index that the
 * resolvers use. execute unzips to a work directory, parses the config file inside it into cache
 * items, then runs syncCache. syncCache copies each extracted file to the item's cache path,
 * clears the work directory and merges the items into the index. parse must run before syncCache,
 * because it fills zipItems and each item's resPath. A resolver's in-memory map sees the new
 * entries only when that map is still empty at the time it loads.
 */
package com.tortanix.framework.http.proxy;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.http.model.HttpCacheItem;
import com.tortanix.framework.http.model.ZipConfigItem;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * zip 文件解析
 */
public class ZipFileParser extends AbstractCacheParser {

    /**
     * The source is a file path, and unZip opens it itself.
     */
    public ZipFileParser(String inPath, String outPath) {
        this.zipInPath = inPath;
        this.zipOutPath = outPath;
    }

    /**
     * The source is an already-open stream, which is read once by unZip.
     */
    public ZipFileParser(InputStream in, String outPath) {
        this.zipStream = in;
        this.zipOutPath = outPath;
    }

    /*
   title:zip 配置文件获取
    */
    @Override
    protected String getConfigFile() {

        // Returns an empty string when the package has no config file, and parse then gets no
        // items from it.
        String fileName = zipOutPath + zipConfigName;
        if (!FileHelper.fileExists(fileName))
            return "";

        return FileHelper.readFile(fileName);
    }

    /*
    title:获取本地存储缓存项
     */
    @Override
    protected Map<String, HttpCacheItem> getCacheList() {

        //加载缓存文件
        File cf = new File(cacheFileName);
        Map<String, HttpCacheItem> mapAll = null;
        if (!cf.exists()) {
            mapAll = new HashMap<>();
        } else {
            String content = FileHelper.readFile(cacheFileName);
            // When the file exists but cannot be parsed, this can return null, and syncCache then
            // fails inside its try block and returns false.
            mapAll = JsonUtil.fromJsonToMap(content, new TypeToken<Map<String, HttpCacheItem>>() {}.getType());
        }
        return mapAll;
    }

    /*
    title:解压zip文件
     */
    @Override
    protected boolean unZip() {

        boolean result = false;
        if (TextUtils.isEmpty(zipInPath) && zipStream == null) {
            return result;
        }
        if (TextUtils.isEmpty(zipOutPath)) {
            return result;
        }
        // If both a path and a stream were given, the path wins and replaces the stream.
        if (!TextUtils.isEmpty(zipInPath)) {
            try {
                zipStream = new FileInputStream(new File(zipInPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        //创建解压目录
        File file = new File(zipOutPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The result of the unzip alone decides whether parsing goes ahead.
        boolean unZipResult = ZipUtils.unzipStream(zipStream, zipOutPath);
        if (unZipResult) {
            result = true;
        }
        return result;
    }

    /*
   title:解析zip内配置文件
    */
    @Override
    protected List<HttpCacheItem> parse() {

        try {
            String content = getConfigFile();
            zipItems = JsonUtil.fromJsonToList(content, new TypeToken<List<ZipConfigItem>>() {
            }.getType());
            if (zipItems == null) {
                return null;
            }
            List<HttpCacheItem> lst = new ArrayList<>();

            for (ZipConfigItem zci : zipItems) {
                if (TextUtils.isEmpty(zci.url)) {
                    continue;
                }
                HttpCacheItem ci = new HttpCacheItem();
                Uri uri = Uri.parse(zci.url);
                // The key and path follow the same rule as the resolvers: the lower-cased MD5 of
                // the URL, placed in the directory for its extension. This lets a later WebView
                // request for that URL find the installed file.
                ci.key = Md5Utils.md5HexString(zci.url).toLowerCase();
                ci.resType = FileHelper.getExtension(uri.getPath());
                ci.aPath = cacheDefine.getSavePath(ci.resType) + ci.key;
                lst.add(ci);
                // Storing the target path on the config entry lets syncCache copy from the
                // extracted name to the cache path without recomputing it.
                zci.resPath = ci.aPath;
            }
            return lst;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
    title:同步缓存项
     */
    @Override
    protected boolean syncCache() {

        boolean ret = false;
        try {
            // With no parsed items, nothing is copied and the work directory is left in place.
            if (httpCacheItems == null || httpCacheItems.size() == 0) {
                return ret;
            }
            //复制文件
            for (ZipConfigItem zci : zipItems) {
                if (TextUtils.isEmpty(zci.url)) {
                    continue;
                }
                // The file name from the config is resolved inside the work directory, so it must
                // carry its own leading separator. The old cache file is deleted before the copy
                // replaces it.
                File srcfile = new File(zipOutPath + zci.fileName);
                File outFile = new File(zci.resPath);
                FileHelper.deleteFile(outFile);
                FileHelper.copy(srcfile, outFile);
            }

            //删除临时解压目录
            FileHelper.clearDir(zipOutPath, false);

            //更新json文件
            Map<String, HttpCacheItem> maps = getCacheList();
            // New items overwrite existing index entries with the same key. Other entries are
            // kept.
            for (HttpCacheItem hci : httpCacheItems) {
                maps.put(hci.key, hci);
            }
            String cacheContent = JsonUtil.toJson(maps);
            File cf = new File(cacheFileName);
            FileHelper.writeFile(cf, cacheContent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /*
    title:执行解析
     */
    @Override
    public boolean execute() {

        boolean ret = false;
        try {
            // unzip
            ret = unZip();
            // Parsing and syncing run only after a successful unzip. A null parse result makes
            // syncCache return false.
            if (ret) {
                //parse config list
                httpCacheItems = parse();
                //sync config json file with dir cache file
                ret = syncCache();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
