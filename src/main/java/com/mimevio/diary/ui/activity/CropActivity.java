package com.mimevio.diary.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imagezoom.ImageViewTouch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.diaryutils.ShequActionTracker;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Closeable;
import java.io.File;

public class CropActivity extends BaseActivity {

    private String filePath;
    private Bitmap sourceBitmap;
    /**
     * Screen width in pixels; it bounds the decode and is the divisor that turns view offsets into
     * bitmap pixels.
     */
    int screenSize;
    /**
     * Sizes of the decoded, scaled bitmap, not of the file; all crop math works in these pixels.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_go_on) TextView tvGoOn;
    @BindView(R.id.crop_image) ImageViewTouch cropImage;
    @BindView(R.id.pb_web_loading) DotLoadingAnimView pbWebLoading;

    private String fromClassName;
    /**
     * Kept so onDestroy can tell whether a crop is still reading sourceBitmap.
     */
    private CropTask cropTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_new_crop, false, true);
        ButterKnife.bind(this);

        beginPage("shequ_cut_photo", "shequ_cut_photo");
        filePath = getIntent().getStringExtra("extra://crop//file");

        fromClassName = getIntent().getStringExtra("extra://crop//from");

        screenSize = DensityUtils.getScreenWidth(this);

        // For an uncached image the bitmap is shown later, in a loader callback after onCreate has
        // returned.
        loadImage2();
        bindClickListeners();
    }

    private void bindClickListeners() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UmengEventUtil.onEvent(CropActivity.this, "b_btn_back_f_z_p_c_q_click");
                finish();
            }
        });

        tvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImage.setVisibility(View.VISIBLE);
                pbWebLoading.setVisibility(View.VISIBLE);
                cropTask = new CropTask();
                cropTask.execute();

            }
        });
    }

    private class CropTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            return cropInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread; s is null when saving failed and is passed back unchanged.
            finishWithResult(s);
        }

        protected String cropInBackground(Void... params) {
            return cropAndSave();
        }

        protected void finishWithResult(String filePath) {

            pbWebLoading.setVisibility(View.GONE);
            Intent intent = new Intent();
            // The intent only carries result data for setResult, so naming the caller's class here
            // starts nothing.
            intent.setComponent(new ComponentName(CropActivity.this, fromClassName));
            intent.putExtra("extra://crop//result", filePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
            super.onPostExecute(filePath);
        }

    }


    private void loadImage2() {

        File sourceFile = null;
        try {

            // Remote images are looked up in the loader's disk cache, which yields null when
            // nothing is cached; local paths become a File directly, with no existence check.
            if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                sourceFile = ImageLoader.getInstance().getDiskCache().get(filePath);
            } else {
                sourceFile = new File(filePath);
            }

            final File missingFile = sourceFile;
            if (missingFile == null) {
                // When nothing is cached the image is loaded first, and the callback shows the
                // file the loader has cached.
                ImageLoader.getInstance().loadImage(StringUtils.toFileUrl(filePath), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        showBitmap(ImageLoader.getInstance().getDiskCache().get(imageUri));

                    }
                });
            } else {
                showBitmap(sourceFile);
            }

        } catch (Exception e) {
            // Only failures on this synchronous path are caught; an exception inside the loader
            // callback is outside this try.
            e.printStackTrace();
            AndroidUtils.showAppToast("裁剪图片异常，请稍后重试");
            finish();
        }finally {
            DiaryNavigator.closeQuietly((Closeable) null);
        }
    }

    private void showBitmap(File sourceFile) {
        ContentResolver cr = getContentResolver();
        double ratio = BitmapUtils.readAspectRatio(cr, Uri.fromFile(sourceFile));
        // The bitmap is decoded within the screen's width and height, so cropping works in decoded
        // pixels rather than the file's own size.
        sourceBitmap = BitmapUtils.decodeScaled(sourceFile.getPath(), screenSize, DensityUtils.getScreenHeight(this));
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        cropImage.setImageBitmap(sourceBitmap, new Matrix(), (float) ratio, 10);
    }

    private String cropAndSave() {
        Bitmap bitmap;
        try {
            // Bitmap.createBitmap throws IllegalArgumentException when the region leaves the
            // bitmap, for example when panning past an edge gives a negative origin. In that case
            // the crop is redrawn onto a blank square instead.
            bitmap = cropVisibleRegion(cropImage);
        } catch (IllegalArgumentException e) {
            bitmap = drawCroppedBitmap(cropImage);
        }

        return saveBitmap(bitmap);
    }

    private String saveBitmap(Bitmap bitmap) {

        // A null bitmap, such as a failed fallback allocation, gives a null path.
        if (null != bitmap) {
            try {
                String filePath = BitmapUtils.saveBitmapDefault(getExternalCacheDir().getPath(), true, bitmap, 90);
                DiaryUtils.recycleBitmap(bitmap);

                System.gc();
                return filePath;
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AndroidUtils.showAppToast("裁剪图片异常，请稍后重试");
                    }
                });

            }
        }

        return null;
    }


    @TargetApi(10)
    private Bitmap cropVisibleRegion(ImageViewTouch imageView) {
        // Example: for a 1080x1440 bitmap with screenSize 1080, minD is 1080 and the aspect ratio
        // is 1.333. A view scale of 2 gives totalScale 1.5. With bitmapRect.left at -540, originX
        // is 540*1080/1080/1.5 = 360 and the square's side is 1080/1.5 = 720.
        final int minD = Math.min(bitmapHeight, bitmapWidth);
        final float totalScale = imageView.getScale() / getAspectRatio();
        final RectF bitmapRect = imageView.getBitmapRect();

        final int originX = -(int) ((bitmapRect.left * minD) / screenSize / totalScale);
        final int originY = -(int) ((bitmapRect.top * minD) / screenSize / totalScale);

        final Rect region = new Rect(originX, originY, (int) (minD / totalScale) + originX,
                (int) (minD / totalScale) + originY);

        return Bitmap.createBitmap(sourceBitmap, region.left, region.top, region.width(), region.height(), null, false);
    }

    /**
     * Long side over short side, so the result is at least 1; 1440x1080 gives 1.333.
     */
    private float getAspectRatio() {
        return Math.max(bitmapWidth, bitmapHeight) / (float) Math.min(bitmapWidth, bitmapHeight);
    }

    /**
     * Fallback crop: draws sourceBitmap through a scale-then-translate matrix onto a minD×minD
     * ARGB_8888 canvas, so areas outside the image stay transparent. It returns null if allocating
     * the square runs out of memory.
     */
    private Bitmap drawCroppedBitmap(ImageViewTouch imageView) {
        int minD = bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth;
        int maxD = screenSize;

        System.gc();
        Bitmap b = null;

        try {
            b = Bitmap.createBitmap(minD, minD, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            Matrix matrix = new Matrix();

            float scale = imageView.getScale();
            RectF bitmapRect = imageView.getBitmapRect();

            // The same scale / aspect factor that cropVisibleRegion uses as totalScale.
            matrix.postScale(scale / getAspectRatio(), scale / getAspectRatio());
            matrix.postTranslate((bitmapRect.left * minD) / maxD, (minD * bitmapRect.top) / maxD);

            c.drawBitmap(sourceBitmap, matrix, null);
        } catch (OutOfMemoryError e) {
            System.gc();
            Log.e("OOM cropping image: " + e.getMessage(), e.toString());
        }

        return b;
    }

    @Override
    protected void onDestroy() {
        // The decoded source is released with the activity, unless a crop is still drawing from it.
        if (cropTask == null || cropTask.getStatus() == AsyncTask.Status.FINISHED) {
            DiaryUtils.recycleBitmap(sourceBitmap);
        }
        super.onDestroy();
    }


    /**
     * Starts the crop screen for a result with request code 7, and sends the caller's class name
     * so the result intent can name it.
     */
    public static void startCrop(Activity activity, String url) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("extra://crop//file", url);
        intent.putExtra("extra://crop//from", activity.getClass().getName());
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not only on first creation.
        ShequActionTracker.getInstance().trackCutPhoto();
    }
}
