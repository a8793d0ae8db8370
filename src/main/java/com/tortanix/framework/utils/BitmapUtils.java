package com.tortanix.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Image files: a free file name, the aspect ratio on disk, and saving a bitmap as JPEG.
 */
public class BitmapUtils {

    /**
     * dir/name, or dir/name with "_n" before the extension when that file exists already.
     */
    public static File getUniqueFile(File dir, String name) {
        FileHelper.mkdirs(dir);
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "_" + i + ext);
        }
        return file;
    }

    /**
     * Height over width of the image file (a height divided by it gives the width), 0 when it
     * cannot be read.
     */
    public static float getImageAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? (float) options.outHeight / options.outWidth : 0f;
    }

    public static float getImageRatio(String path) {
        return getImageAspectRatio(path);
    }

    /**
     * Saves as JPEG into the folder (isDir) or the file; the saved path, null on failure.
     */
    public static String saveBitmap(String path, boolean isDir, Bitmap bitmap, int quality) {
        try {
            return ImageUtil.saveToFile(path, isDir, bitmap, quality);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
