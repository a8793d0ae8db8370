/*
 * Wraps a file together with its size and an existence flag that starts as true; compareTo returns
 * 0 for any argument.
 */
package com.tortanix.framework.web.cache.model;

import java.io.File;

/**
 * ymt文件包装
 */
public class YmtFile implements Comparable<File> {
    //是否存在
    public boolean exist = true;
    //文件的大小
    public long size;
    //文件
    public File file;

    @Override
    public int compareTo(File another) {
        return 0;
    }
}
