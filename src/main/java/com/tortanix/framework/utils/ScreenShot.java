package com.tortanix.framework.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Saves what an activity shows as a JPEG in the picture folder.
 */
public class ScreenShot {

    /**
     * The saved file's path, null when it could not be saved.
     */
    public static String shoot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        String path = BitmapUtils.saveBitmap(FileHelper.getPhotoDir(), true, bitmap, 90);
        bitmap.recycle();
        return path;
    }
}
