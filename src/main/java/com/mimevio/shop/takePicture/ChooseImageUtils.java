/*
 * Launches ChooseImageActivity to pick a photo from the album or camera, optionally cropping it,
 * through a shared lazily created instance. Each public method fixes the source type and crop flag
 * and passes them, with an optional target Uri, as intent extras.
 */
package com.mimevio.shop.takePicture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ChooseImageUtils {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static ChooseImageUtils mSelectImageUtils = null;

    public static ChooseImageUtils getInstance() {
        if (mSelectImageUtils == null) {
            mSelectImageUtils = new ChooseImageUtils();
        }
        return mSelectImageUtils;
    }

    /**
     * 打开相册
     */
    public void openPhotos(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess) {
        selectImage(activity, mChooseImageSuccess, ChooseImageActivity.PUSH_TYPE_PHOTOS, false, null);
    }

    /**
     * 打开相册并裁剪
     */
    public void openPhotosAndCrop(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess,
            Uri cropOuturi) {
        selectImage(activity, mChooseImageSuccess, ChooseImageActivity.PUSH_TYPE_PHOTOS, true, cropOuturi);
    }

    /**
     * 打开相机(不裁剪)
     */
    public void openCamera(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess) {
        selectImage(activity, mChooseImageSuccess, ChooseImageActivity.PUSH_TYPE_CAMERA, false, null);
    }

    /**
     * 打开相机(不裁剪)
     */
    public void openCamera(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess, Uri uri) {

        // Camera capture without cropping, passing uri to ChooseImageActivity as the "Uri" extra.
        selectImage(activity, mChooseImageSuccess, ChooseImageActivity.PUSH_TYPE_CAMERA, false, uri);
    }

    /**
     * 打开相机并裁剪
     */
    public void openCameraAndCrop(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess,
            Uri uri) {
        selectImage(activity, mChooseImageSuccess, ChooseImageActivity.PUSH_TYPE_CAMERA, true, uri);
    }

    public void selectImage(Activity activity, ChooseImageActivity.ChooseImageSuccess mChooseImageSuccess, int type,
            boolean isCrop, Uri uri) {
        // The callback goes through a static field of ChooseImageActivity, not the intent, and
        // each call replaces the one stored before.
        ChooseImageActivity.mChooseImageSuccess = mChooseImageSuccess;
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        // 是否裁剪
        intent.putExtra("isCrop", isCrop);

        // May be null when picking from photos without cropping.
        intent.putExtra("Uri", uri);

        intent.putExtra(ChooseImageActivity.pushTypeKey, type);
        activity.startActivity(intent);
    }

}
