/*
 * Cache entry whose isImage asks the shared HttpCacheDefine whether resType is an image extension.
 */
package com.tortanix.framework.http.model;

public class HttpCacheItem {

    public String key;
    public String aPath;
    public String resType;

    public boolean isImage() {
        return HttpCacheDefine.getInstance().isImage(resType);
    }
}
