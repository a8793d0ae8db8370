/*
 * Pairs a file with a size and an existence flag that starts true.
 */
package com.tortanix.framework.http.model;

import java.io.File;

public class YmtFile implements Comparable<File> {
    public File file;
    public long size;
    public boolean exist = true;

    @Override
    public int compareTo(File file) {
        return 0;
    }
}
