/*
 * Builds TagImage results from a map of edited photos on a background thread, then hands the list
 * to onProcessed on the main thread. startProcessing launches a BeautyProcessTask whose worker
 * reads the models by integer key. For each model, applyFilterAndSave does one of three things: it
 * keeps the source path, runs only a GPUImage filter, or filters the photo and paints every
 * sticker onto it before writing a temp file. buildTagImage then copies that path, the tag info,
 * the filter index and the source path into a TagImage. One GPUImage instance is shared by all
 * models of a run.
 */
package com.mimevio.diary.diaryutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.diary.model.BeautyModel;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.view.StickerView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class BeautyImageProcessor {
    /**
     * Models to process, keyed by Integer; processAll reads them by the boxed keys 0 through
     * size-1, not by map position.
     */
    private final ArrayMap<Integer, BeautyModel> beautyModels;
    private Context context;

    public BeautyImageProcessor(Context context, ArrayMap<Integer, BeautyModel> beautyList) {
        this.context = context;
        this.beautyModels = beautyList;
    }

    public void startProcessing() {
        // Each call starts a new task over the same map; results arrive later through onProcessed,
        // not as a return value.
        new BeautyProcessTask().execute(beautyModels);
    }

    public class BeautyProcessTask extends AsyncTask<ArrayMap<Integer, BeautyModel>, Integer, List<TagImage>> {

        @SafeVarargs
        @Override
        protected final List<TagImage> doInBackground(ArrayMap<Integer, BeautyModel>... params) {
            // Runs on AsyncTask's worker thread, so all decoding, filtering and file writing below
            // happen off the main thread.
            return processAll(params);

        }

        @SafeVarargs
        protected final List<TagImage> processAll(ArrayMap<Integer, BeautyModel>... params) {
            List<TagImage> tagImages = new ArrayList<>();
            // One GPUImage serves every model, which is why each filter branch clears the previous
            // image before setting a new one.
            GPUImage gpuImage = new GPUImage(context);
            ArrayMap<Integer, BeautyModel> beautyList = params[0];
            for (int i = 0; i < beautyList.size(); i++) {
                // get(i) boxes i to an Integer key, so this is a key lookup rather than a
                // positional one; results follow the key order 0, 1, 2 and so on.
                BeautyModel model = beautyList.get(i);
                TagImage tagImage = buildTagImage(model, gpuImage);
                tagImages.add(tagImage);
            }
            return tagImages;
        }


        @Override
        protected void onPostExecute(List<TagImage> tagImages) {
            deliverResult(tagImages);
        }

        /**
         * Reached from onPostExecute on the main thread; the super call runs AsyncTask's own hook,
         * then onProcessed receives the list.
         */
        protected void deliverResult(List<TagImage> tagImages) {
            super.onPostExecute(tagImages);
            onProcessed(tagImages);
        }

        private TagImage buildTagImage(BeautyModel model, GPUImage gpuImage) {
            // apply filter and save the beauty image.
            String beautyUrl = applyFilterAndSave(model, gpuImage);
            TagImage tagImage = new TagImage();
            // beautyUrl is null when decoding or saving failed, and the TagImage still carries
            // that null as Pic.
            tagImage.Pic = beautyUrl;
            // Edited models take tag info from the model's current state; the others keep the info
            // they came with.
            if (model.created) {
                tagImage.TagInfo = model.getTagInfo();
            } else {
                tagImage.TagInfo = model.originalInfo;
            }

            tagImage.filterType = model.filterPosition;
            // localPath keeps the source path even when Pic points to a new temp file.
            tagImage.localPath = model.imageUrl;
            return tagImage;
        }

        @Nullable
        private String applyFilterAndSave(BeautyModel imageBean, GPUImage gpuImage) {
            String savePath = null;
            final String imagePath = imageBean.imageUrl;
            // No stickers and filter 0 returns the source path untouched and writes no file; no
            // stickers with a filter goes through GPUImage only; any stickers take the compositing
            // path, filtered or not.
            if (!ListUtils.isNotEmpty(imageBean.stickerViews) && imageBean.filterPosition == 0) {
                return imagePath;
            } else if (!ListUtils.isNotEmpty(imageBean.stickerViews) && imageBean.filterPosition != 0) {
                // 只有滤镜就用GPUImage处理
                Bitmap photoBmpNoStkLoc = BitmapFactory.decodeFile(imagePath);
                // Clears the image an earlier model left on the shared GPUImage before this one is
                // set.
                gpuImage.deleteImage();
                gpuImage.setFilter(DiaryNavigator.createFilter(context, imageBean.filterPosition));
                gpuImage.setImage(photoBmpNoStkLoc);
                photoBmpNoStkLoc = gpuImage.getBitmapWithFilterApplied(photoBmpNoStkLoc);
                try {
                    // The filtered bitmap is written to the temp directory; on IOException
                    // savePath stays null and a toast is shown.
                    savePath = BitmapUtils.saveBitmapDefault(
                            FileHelper.getTempDir(), true, photoBmpNoStkLoc, 95);
                } catch (IOException e) {
                    e.printStackTrace();
                    showError();
                }
            } else {
                Bitmap filtBmp = null;// 有无滤镜都会进入
                if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                    // Remote images are first looked up in Universal Image Loader's disk cache,
                    // under the key StringUtils.toFileUrl gives for the URL.
                    filtBmp = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(StringUtils.toFileUrl(imagePath)).getPath());
                    // On a cache miss or an undecodable cached file, the URL is read directly.
                    if (filtBmp == null) {
                        Uri imageUri = Uri.parse(imagePath);
                        InputStream is = null;
                        try {
                            URL url = new URL(imageUri.toString());
                            is = url.openStream();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If opening the stream failed, the stream is null and the bitmap is
                        // likely null too; the user then sees a toast and null is returned.
                        filtBmp = BitmapFactory.decodeStream(is);
                        DiaryUtils.closeQuietly(is);
                        if (filtBmp == null) {
                            showError();
                            // savePath is still null here, so the caller gets a null Pic.
                            return savePath;
                        }
                    }
                } else {
                    filtBmp = BitmapFactory.decodeFile(imagePath);
                }
                // With filter 0 this stays the same object as filtBmp, so the later recycle also
                // frees the decoded bitmap.
                Bitmap photoBmpNoStkLoc = filtBmp;// 有无滤镜都会进入
                // 首先进行滤镜处理（如果有滤镜信息）
                if (imageBean.filterPosition != 0) {
                    gpuImage.deleteImage();
                    gpuImage.setFilter(DiaryNavigator.createFilter(context, imageBean.filterPosition));
                    gpuImage.setImage(photoBmpNoStkLoc);
                    photoBmpNoStkLoc = gpuImage.getBitmapWithFilterApplied(photoBmpNoStkLoc);
                }
                // The composite takes the size of the filtered photo, and each sticker is rendered
                // at that same size.
                final int width = photoBmpNoStkLoc.getWidth();
                final int height = photoBmpNoStkLoc.getHeight();
                Bitmap photoBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(photoBmp);
                // A null source rect with a destination of the bitmap's own size draws the photo
                // 1:1 as the bottom layer.
                canvas.drawBitmap(photoBmpNoStkLoc, null, new RectF(0, 0,
                        width, height), null);

                // Stickers are painted in list order from the top-left corner, so later ones cover
                // earlier ones.
                for (StickerView stkViewTmp : imageBean.stickerViews) {

                    final Bitmap bmpTmp = stkViewTmp.render(width, height);
                    canvas.drawBitmap(bmpTmp, 0, 0, null);
                }

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

                try {
                    savePath = BitmapUtils.saveBitmapDefault(
                            FileHelper.getTempDir(), true, photoBmp, 95);
                    // Both bitmaps are freed once the file is written; they must not be drawn
                    // after this.
                    DiaryUtils.recycleBitmap(photoBmpNoStkLoc);
                    DiaryUtils.recycleBitmap(photoBmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    showError();
                }
            }

            return savePath;
        }

        /** Runs on the worker thread, so the toast is posted to the main thread. */
        private void showError() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AndroidUtils.showAppToast("图片处理错误");
                }
            });
        }
    }

    /**
     * Called on the main thread with one TagImage per model, in key order; the body is empty, so
     * an override has to supply the handling.
     */
    public void onProcessed(List<TagImage> tagImages) {

    }
}
