/*
 * Shrinks or crops a list of photos on a background task and writes each result as a JPEG into a
 * "crop" folder under the external cache directory. resizeAll and cropAll each start one AsyncTask
 * that walks the list in order and loads each image through Glide synchronously. Each image is
 * saved with BitmapUtils.saveBitmap at quality 90 without media scanning and collected as a new
 * PhotoItem. The finished list goes to onProcessed on the main thread, which subclasses override
 * to receive it. An item whose load or save throws is left out, so the result can be shorter than
 * the input.
 */
package com.mimevio.diary.diaryutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.mimevio.diary.model.PhotoItem;
import com.tortanix.framework.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCompressor {

    public Context context;

    private List<PhotoItem> items;

    private String cropDir;

    public PhotoCompressor(Context context, List<PhotoItem> items) {
        this.context = context;
        this.items = items;
        // The trailing separator matters because saveBitmap treats this as a directory and appends
        // generated file names.
        this.cropDir = context.getExternalCacheDir() + File.separator + "crop" + File.separator;
    }

    /**
     * max bounds the long side in pixels; the call returns at once and the results arrive through
     * onProcessed.
     */
    public void resizeAll(int max) {
        new ResizeTask(max).execute(items);
    }

    /**
     * For non-cover items, max is passed to BitmapUtils.getTargetSize as its fixedSide.
     */
    public void cropAll(int max) {
        new CropTask(max).execute(items);
    }

    /**
     * Images whose long side is at most max pass through as the original item; larger ones are
     * scaled so the long side equals max. For example, 4000x3000 with max 2000 becomes 2000x1500,
     * and 3000x4000 becomes 1500x2000. Size comes from stored pixels, so EXIF rotation is not
     * considered.
     */
    private void resizeItem(PhotoItem item, List<PhotoItem> result, int max) {
        String uri = item.getImageUri();
        ImageSize size = BitmapUtils.getImageSize(uri);
        int width = size.getWidth();
        int height = size.getHeight();
        float ratio = (width + 0f) / (height + 0f);
        if (Math.max(width, height) > max) {
            boolean resizeHeight = width > height;
            if (resizeHeight) {
                width = max;
                height = (int) (max / ratio);
            } else {
                width = (int) (max * ratio);
                height = max;
            }
            size = new ImageSize(width, height);
            Bitmap b = null;
            try {
                // get() blocks until Glide finishes, which is why this runs only from
                // doInBackground.
                b = Glide.with(context).load(StringUtils.toFileUrl(uri)).asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                        .override(size.getWidth(), size.getHeight())
                        .into(size.getWidth(), size.getHeight()).get();
                result.add(new PhotoItem(BitmapUtils.saveBitmap(cropDir, true, b, 90, false)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result.add(item);
        }
    }

    private void cropItem(PhotoItem item, List<PhotoItem> result, int max) {
        Bitmap b = null;
        try {
            String uri = item.getImageUri();
            ImageSize size;
            // A cover always becomes a 750x520 crop, whatever max is.
            if (item.isCover) {
                size = new ImageSize(750, 520);
            } else {
                size = BitmapUtils.getTargetSize(uri, max);
            }
            // centerCrop fills the target box exactly, trimming whichever dimension overflows.
            b = Glide.with(context).load(StringUtils.toFileUrl(uri)).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).centerCrop().into(size.getWidth(), size.getHeight()).get();
            result.add(new PhotoItem(BitmapUtils.saveBitmap(cropDir, true, b, 90, false)));
            // The bitmap is recycled only after it has been written; if saving throws, this step
            // is skipped.
            DiaryUtils.recycleBitmap(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重置照片尺寸 以长边比较
     */
    public class ResizeTask extends AsyncTask<List<PhotoItem>, Void, List<PhotoItem>> {
        /**
         * The long-side limit that resizeItem applies to every item.
         */
        private int maxSize;

        public ResizeTask(int size) {
            maxSize = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final List<PhotoItem> doInBackground(List<PhotoItem>... params) {
            List<PhotoItem> result = new ArrayList<>();
            // Only the first argument list is processed.
            for (PhotoItem item : params[0]) {
                resizeItem(item, result, maxSize);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<PhotoItem> result) {
            super.onPostExecute(result);
            onProcessed(result);
        }
    }

    /**
     * Crops each item, in list order, to the size chosen by cropItem.
     */
    public class CropTask extends AsyncTask<List<PhotoItem>, Void, List<PhotoItem>> {
        private int maxSize;

        public CropTask(int size) {
            maxSize = size;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SafeVarargs
        @Override
        protected final List<PhotoItem> doInBackground(List<PhotoItem>... params) {
            List<PhotoItem> result = new ArrayList<>();
            for (PhotoItem item : params[0]) {
                cropItem(item, result, maxSize);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<PhotoItem> result) {
            super.onPostExecute(result);
            onProcessed(result);
        }
    }

    /**
     * Called on the main thread with the processed list; the default does nothing.
     */
    public void onProcessed(List<PhotoItem> result) {

    }
}
