/*
 * Describes one cached HTTP resource: where it is stored, its key, and its extension, which
 * decides whether it is treated as an image.
 */
package com.tortanix.framework.web.cache.model;

/**
 * http缓存对象
 */
public class HttpCacheItem {
    //应该存储的路径
    public String aPath;
    //文件的key
    public String key;
    //文件的类型
    public String resType;

    public boolean isImage() {
        return HttpCacheDefine.getInstance().isImage(resType);
    }
}
