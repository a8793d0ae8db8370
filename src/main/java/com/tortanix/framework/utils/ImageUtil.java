/*
 * Static helpers for image sizing, decoding, JPEG compression and saving, plus showing local files
 * through Universal Image Loader. compressImage(path) decodes a file downsampled and rotated by
 * its EXIF tag; compressImage(Bitmap, int) and compressImageLimitSize re-encode a bitmap until it
 * fits a byte limit. saveImage and saveToFile write JPEGs, the latter also asking the media
 * scanner to index the file. No state is kept between calls.
 */
package com.tortanix.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tortanix.framework.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

    public static final String PREFIX_FILE = "file://";

    public static ImageSize getZoomInSizeUpload(double oriWidth, double oriHeight, int scaleTo) {
        double imageWidth = oriWidth;
        double imageHeight = oriHeight;
        // Scales only when both sides exceed scaleTo, setting the shorter side to scaleTo and
        // keeping the aspect ratio: 2000x3000 with scaleTo 1000 gives 1000x1500; 800x3000 stays
        // unchanged.
        if (Math.min(oriWidth, oriHeight) > scaleTo) {
            if (oriWidth < oriHeight) {
                imageWidth = scaleTo;
                imageHeight = oriHeight * ((float) scaleTo / oriWidth);
            } else {
                imageHeight = scaleTo;
                imageWidth = oriWidth * ((float) scaleTo / oriHeight);
            }
        }

        // Both sides are truncated toward zero by the int cast.
        return new ImageSize((int) imageWidth, (int) imageHeight);
    }

    public static String saveImage(Bitmap photoBitmap, String path,
            String photoName) {

        File dir = new File(path);
        if (dir.exists()) {

        } else {
            // Creates any missing parent directories; a file already named photoName is
            // overwritten.
            dir.mkdirs();
        }
        File photoFile = new File(path, photoName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            // With a null bitmap the file is still created, left empty, and its path is returned.
            if (photoBitmap != null) {
                if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
        } catch (FileNotFoundException e) {
            // A failed write deletes the partial file, but the path is still returned, so callers
            // cannot tell success from the return value.
            photoFile.delete();
            e.printStackTrace();

        } catch (IOException e) {
            photoFile.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return photoFile.getAbsolutePath();

    }


    public static void dispalyImageOnDisk(ImageView imageView,String uri){
        ImageLoader.getInstance().displayImage(PREFIX_FILE+uri,imageView);
    }

    public static Bitmap compressImage(String path) {
        return compressImage(path, 800);
    }

    public static Bitmap compressImage(String path, int maxSide) {
        Bitmap result = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass decodes only the dimensions, allocating no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int width = options.outWidth;
            final int height = options.outHeight;
            final int max = Math.max(width, height);
            // Integer division: a 3264x2448 photo with maxSide 800 gives 4, so roughly 816x612
            // pixels are decoded; images up to twice maxSide give 1 and decode at full size.
            final int sampleSize = max / maxSide;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize > 1 ? sampleSize : 1;
            opts.inJustDecodeBounds = false;
            result = BitmapFactory.decodeFile(path, opts);

            // Rotates by the angle FileHelper reads from the file's EXIF data, so the result
            // appears upright.
            int degree = FileHelper.readExifRotation(path);
            result = FileHelper.rotateBitmap(degree, result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the file cannot be decoded or any step throws.
        return result;
    }

    public static InputStream compressImageLimitSize(Bitmap image,long maxSize) {
        if (image == null)
            return null;
        InputStream isBm = null;
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // The first pass re-encodes at quality 100 again, then each pass drops by 5 (100, 95,
            // 90 and so on) until the bytes fit maxSize. If even quality 0 is too large, the next
            // call gets a negative quality, compress throws, and null is returned.
            while ( baos.toByteArray().length > maxSize) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 5;
            }
            isBm = new ByteArrayInputStream(baos.toByteArray());
        }catch (Exception e){
            e.printStackTrace();
        }
        return isBm;
    }
    public static InputStream compressImage(Bitmap image,int maxSizeKB) {

        // Converts kilobytes to bytes: 200 becomes 204800.
        maxSizeKB *= 1024;

        return compressImageLimitSize(image,maxSizeKB);
    }

    /**
     *
     * @param fileFolderStr 文件路径
     * @param isDir 是否为路径
     * @param croppedImage 保存的图片
     * @param quality 压缩质量
     * @return 保存的文件路径
     * @throws IOException
     */
    public static String saveToFile(String fileFolderStr, boolean isDir,
            Bitmap croppedImage, int quality) throws IOException {
        File jpgFile;
        // With isDir the file is named from the current time to the second, so two saves into one
        // folder within the same second share a name and the later one overwrites.
        if (isDir) {
            File fileFolder = new File(fileFolderStr);
            // 文件名
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = format.format(date) + ".jpg";

            if (!fileFolder.exists())
                FileHelper.mkdirs(fileFolder);

            // 保存文件
            jpgFile = new File(fileFolder, filename);
        } else {

            // Otherwise fileFolderStr is the full file path and only its parent folder is created.
            jpgFile = new File(fileFolderStr);
            if (!jpgFile.getParentFile().exists())
                FileHelper.mkdirs(jpgFile.getParentFile());
        }

        FileOutputStream outputStream = new FileOutputStream(jpgFile);
        try {
        croppedImage.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        //更新MediaStore中数据库
        MediaScannerConnection.scanFile(App.getInstance(),new String[]{jpgFile.getAbsolutePath()},null,new MediaScannerConnection.OnScanCompletedListener(){
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });

        outputStream.flush();
        } finally {
            outputStream.close();
        }

        // Returns the path as built, not made absolute.
        return jpgFile.getPath();
    }
}
