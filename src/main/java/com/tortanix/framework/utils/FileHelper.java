package com.tortanix.framework.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tortanix.framework.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files and folders of the app: reading, writing, copying, deleting, sizes, and the folders that
 * images, photos and temporary files go to.
 */
public class FileHelper {

    // ---- folders

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * "" when no external storage is mounted.
     */
    public static String getSdcardPath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getSdCardPath() : "";
    }

    private static String dir(File base, String name) {
        File dir = new File(base, name);
        mkdirs(dir);
        return dir.getPath() + File.separator;
    }

    private static File appDir() {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The app's file folder, ending in a separator.
     */
    public static String getDirPath() {
        return dir(appDir(), "files");
    }

    public static String getImageDir() {
        return dir(appDir(), "images");
    }

    public static String getPhotoDir() {
        return dir(appDir(), "photos");
    }

    public static String getTempDir() {
        return dir(App.getInstance().getCacheDir(), "temp");
    }

    public static String createImageFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    public static String getImageName() {
        return createImageFileName();
    }

    private static int fileCount;

    /** A new name on each call, also for several files written within one millisecond. */
    public static synchronized String createFileName() {
        return System.currentTimeMillis() + "_" + (++fileCount) + ".jpg";
    }

    public static boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean ensureDir(String path) {
        return mkdirs(new File(path));
    }

    /**
     * Makes the parent folder and removes an old file of the same name.
     */
    public static void prepareFile(File file) {
        mkdirs(file.getParentFile());
        if (file.exists()) file.delete();
    }

    // ---- queries

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    /**
     * The lower-case extension with its dot (".js"), "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) return "";
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase(Locale.US);
    }

    public static long getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) size += getDirectorySize(child);
        }
        return size;
    }

    /**
     * The file path of a file or media-store uri, null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    // ---- reading

    /**
     * The whole stream as UTF-8 text, null when it cannot be read; the stream is closed.
     */
    public static String readText(InputStream in) {
        try {
            return new String(readBytes(in), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readText(File file) {
        try {
            return readText(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readString(InputStream in) {
        return readText(in);
    }

    /**
     * The file's text, "" when it cannot be read.
     */
    public static String readFile(String path) {
        String text = readText(new File(path));
        return text == null ? "" : text;
    }

    /**
     * The whole stream, empty when it cannot be read; the stream is closed.
     */
    public static byte[] toBytes(InputStream in) {
        try {
            return readBytes(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---- writing

    public static void writeFile(File file, String content) throws IOException {
        write(file, content.getBytes("UTF-8"));
    }

    /**
     * False when the bytes could not be written.
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        try {
            write(file, bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The written file, null on failure.
     */
    public static File saveToFile(byte[] bytes, String path) {
        File file = new File(path);
        return writeBytes(bytes, file) ? file : null;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        mkdirs(file.getParentFile());
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    public static void copy(File src, File dest) throws IOException {
        write(dest, readBytes(new FileInputStream(src)));
    }

    /**
     * False when the copy failed.
     */
    public static boolean copyFile(File src, File dest) {
        try {
            copy(src, dest);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---- deleting

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) clearDir(file.getPath(), true);
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteSelf.
     */
    public static void clearDir(String path, boolean deleteSelf) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        if (deleteSelf) dir.delete();
    }

    // ---- images

    /**
     * The rotation in degrees that the image's EXIF orientation asks for.
     */
    public static int readExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
