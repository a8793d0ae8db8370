/*
 * Opens the camera or the gallery through ImagePicker, can crop the image, and returns the image's
 * file path. Intent extras choose the source (type 1 camera, 2 gallery, default 1), the output
 * size and cropping. onCreate configures the picker and opens the source at once. onActivityResult
 * lets the picker handle every result first. It then finishes with a "path" extra, or with
 * RESULT_CANCELED when the result is not OK or a gallery image yields no file. Gallery images are
 * decoded and rewritten as JPEG into the picker's image file before their path is returned.
 */
package com.mimevio.shop.reconstract.common.uploadimage;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.ImagePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * description: 跳转系统相机／相册
 */
public class UploadUserPicActivity extends BaseActivity {

    private ImagePicker picker = null;

    private int pickType;

    //裁剪参数
    private int outputWidth = 300;
    private int outputHeight = 300;

    private boolean cropEnabled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new ImagePicker(this);
        picker.setSaveEnabled(true);
        pickType = getIntent().getIntExtra("type", 1);
        // A missing width or height extra gives 0, which replaces the 300 field defaults before
        // the values reach the picker.
        outputWidth = getIntent().getIntExtra("width", 0);
        outputHeight = getIntent().getIntExtra("height", 0);
        cropEnabled = getIntent().getBooleanExtra("crop", false);
        picker.setOutputWidth(outputWidth);
        picker.setOutputHeight(outputHeight);
        picker.setCropEnabled(cropEnabled);

        // Any other type value opens nothing.
        switch (pickType) {
            case 1:
                //启动拍照程序
                picker.release();
                picker.openCamera();
                break;
            case 2:
                //打开相册
                picker.openGallery();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        picker.handleActivityResult(null, requestCode, resultCode, intent);

        // A null result intent is replaced so the path extra can still be attached.
        if (intent == null) {
            intent = new Intent();
        }
        switch (pickType) {
            case 1:
                if (resultCode != RESULT_OK) {
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
                }
                // with cropping enabled, only the crop result finishes the activity
                if (cropEnabled && requestCode != 3)
                    break;

                intent.putExtra("path", picker.getImagePath());
                // RESULT_OK is set only after the picker reported success.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                if (resultCode != RESULT_OK) {
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
                }
                // As for the camera, when cropping is on, any result whose request code is not 3
                // leaves the activity open.
                if (cropEnabled && requestCode != 3)
                    break;
                // The gallery URI is decoded and copied into the picker's image file; a null path
                // reports RESULT_CANCELED.
                String filePath = resolvePath(intent.getData());
                intent.putExtra("path", filePath);
                setResult(filePath != null ? RESULT_OK : RESULT_CANCELED, intent);
                finish();
                break;

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Returns the picker's image file path, or null if decoding or saving failed.
     */
    private String resolvePath(final Uri cameraUri) {
        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(cr, cameraUri);
            // The bitmap is written into the directory of the picker's image file under
            // picker.fileName.
            saveBitmap(bitmap, picker.createImageFile().getParent(), picker.fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        File imageFile = picker.createImageFile();
        // Success is judged by file length, so an absent or empty file gives null even when
        // saveBitmap swallowed the error.
        return imageFile.length() > 0 ? imageFile.getAbsolutePath() : null;
    }

    public void saveBitmap(Bitmap bitmap, String dirPath, String filename) {
        File dirFile = new File(dirPath);
        // Creates any missing parent directories before the file is opened.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(dirPath, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            // JPEG at quality 100. With a null bitmap nothing is written, so the new file stays
            // empty and resolvePath returns null.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            // On an open or write error the file is deleted, so its length reads 0 afterwards.
            myCaptureFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            myCaptureFile.delete();
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not writing succeeded.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
