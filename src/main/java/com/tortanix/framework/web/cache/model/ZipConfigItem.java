package com.tortanix.framework.web.cache.model;

/**
 * 离线包资源更新配置
 */
public class ZipConfigItem {
    //资源文件的地址
    public String resPath;
    //文件内容对应于资源地址的key
    public String fileKey;
    //替换的url
    public String url;
    //文件名，用来查询数据库
    public String fileName;
}
