package com.tortanix.framework.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.tortanix.framework.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

class CameraFiles {
    public static  String defaultFolderName = "camera";


    public static  String tempFolderName = "temp";

    public static String getFolderName(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads com.tortanix.folder_name from default preferences, falling back to "camera".
        return sharedPref.getString("com.tortanix.folder_name", defaultFolderName);
    }

    public static File getCaptureDir(Context context) {
        boolean b = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.tortanix.public_temp", false);
        // With com.tortanix.public_temp set, uses the temp folder under the base dir (created if
        // absent); otherwise the cache subfolder, which is not created here.
        return b ? getTempDirectory(context) : getInternalCacheDir(context);
    }




    /**
     * Methods to get the device picture directories
     */

    public static File getPublicPicturesDir(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getExternalPicturesDir(Context context) {
        File externalPicturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the public
        // Pictures directory is used instead.
        if(externalPicturesDir == null)
            externalPicturesDir = getPublicPicturesDir(context);
        return externalPicturesDir;
    }



    /**
     * Gets the temp directory, a subdirectory of the folder under getBaseDir()
     * @return temp directory
     */
    public static  File getTempDirectory(Context context){
        File parentFolder=new File(getBaseDir(context),getFolderName(context));
        File tempFolder=new File(parentFolder,tempFolderName);
        if(tempFolder!=null&&!tempFolder.exists())
            tempFolder.mkdirs();
        return tempFolder;
    }

    /**
     * Folder inside the application's cache directory where files can be stored
     */
    private static File getInternalCacheDir(Context context) {
        File base=context.getApplicationContext().getCacheDir();
        return new File(base, getFolderName(context));
    }



    /**
     * Copy an InputStream into a File
     */
    public static void copyStream(InputStream in, File f) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(f);
            byte buf[] = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1. Both streams are closed in all
            // cases, and exceptions are printed and rethrown.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
            }
            try {
                if (in != null)
                    in.close();
            } catch (IOException ignored) {
            }
        }
    }



    /**
     * Copy the given Uri to a temp file, and return this file
     */
    public static File copyUriToFile(Context context, Uri originalUri) throws IOException {
        InputStream imageStream = context.getContentResolver().openInputStream(originalUri);
        File copiedFile;
        try {
            // Create an image file name
            File directory = getCaptureDir(context);
            // A random UUID name without extension keeps copies from colliding.
            copiedFile = new File(directory, UUID.randomUUID().toString());
            FileHelper.prepareFile(copiedFile);
            copiedFile.createNewFile();
        } catch (IOException e) {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
        copyStream(imageStream, copiedFile);
        return copiedFile;
    }


    public static String getBaseDir(Context context) {
        String base=getExternalPicturesDir(context).getPath();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored com.tortanix.folder_location overrides the default external Pictures path.
        return sharedPref.getString("com.tortanix.folder_location", base);
    }
    public static File createTempImageFile(Context context) throws IOException {
        File parentFolder=new File(getBaseDir(context),getFolderName(context));

        if(parentFolder!=null&&!parentFolder.exists())
            parentFolder.mkdirs();
        // Create an image file name
        String name = UUID.randomUUID().toString();
        String imageFileName = name;
        // createTempFile inserts random characters between prefix and ".jpg" and creates the empty
        // file; the UUID prefix meets the three-character minimum.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                parentFolder        /* directory */
        );
    }

}
