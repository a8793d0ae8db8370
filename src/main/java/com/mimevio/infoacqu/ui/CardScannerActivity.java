/*
 * Drives the card capture screen. It sizes a 4:3 camera preview and a card-shaped guide frame,
 * lets the user cycle the flash and switch lenses, and turns a shutter press into a saved image.
 * Pressing the shutter shows a loading state and asks the camera for a picture. The callback hands
 * the bytes to a lazily created background thread, which downsamples, scales, rotates and saves
 * them. The UI thread then hides the loading state, opens ConfirmPicActivity with the saved path
 * and the card type received at start, and finishes this screen. The camera starts in onResume and
 * stops in onPause, and onDestroy shuts down the background thread.
 */
package com.mimevio.infoacqu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.mimevio.infoacqu.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.BitmapUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.FileHelper;

public class CardScannerActivity extends BaseActivity {
    /**
     * Read from "extra_code", with -1 when absent. A value of 0 selects the photo guide frame and
     * any other value selects the emblem frame; the value is passed on unchanged.
     */
    int cardType;
    /**
     * The three arrays are indexed together by flashIndex, so they must keep the same length and
     * order.
     */
    private static final int[] flashModes = new int[]{CameraView.FLASH_OFF, CameraView.FLASH_AUTO, CameraView.FLASH_ON};
    private static final int[] flashIcons = new int[]{R.drawable.camera_flash_off, R.drawable.camera_flash_auto, R.drawable.camera_flash_on};
    private static final String[] flashLabels = new String[]{"关闭", "自动", "打开"};
    /**
     * Starts at 0, which matches the FLASH_OFF set in setupCameraView.
     */
    private int flashIndex;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_go_on)
    TextView tvGoOn;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.camera_view)
    CameraView cameraView;

    @BindView(R.id.flashBtn)
    ImageView flashBtn;

    @BindView(R.id.flash_tv)
    TextView flashTv;

    @BindView(R.id.change)
    ImageView change;

    @BindView(R.id.take_picture)
    ImageView takePicture;

    @BindView(R.id.layout_take_photo)
    RelativeLayout layoutTakePhoto;

    @BindView(R.id.buttonLayout)
    RelativeLayout buttonLayout;

    @BindView(R.id.camera_view_container)
    RelativeLayout cameraViewContainer;

    @BindView(R.id.view_photo_area)
    View viewPhotoArea;

    @BindView(R.id.tv_camera_hint)
    TextView tvCameraHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_camera2_card, false, true);
        ButterKnife.bind(this);

        cardType = getIntent().getIntExtra("extra_code", -1);
        setupCameraView();
    }

    private void setupCameraView() {
        if (cameraView != null) {
            cameraView.setAspectRatio(AspectRatio.parse("4:3"));
            cameraView.setAdjustViewBounds(true);
            cameraView.setFlash(CameraView.FLASH_OFF);

            // The container and the preview both get a height of 1.25 times the screen width, and
            // the frame-size math below assumes the same height.
            cameraViewContainer.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(this) * 1.25);
            cameraView.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(this) * 1.25);

            // The guide frame keeps a 1:1.6 width-to-height ratio inside the preview, less a 60dp
            // margin. Example: a 1080px screen at density 3 gives wmaxWidth 900 and wmaxHeight
            // 1350-180=1170. Since 900*1.6=1440 is too tall, the width shrinks to 1170/1.6=731 and
            // the height becomes 1170.
            int camerMargin = 60;
            int wmaxWidth = DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(camerMargin);
            int wmaxHeight = ((int) (DensityUtils.getScreenWidth(this) * 1.25) - DensityUtils.dip2px(camerMargin));
            int wMaxHeightByWidth = (int) (wmaxWidth * 1.6f);

            if (wMaxHeightByWidth > wmaxHeight) {
                wmaxWidth = (int) ((wmaxHeight + 0.0f) / 1.6f);
                wMaxHeightByWidth = wmaxHeight;
            }

            // Moves the hint left by half the frame width plus 20dp, placing it beside the frame's
            // left edge.
            tvCameraHint.setTranslationX(-(wmaxWidth / 2 + DensityUtils.dip2px(20)));
            tvCameraHint.setVisibility(View.VISIBLE);
            viewPhotoArea.getLayoutParams().width = wmaxWidth;
            viewPhotoArea.getLayoutParams().height = wMaxHeightByWidth;


            //设置框
            Drawable drawable = null;
            drawable = cardType == 0 ? getResources().getDrawable(R.drawable.ic_card_photo_frame)
                    : getResources().getDrawable(R.drawable.ic_card_emblem_frame);
            viewPhotoArea.setBackgroundDrawable(drawable);

            cameraView.addCallback(cameraCallback);
            cameraView.setAutoFocus(true);
        }

    }

    /**
     * Created on first use by getBackgroundHandler and released in onDestroy.
     */
    private Handler backgroundHandler;

    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("CardScannerActivity", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("CardScannerActivity", "onCameraClosed");
        }

        @Override
        public void onPictureTaken(final CameraView cameraView, final byte[] data) {
            // Decoding and saving a full-size capture runs off the UI thread; only the navigation
            // is posted back.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // for large picture
                    final String path = processCapturedPicture(data, cameraView);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the loading state started by takePicture before leaving this
                            // screen.
                            cancelLoading();
                            Intent i = new Intent(CardScannerActivity.this, ConfirmPicActivity.class);
                            i.putExtra("extra_data", path);
                            i.putExtra("extra_code", cardType);
                            startActivity(i);
                            finish();
                        }
                    });
                }

            });


        }

    };

    @NonNull
    private String processCapturedPicture(byte[] data, CameraView cameraView) {

        // The first pass reads only the dimensions, so the sample size can be chosen before any
        // pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int maxSide = Math.max(options.outHeight, options.outWidth);

        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Divides the long side by 1024 and rounds. Example: 4032 gives 3.94, rounded to 4, so
        // about 1008px is decoded. A long side under 512 rounds to 0, which the decoder treats as
        // no subsampling.
        options.inSampleSize = (int) (float) Math.round(maxSide / 1024f);

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // The decoder may subsample less than asked, so the decoded size is checked again. If the
        // long side is still over 1024, it is scaled down to exactly 1024.
        maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = null;
        if (maxSide > 1024) {
            float ratioMax = maxSide / 1024f;
            matrix = new Matrix();
            matrix.postScale(1 / ratioMax, 1 / ratioMax);

        }

        // A portrait bitmap is turned 90 degrees counter-clockwise to landscape. When a scale
        // already exists, the rotation is appended after it so both apply in one pass.
        if (bitmap.getWidth() < bitmap.getHeight()) {

            if (matrix == null) {
                matrix = new Matrix();
                matrix.postRotate(-90);
            } else {
                Matrix m = new Matrix();
                m.postRotate(-90);
                matrix.postConcat(m);
            }

        }

        // With a null matrix this copies the bitmap unchanged.
        Bitmap img = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        // Saved at quality 80 into the image directory, and the returned path is what
        // ConfirmPicActivity receives.
        final String path = BitmapUtils.saveBitmap(FileHelper.getImageDir(),
                true, img, 80);

        if (img != null && !img.isRecycled()) {
            img.recycle();
        }
        scanMediaFile(path);
        return path;
    }

    /**
     * Broadcasts a file URI built from the path so the media scanner picks up the new image.
     */
    public void scanMediaFile(String photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    //获取背景线程用的Handler
    private Handler getBackgroundHandler() {
        // Starts one HandlerThread lazily and reuses it on later calls, so captures are processed
        // one after another.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }


    @OnClick(R.id.take_picture)
    public void takePicture() {
        showLoading();
        cameraView.takePicture();
    }

    @OnClick(R.id.flashBtn)
    public void switchFlash() {
        if (cameraView != null) {
            // Cycles off, auto, on and back to off.
            flashIndex = (flashIndex + 1) % 3;
            cameraView.setFlash(flashModes[flashIndex]);
            flashBtn.setImageResource(flashIcons[flashIndex]);
            flashTv.setText(flashLabels[flashIndex]);
        }
    }

    @OnClick(R.id.change)
    public void change() {
        if (cameraView != null) {
            int facing = cameraView.getFacing();
            // Toggles between front and back; any facing other than front switches to front.
            cameraView.setFacing(facing == CameraView.FACING_FRONT ?
                    CameraView.FACING_BACK : CameraView.FACING_FRONT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backgroundHandler != null) {
            // quitSafely still runs messages that are already due, such as a posted capture. Older
            // releases only have quit, which discards all pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                backgroundHandler.getLooper().quitSafely();
            else
                backgroundHandler.getLooper().quit();
            backgroundHandler = null;
        }
    }


    @OnClick(R.id.back)
    public void backClick() {
        finish();
    }
}
