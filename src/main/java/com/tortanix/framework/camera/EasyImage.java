package com.tortanix.framework.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Picks an image from the camera or the gallery into a file.
 * <p>
 * openImageChooser() starts a chooser whose camera entry writes to a new temp file; the result
 * comes back through handleActivityResult() to a Callbacks.
 */
public class EasyImage implements EasyImageConfig {

    private static final String KEY_LAST_CAMERA_PHOTO = "com.tortanix.last_photo";

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source);

        void onImagePicked(File imageFile, ImageSource source);

        void onCanceled(ImageSource source);
    }

    private final Context context;
    private String folderName;

    private EasyImage(Context context) {
        this.context = context;
    }

    public static EasyImage with(Context context) {
        return new EasyImage(context);
    }

    public EasyImage tag(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public EasyImage option() {
        return this;
    }

    /**
     * Deletes the temp files of the tagged folder (or the configured one).
     */
    public void clearCache(boolean tempOnly) {
        String name = folderName != null ? folderName : CameraFiles.getFolderName(context);
        File folder = new File(CameraFiles.getBaseDir(context), name);
        File[] files = (tempOnly ? new File(folder, CameraFiles.tempFolderName) : folder).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Forgets the photo of the last camera capture.
     */
    public static void release(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_LAST_CAMERA_PHOTO).apply();
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void clearConfiguration(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(BundleKeys.FOLDER_NAME)
                .remove(BundleKeys.FOLDER_LOCATION)
                .remove(BundleKeys.PUBLIC_TEMP)
                .apply();
    }

    public static void openImageChooser(Activity activity, String chooserTitle) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, chooserTitle);
        try {
            File photo = CameraFiles.createTempImageFile(activity);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(KEY_LAST_CAMERA_PHOTO, photo.getAbsolutePath()).apply();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } catch (IOException e) {
            // Without a file for the camera only the gallery is offered.
            e.printStackTrace();
        }
        activity.startActivityForResult(chooser, REQ_SOURCE_CHOOSER);
    }

    /**
     * The file the camera was asked to write to, or null when there is none.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LAST_CAMERA_PHOTO, null);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * Handles the results of the request codes in EasyImageConfig; others are ignored. A chooser
     * result without a content uri is the camera's.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_SOURCE_CHOOSER && requestCode != REQ_PICK_PICTURE_FROM_GALLERY
                && requestCode != REQ_TAKE_PICTURE && requestCode != REQ_PICK_PICTURE_FROM_DOCUMENTS) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        ImageSource source;
        if (requestCode == REQ_TAKE_PICTURE || (requestCode == REQ_SOURCE_CHOOSER && uri == null)) {
            source = ImageSource.CAMERA;
        } else if (requestCode == REQ_PICK_PICTURE_FROM_DOCUMENTS) {
            source = ImageSource.DOCUMENTS;
        } else {
            source = ImageSource.GALLERY;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source);
            return;
        }
        try {
            File file = source == ImageSource.CAMERA ? lastlyTakenButCanceledPhoto(activity) : CameraFiles.copyUriToFile(activity, uri);
            if (file == null) {
                throw new IOException("No picture was taken");
            }
            callbacks.onImagePicked(file, source);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    /**
     * Where picked pictures are stored; kept in the default preferences.
     */
    public static class Configuration {
        private final Context context;

        private Configuration(Context context) {
            this.context = context;
        }

        public Configuration setImagesFolderName(String folderName) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(BundleKeys.FOLDER_NAME, folderName).apply();
            return this;
        }

        public Configuration saveInAppExternalFilesDir() {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(BundleKeys.FOLDER_LOCATION, CameraFiles.getExternalPicturesDir(context).getPath()).apply();
            return this;
        }

        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BundleKeys.PUBLIC_TEMP, copy).apply();
            return this;
        }
    }
}
