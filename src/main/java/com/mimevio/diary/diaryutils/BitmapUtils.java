/*
 * Reads image dimensions and EXIF rotation from files and streams, decodes images subsampled
 * toward a requested size and turned upright, rotates bitmaps, and writes bitmaps as JPEG files.
 * The decoding and sizing methods share one pattern. A bounds-only decode fills outWidth and
 * outHeight, readOrientation maps the EXIF tag to 0, 90, 180 or 270, and a quarter turn swaps
 * width and height. saveBitmap either writes to an exact path or picks a non-clashing generated
 * name inside a directory, and returns the path it wrote.
 */
package com.mimevio.diary.diaryutils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BitmapUtils {

    /**
     * Decodes only the header, so no pixel memory is allocated; when the file cannot be decoded,
     * the decoder reports -1 for both dimensions. EXIF rotation is not applied here.
     */
    public static ImageSize getImageSize(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * With isDir the path names a directory, and the file name is generated and made unique;
     * otherwise the path is the target file, and an existing file there is overwritten. Missing
     * parent directories are created first. The stream is closed even when compression throws.
     * Media scanning is only requested, not awaited.
     */
    public static String saveBitmap(String path, boolean isDir, Bitmap bitmap, int quality, boolean notifySystem) throws FileNotFoundException {
        File file;
        if (isDir) {
            File dir = new File(path);
            String fileName = FileHelper.createImageFileName();
            if (!dir.exists()) {
                FileHelper.mkdirs(dir);
            }
            file = uniqueFile(dir, fileName);
        } else {
            file = new File(path);
            if (!file.getParentFile().exists()) {
                FileHelper.mkdirs(file.getParentFile());
            }
        }

        FileOutputStream fOut = new FileOutputStream(file);
        try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
        if (notifySystem) {
            MediaScannerConnection.scanFile(App.getInstance(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
        } finally {
            DiaryNavigator.closeQuietly(fOut);
        }
        return file.getPath();
    }

    /**
     * Same as saveBitmap with the media scanner notified, so the new image is indexed by the
     * system.
     */
    public static String saveBitmapDefault(String path, boolean isDir, Bitmap bitmap, int quality) throws IOException {
        return saveBitmap(path, isDir, bitmap, quality, true);
    }

    /**
     * When the name is taken, a random int is inserted before ".jpeg", so "IMG.jpeg" becomes "IMG"
     * plus a random number plus ".jpeg"; the generator is seeded from the uptime clock.
     */
    private static File uniqueFile(File dir, String fileName) {
        File targetFile = new File(dir, fileName);
        if (targetFile.exists()) {
            StringBuilder sb = new StringBuilder();
            String[] parts = fileName.split(".jpeg");
            if (parts.length > 0) {
                Random rd = new Random(SystemClock.uptimeMillis());
                sb.append(parts[0]).append(rd.nextInt()).append(".jpeg");
            }
            String newFileName = sb.toString();
            targetFile = new File(dir, newFileName);
            uniqueFile(dir, newFileName);
        }
        return targetFile;
    }

    /**
     * Decodes at a reduced size chosen from the larger of the two shrink ratios, then turns the
     * bitmap upright from its EXIF orientation.
     */
    public static Bitmap decodeScaled(String uri, int reqWidth, int reqHeight) {
        return decodeBitmap(uri, reqWidth, reqHeight, false);
    }

    private static Bitmap decodeBitmap(String uri, int reqWidth, int reqHeight, boolean thumbnail) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只解码图片的边不解码内容
        options.inJustDecodeBounds = true;

        options.inInputShareable = true;
        options.inPurgeable = true;
        // With inJustDecodeBounds set, this returns no bitmap; only options.outWidth and outHeight
        // are filled.
        Bitmap srcBitmap = BitmapFactory.decodeFile(uri, options);
        int degree = readOrientation(uri);
        // The requested box is in display orientation while the stored pixels are not yet rotated,
        // so for a quarter turn the box is swapped before the ratios are taken.
        if (degree == 90 || degree == 270) {
            int temp = reqWidth;
            reqWidth = reqHeight;
            reqHeight = temp;
        }
        // Example: a 4000x3000 file with a 1000x1000 box gives ratios 4 and 3. The non-thumbnail
        // path takes 4 and decodes 1000x750. The thumbnail path takes 3, which the decoder rounds
        // down to the power of two 2, giving 2000x1500. A ratio below 1 truncates to 0, which the
        // decoder treats as 1.
        float widthRatio = (float) options.outWidth / (float) reqWidth;
        float heightRatio = (float) options.outHeight / (float) reqHeight;
        if (thumbnail) {
            options.inSampleSize = (int) Math.min(widthRatio, heightRatio);
        } else {
            options.inSampleSize = (int) Math.max(widthRatio, heightRatio);
        }
        options.inJustDecodeBounds = false;
        // The second decode reads pixels with the chosen sample size; rotateBitmap then recycles
        // this intermediate bitmap whenever it makes a rotated copy.
        srcBitmap = rotateBitmap(BitmapFactory.decodeFile(uri, options), degree);
        return srcBitmap;
    }

    /**
     * Only the three rotate values map to degrees; flips, transposes, a missing tag and any read
     * error all give 0.
     */
    public static int readOrientation(String uri) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(uri);
            int val = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (val) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Returns null for a missing or recycled source and the same instance for 0 degrees. Otherwise
     * the source is recycled whenever a new bitmap is created, so callers must keep only the
     * returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap, int degree) {
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return null;
        }
        if (degree == 0) {
            return srcBitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);
        if (newBitmap != srcBitmap) {
            srcBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * Returns long side over short side, e.g. 1.333 for both 3000x4000 and 4000x3000; 1 is
     * returned if opening or reading the stream throws. The stream is closed on every path.
     */
    public static float readAspectRatio(ContentResolver cr, Uri uri) {
        InputStream uriStream = null;
        try {
            uriStream = cr.openInputStream(uri);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(uriStream, null, opt);
            int width = opt.outWidth;
            int height = opt.outHeight;
            if (height > width) {
                return (height + 0f) / width;
            } else {
                return (width + 0f) / height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DiaryNavigator.closeQuietly(uriStream);
        }
        return 1f;
    }

    /**
     * Example: a 3000x4000 photo with fixedSide 1000 has ratio 1.33 and short side 3000, so the
     * result is 810x1080. A 600x800 photo has short side 600, which is not above 1000, so the
     * result is 600x750. Only a 90- or 270-degree EXIF value swaps the result.
     */
    public static ImageSize getTargetSize(String fileUri, int fixedSide) {
        // These defaults are the result for a tall image; fixedSide only decides whether the short
        // side is large enough to use the fixed 810/1080 targets or becomes the size itself.
        int width = 810, height = 1080;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri, options);
        int orientation = readOrientation(fileUri);
        float ratio = (options.outHeight + 0F) / (options.outWidth + 0F);
        int fix = Math.min(options.outHeight, options.outWidth);
        if (fix > fixedSide) {
            if (ratio >= 1.25f) {
                // tall image: keep the default 810x1080
            } else if (ratio <= 0.75f) {
                width = 1080;
                height = 810;
            } else {
                width = 1080;
            }
        } else {
            // Small images keep their short side. A tall one gets a 4:5 box, a wide one gets the
            // short side as height and short/0.75 as width, and a near-square one becomes a square
            // of the short side.
            if (ratio >= 1.25f) {
                width = fix;
                height = (int) (fix * 1.25f);
            } else if (ratio <= 0.75f) {
                width = (int) (fix / 0.75f);
                height = fix;
            } else {
                width = height = fix;
            }
        }
        ImageSize size = new ImageSize(width, height);
        // Targets are computed on stored pixels, so a quarter-turn EXIF value swaps them into
        // display orientation.
        if (orientation == 90 || orientation == 270) {
            size = new ImageSize(size.getHeight(), size.getWidth());
        }
        return size;
    }

    /**
     * Height over width of the stored pixels, inverted only when EXIF says ROTATE_90 or ROTATE_270.
     */
    public static float getAspectRatio(String fileUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUri, options);
        float ratio = (options.outHeight + 0F) / (options.outWidth + 0F);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(fileUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // The default -1 matches no case, so a missing tag, other values or unreadable EXIF
            // keep the stored ratio; e.g. 3000x4000 stored with ROTATE_90 gives 0.75.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ratio = 1f / ratio;
                    break;
            }
        }
        return ratio;
    }
}
