/*
 * Static helpers for a file cache: collecting every regular file under a directory tree into
 * YmtFile records and summing their sizes, plus reading and writing whole text files.
 */
package com.tortanix.framework.web;

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.web.cache.model.YmtFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class FileCacheUtils {

    /**
     * Recurses depth-first into subdirectories and appends one record per regular file with its
     * current length; other entries are skipped.
     */
    private static void addFile(File root, List<YmtFile> files) {
        if (root == null || !root.isDirectory()) return;
        File[] list = root.listFiles();
        for (File f : list) {
            if (f.isFile()) {
                long size = f.length();
                YmtFile ymtFile = new YmtFile();
                ymtFile.file = f;
                ymtFile.size = size;
                files.add(ymtFile);
            } else if (f.isDirectory()) {
                addFile(f, files);
            }
        }
    }

    /**
     * Appends to the caller's list rather than replacing it, so entries already present are
     * included in the total.
     */
    public static long gatherTotalSize(File wwwfile, List<YmtFile> files) {
        addFile(wwwfile, files);
        return totalSize(files);
    }

    public static long totalSize(List<YmtFile> files) {
        long capacity = 0;
        if (files != null) {
            for (YmtFile ymtFile : files) {
                // Only entries flagged as existing are counted; addFile does not set this flag
                // itself.
                if (ymtFile.exist) {
                    capacity += ymtFile.size;
                }
            }
        }
        return capacity;
    }

    /**
     * 指定文件大小
     */
    public static double fileSize(YmtFile ymtFile) {
        return ymtFile.exist?ymtFile.size:0;
    }

    public static String readTextFile(String fileName) {
        StringBuilder content = new StringBuilder();
        File file = new File(fileName);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line is followed by CRLF, so line endings are normalised and the result
                // ends with CRLF whenever the file has at least one line.
                content.append(line).append("\r\n");
            }
            reader.close();
        } catch (IOException e) {
           // On a read failure the text read so far is returned, so a missing file yields an empty
           // string.
           e.printStackTrace();
        } finally {
            // Closes the reader on the failure path; closing it again after a successful read has
            // no further effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return content.toString();
    }

    public static void writeFile(File file, String content) throws IOException {
        writeFile(file, content, null);
    }

    public static void writeFile(File file, String content, String charset)
            throws IOException {
        // The old file is deleted first, so null content leaves no file behind.
        if (file.exists())
            file.delete();
        if (content != null) {
            try {
                // If the parent directory cannot be created, the stream constructor throws
                // FileNotFoundException, which is logged and rethrown.
                ensureParentDir(file);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(content.getBytes(charset == null ? "UTF-8" : charset));
                } finally {
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                LogUtils.printException(e);
                throw e;
            }
        }
    }

    /**
     * Returns true when the file or its parent already exists, otherwise the result of creating
     * the parent directories.
     */
    public static boolean ensureParentDir(File file) {
        if (file == null) return false;
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                return parent.mkdirs();
            }
        }
        return true;
    }
}
