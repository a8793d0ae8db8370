/*
 * Extracts zip archives into a directory from three sources: a file path that must exist, a path
 * opened directly, or a caller-supplied stream. All three run the same loop: each entry's target
 * path is checked by resolveEntry, directory entries are created, and file entries are recreated
 * and filled in 1 KB chunks. Each returns true only if every entry was processed without an
 * exception and the zip stream closed cleanly; entries written before a failure stay on disk. Only
 * unzipFile deletes the archive when extraction fails.
 */
package com.tortanix.framework.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static boolean unzipFile(String compressFile, String dirpath) {

        boolean isSucc = false;

        // Null or empty arguments return false before any file access.
        if (TextUtils.isEmpty(compressFile) || TextUtils.isEmpty(dirpath)) {
            return isSucc;
        }

        File uncompressFile = new File(compressFile);
        if (!uncompressFile.exists()) {
            return isSucc;
        }

        ZipInputStream mZis = null;
        try {
            mZis = new ZipInputStream(new FileInputStream(uncompressFile));
            ZipEntry ze;
            while ((ze = mZis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if (ze.isDirectory()) {
                    // Directory entry names end with a separator, so the last character is cut off
                    // before resolving.
                    File dir = resolveEntry(dirpath, fileName.substring(0, fileName.length() - 1));
                    dir.mkdirs();
                } else {
                    File file = resolveEntry(dirpath, fileName);
                    // Existing files are overwritten; missing parent directories are created first.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                    // The stream is closed even if a write throws.
                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        int bytesRead;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, not the archive, so
                        // this loop copies exactly one entry's bytes before getNextEntry moves on.
                        while ((bytesRead = mZis.read(buffer)) != -1) {
                            fout.write(buffer, 0, bytesRead);
                            fout.flush();
                        }
                    } finally {
                        fout.close();
                    }
                }

            }
            // Reached only after the last entry; any exception, including resolveEntry's rejection
            // of an entry path, skips it and leaves false.
            isSucc = true;
        } catch (Exception ex) {
            ex.printStackTrace();

            // The source archive is deleted on any failure, including one caused on the
            // destination side, such as a full disk or a rejected entry path, so the same file is
            // gone for a retry.
            if (uncompressFile.exists()) {
                uncompressFile.delete();
            }
        } finally {
            try {
                if (mZis != null)
                    mZis.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A close failure turns an otherwise complete extraction into false.
                isSucc = false;
            }
        }
        return isSucc;
    }

    public static boolean unzipFromPath(String compressFile, String dirpath) {

        boolean isSucc = false;

        if (TextUtils.isEmpty(compressFile) || TextUtils.isEmpty(dirpath)) {
            return isSucc;
        }

        ZipInputStream mZis = null;
        try {
            // There is no existence check here: a missing file makes FileInputStream throw inside
            // the try, so the result is false and nothing is deleted.
            mZis = new ZipInputStream(new FileInputStream(compressFile));
            ZipEntry ze;
            while ((ze = mZis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if (ze.isDirectory()) {
                    File dir = resolveEntry(dirpath, fileName.substring(0, fileName.length() - 1));
                    dir.mkdirs();
                } else {
                    File file = resolveEntry(dirpath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        int bytesRead;
                        byte[] buffer = new byte[1024];
                        while ((bytesRead = mZis.read(buffer)) != -1) {
                            fout.write(buffer, 0, bytesRead);
                            fout.flush();
                        }
                    } finally {
                        fout.close();
                    }
                }

            }
            isSucc = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (mZis != null)
                    mZis.close();
            } catch (IOException e) {
                e.printStackTrace();
                isSucc = false;
            }
        }
        return isSucc;
    }

    public static boolean unzipStream(InputStream in, String dirpath) {

        boolean isSucc = false;

        if (in == null || TextUtils.isEmpty(dirpath)) {
            return isSucc;
        }

        ZipInputStream mZis = null;
        try {
            // Closing mZis in finally also closes the caller's stream, since ZipInputStream closes
            // the stream it wraps.
            mZis = new ZipInputStream(in);
            ZipEntry ze;
            while ((ze = mZis.getNextEntry()) != null) {
                String fileName = ze.getName();
                if (ze.isDirectory()) {
                    File dir = resolveEntry(dirpath, fileName.substring(0, fileName.length() - 1));
                    dir.mkdirs();
                } else {
                    File file = resolveEntry(dirpath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        int bytesRead;
                        byte[] buffer = new byte[1024];
                        while ((bytesRead = mZis.read(buffer)) != -1) {
                            fout.write(buffer, 0, bytesRead);
                            fout.flush();
                        }
                    } finally {
                        fout.close();
                    }
                }

            }
            isSucc = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (mZis != null)
                    mZis.close();
            } catch (IOException e) {
                e.printStackTrace();
                isSucc = false;
            }
        }
        return isSucc;
    }

    /**
     * Rejects any entry whose canonical path falls outside dirpath, such as a name with ../
     * segments or one reaching through a symbolic link. Example: dirpath /data/out with entry ../x
     * canonicalizes to /data/x, which neither equals /data/out nor starts with /data/out/, so
     * IOException is thrown. The separator is appended to the prefix so a sibling like /data/out2
     * does not count as inside; a base already ending in a separator, like the root, is used as
     * is. The File returned is the unresolved one, not its canonical form.
     */
    private static File resolveEntry(String dirpath, String entryName) throws IOException {
        File target = new File(dirpath + File.separator + entryName);
        String basePath = new File(dirpath).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }
}
