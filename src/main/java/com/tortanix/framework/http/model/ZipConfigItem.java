/*
 * Plain holder of a file key, resource path, URL and file name.
 */
package com.tortanix.framework.http.model;

public class ZipConfigItem {
    public String fileKey;
    public String resPath;
    public String url;
    public String fileName;
}
