/*
 * Keeps request cache directories under a size limit and prunes the JSON cache index.
 * cleanLimitFile totals the size of a directory's files, sorts them oldest first by modification
 * time and deletes them until the running total drops below the limit. cleanCacheGarbage rewrites
 * the index so it keeps only entries whose file still exists. The two fields carry the limit and
 * the running total from cleanLimitFile into removeFromFilePool.
 */
package com.tortanix.framework.http.proxy;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.http.model.HttpCacheItem;
import com.tortanix.framework.web.cache.model.YmtFile;
import com.tortanix.framework.log.Loggers;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.web.FileCacheUtils;
import com.tortanix.framework.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 与页面相关的 请求文件缓存管理工具.http请求下载到本地的文件.
 * 超过限制的文件会被删除
 */
public class HttpCacheMgr {

    //已使用总缓存大小
    private long sumCacheSize;
    /**
     * Copied from the latest cleanLimitFile call, so removeFromFilePool can compare against it.
     */
    private long limitedSize;

    //request的临时缓存目录 清理
    public boolean cleanLimitFile(String fileDir, long limitedSize) {
        boolean ret = false;
        File file = new File(fileDir);
        if (!file.exists()) return ret;
        try {
            List<YmtFile> files = new ArrayList<>();
            this.limitedSize = limitedSize;
            // Fills files with the directory's entries and returns their combined size. Nothing is
            // deleted when the total is at or below the limit.
            sumCacheSize = FileCacheUtils.gatherTotalSize(file, files);
            if (sumCacheSize > limitedSize) {
                //排序
                reSortFileList(files);
                //从文件池删除
                removeFromFilePool(files);
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    //清理指定文件池中的文件  直到满足最大可用空间
    private void removeFromFilePool(List<YmtFile> files) {
        for (YmtFile f : files) {
            try {
                Loggers.d("removeFromFilePool", "limited:" + limitedSize + ", left:" + sumCacheSize);
                // The file's size is subtracted before the check and before deleting. With a limit
                // of 100, a total of 130 and oldest sizes of 20 then 15: 130-20=110 is not below
                // 100, so the first file is deleted. Then 110-15=95 is below 100, so the loop
                // stops and the second file is kept.
                sumCacheSize -= FileCacheUtils.fileSize(f);
                if (sumCacheSize < limitedSize) {
                    break;
                }
                if (f.exist) {
                    f.exist = false;
                    f.file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //清理自定义的缓存json中的缓存配置信息的垃圾信息
    public boolean cleanCacheGarbage(String cacheFile) {
        boolean ret = false;
        File file = new File(cacheFile);
        if (!file.exists()) return ret;
        try {
            String content = FileHelper.readFile(cacheFile);
            Map<String, HttpCacheItem> maps = JsonUtil.fromJsonToMap(content, new TypeToken<Map<String, HttpCacheItem>>() {
            }.getType());
            // An index that is missing or unparseable returns false without rewriting.
            if (maps == null) return ret;

            Map<String, HttpCacheItem> copyMaps = new HashMap<>();
            for (Map.Entry<String, HttpCacheItem> entry : maps.entrySet()) {
                File cacheFileItem = new File(entry.getValue().aPath);
                if (cacheFileItem.exists()) {
                    copyMaps.put(entry.getKey(), entry.getValue());
                }
            }
            String content2 = JsonUtil.toJson(copyMaps);
            File file2 = new File(cacheFile);
            FileHelper.writeFile(file2, content2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an IOException too, so true only means that an existing index was parsed.
        // Exceptions other than IOException are not caught here.
        ret = true;

        return ret;
    }

    /*
     * 文件按最后修改时间排序
     */
    private void reSortFileList(List<YmtFile> files) {
        Collections.sort(files, new Comparator<YmtFile>() {
            @Override
            public int compare(YmtFile lhs, YmtFile rhs) {
                // Comparing by the sign of the difference sorts ascending by modification time, so
                // the oldest files are deleted first.
                long r = lhs.file.lastModified() - rhs.file.lastModified();
                return r > 0 ? 1 : r == 0 ? 0 : -1;
            }
        });
    }


}
