/*
 * Gets an image from the camera or the gallery, can crop it, and keeps the result in one fixed
 * file. The constructor picks a file name from the current time and a file under the app's images
 * directory. openCamera has the camera write the photo there (request 1) and openGallery asks for
 * any image (request 2). The host activity must pass its results to handleActivityResult. That
 * method sends both kinds of pick into cropImage (request 3), then keeps the cropped bitmap and
 * saves it to the same path if saving is on. Set the crop flag and the output sizes before opening
 * a source.
 */
package com.mimevio.shop.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tortanix.framework.config.StorageKeys;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片选择助手
 *
 */
public class ImagePicker {
    private Activity activity;
    private File file;

    private boolean cropEnabled;// 打开裁剪功能
    private int outputWidth;// 裁剪后生成图片的宽度
    private int outputHeight;// 裁剪后生成图片的高度
    public final String imageDir = StorageKeys.appStoragePath + "/images";
    public String fileName;
    private boolean saveEnabled = false;
    public Bitmap bitmap;

    public ImagePicker(Activity activity) {
        this.activity = activity;

        // The name is fixed once per picker, so each capture, crop and save by this picker writes
        // to and overwrites the same file.
        fileName = System.currentTimeMillis() + ".jpg";

        // createImageFile also assigns the field, so this assignment stores the same File again.
        file = createImageFile();
    }

    public String getImagePath() {
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            // Callers get an empty string rather than null when no file is set.
            return "";
        }
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        this.saveEnabled = saveEnabled;
    }

    public void openGallery() {
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 21){//5.0
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The chosen image's URI comes back in the result data with request code 2.
            activity.startActivityForResult(intent, 2);
        }else{
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 2);
        }
    }

    public void openCamera() {
        // 激活相机
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file instead of returning it in the data, so
        // case 1 crops it from the file.
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent_camera, 1);
    }

    // 创建一个以当前时间为名称的文件
    public File createImageFile() {
        File dr = new File(imageDir);
        if (!dr.exists()) {
            dr.mkdir();
        }
        file = new File(imageDir + "/" + fileName);
        return file;
    }

    public void release() {

    }

    /**
     * Request codes: 1 is the camera, 2 is the gallery and 3 is the crop. Only the camera result
     * code is checked.
     */
    public void handleActivityResult(ImageView bgImageView, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 1:// 拍照请求的结果
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // A photo is taken only if an SD card path is found; otherwise a toast is shown and
            // nothing is cropped.
            if (TextUtils.isEmpty(FileHelper.getSdcardPath())) {
                AndroidUtils.showToastText(activity, "未找到存储卡，无法存储照片！");
                return;
            }
            cropImage(Uri.fromFile(file), getOutputWidth(), getOutputHeight(), 3);
            break;
        case 2:// 选择本地照片请求的结果
            // A null result here finishes the whole host activity, not just the pick. The result
            // code is not checked.
            if (data == null) {
                activity.finish();
                return;
            }
            cropImage(data.getData(), getOutputWidth(), getOutputHeight(), 3);
            
            break;
        case 3:// 剪切照片的结果
            try {
                // If the crop returned no data, the exception is caught and printed and the old
                // bitmap is kept.
                bitmap = (Bitmap) data.getParcelableExtra("data");
                if (saveEnabled && bitmap != null) {
                    // Saving writes imageDir/fileName again, the same path the crop was told to
                    // write, and points file back at it.
                    saveBitmap(bitmap, imageDir, fileName);
                    file = new File(imageDir + "/" + fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

    }

    /**
     * Does nothing when crop is off, so no result with code 3 will follow. The aspect is fixed at
     * 1:1, and output falls back to 300x300 unless both sizes are positive. The crop writes to
     * this picker's file and also returns the bitmap in the data extra.
     */
    public void cropImage(Uri uri, int outputWidth, int outputHeight, int requestCode) {
        if (this.cropEnabled) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);// 广高的比例
            intent.putExtra("aspectY", 1);
            // Both sizes must be positive to be used. For example, 200 by 0 falls back to 300 by
            // 300.
            if (outputWidth > 0 && outputHeight > 0) {
                intent.putExtra("outputX", outputWidth);
                intent.putExtra("outputY", outputHeight);
            } else {
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            intent.putExtra("noFaceDetection", true); // no face detection
            // Asks the crop to put the bitmap in the "data" extra, which case 3 reads.
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 保存位图到本地
     * 
     * @param dirPath 本地路径
     */
    public void saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // Unlike createImageFile, mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        File file = new File(dirPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The bitmap is written as JPEG at quality 100. If compress returns false, nothing is
            // flushed and the file stays in place.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            // On a failed write the partial file is deleted so no broken image is left behind.
            file.delete();
            e.printStackTrace();
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
