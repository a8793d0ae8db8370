/*
 * Shows a square camera preview with flash and front/back switching, takes a picture, and hands
 * the saved photo on to PhotoAlbumActivity. A tap on the shutter shows a loading indicator and
 * asks the CameraView for a picture. The picture callback moves decoding, rotation, square
 * cropping and saving onto a lazily created background thread. It then returns to the UI thread,
 * where it either re-arms the callback on failure or appends the new PhotoItem to the selection
 * list from the incoming extras and opens the album. The camera runs only between onResume and
 * onPause, and the background looper is shut down in onDestroy.
 */
package com.mimevio.diary.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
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
import com.mimevio.diary.diaryutils.BitmapUtils;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Camera2Activity extends BaseActivity {

    @BindView(R.id.right)
    ImageView back;
    @BindView(com.imagezoom.R.id.buttonPanel)
    TextView tvGoOn;
    @BindView(com.imagezoom.R.id.title)
    RelativeLayout topBar;
    /**
     * Created on first use by getBackgroundHandler and cleared in onDestroy; it runs on its own
     * looper, not the UI thread.
     */
    private Handler mHandler;
    @BindView(com.imagezoom.R.id.spacer)
    CameraView cameraView;
    // flash modes cycled in order: off, auto, on
    private static final int[] flashModes = {0, 3, 1};
    /**
     * Indexed in step with flashModes and flashLabels, so all three arrays must keep the same
     * length and order.
     */
    private static final int[] flashIcons = {R.drawable.camera_flash_off,
            R.drawable.camera_flash_auto,
            R.drawable.camera_flash_on};
    private static final String[] flashLabels = {"关闭", "自动", "打开"};
    @BindView(com.imagezoom.R.id.scrollView)
    ImageView flashBtn;
    /**
     * An index into flashModes, flashIcons and flashLabels, not a CameraView flash constant.
     */
    private int flashMode;
    @BindView(com.imagezoom.R.id.textSpacerNoTitle)
    TextView flashTv;
    @BindView(com.imagezoom.R.id.textSpacerNoButtons)
    ImageView change;
    @BindView(com.imagezoom.R.id.contentPanel)
    RelativeLayout cameraTop;
    @BindView(com.imagezoom.R.id.scrollIndicatorUp)
    ImageView takePicture;
    @BindView(com.imagezoom.R.id.parentPanel)
    RelativeLayout layoutTakePhoto;
    @BindView(com.imagezoom.R.id.scrollIndicatorDown)
    View focusIndex;
    @BindView(com.imagezoom.R.id.icon)
    RelativeLayout buttonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_camera2, false, true);

        ButterKnife.bind(this);

        initCamera();
    }

    private void initCamera() {

        if (cameraView != null) {
            // Index 0 maps to mode 0 in flashModes, so the starting flash state agrees with the
            // first icon and label.
            flashMode = 0;
            cameraView.setFlash(flashMode);
            // Setting the preview height to the screen width, together with the 1:1 aspect ratio,
            // gives a square preview across the full width.
            cameraView.getLayoutParams().height = DensityUtils.getScreenWidth(this);
            cameraView.addCallback(cameraCallback);
            cameraView.setAdjustViewBounds(true);
            cameraView.setAspectRatio(AspectRatio.of(1, 1));
            cameraView.setAutoFocus(true);
        }
    }

    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("Camera2Activity_TAG", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("Camera2Activity_TAG", "onCameraClosed");
        }

        @Override
        public void onPictureTaken(final CameraView cameraView, final byte[] data) {
            // The callback is removed so that a second picture delivered while this one is
            // processing cannot start a second save and navigation; it is added back only if
            // saving fails.
            cameraView.removeCallback(this);
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {

                    // Runs on the background looper so that decoding and writing the image stay
                    // off the UI thread.
                    final String path = processAndSave(data, cameraView);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the indicator shown by takePicture in both the failure and the
                            // success outcome.
                            cancelLoading();
                            if (path.isEmpty()) {
                                // Saving failed: stay on this screen so another picture can be taken.
                                cameraView.addCallback(cameraCallback);
                                return;
                            }
                            File file = new File(path);
                            // If no file exists at the path, the current time is used as the item
                            // date.
                            long date = (file.exists() ? file.lastModified() : System.currentTimeMillis());
                            final PhotoItem item = new PhotoItem(path, date);
                            item.setChecked(true);

                            Intent intent = new Intent(Camera2Activity.this, PhotoAlbumActivity.class);
                            Bundle bundle = getIntent().getExtras();
                            // The new item is appended to the selection list from the launching
                            // intent's extras, or a one-item list is made when none was passed.
                            // The same bundle then goes to the album with a flag marking that it
                            // came from the camera.
                            List<PhotoItem> photoItemList = (List<PhotoItem>) bundle.getSerializable("data://check//list");
                            if (photoItemList == null) {
                                photoItemList = new ArrayList<>();
                                photoItemList.add(item);
                            } else {
                                photoItemList.add(item);
                            }

                            bundle.putSerializable("data://check//list", (Serializable) photoItemList);
                            bundle.putSerializable("data://from//camera", true);


                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the album does not
                            // return to the camera.
                            finish();
                        }
                    });
                }
            });
        }
    };

    @NonNull
    private String processAndSave(byte[] data, CameraView cameraView) {
        // Stays empty if the save throws IOException, and the caller checks for that empty result.
        String path = "";

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image dimensions, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int max = Math.max(options.outHeight, options.outWidth);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // max / 1080 is integer division done before rounding, so a 4032-pixel long edge gives 3
        // and decodes at about a third of each side. Below 1080 it gives 0, which BitmapFactory
        // treats as 1.
        options.inSampleSize = Math.round((max / 1080));

        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            Matrix matrix = new Matrix();
            // A landscape-decoded frame is rotated to portrait; the back camera uses 90 degrees and
            // any other facing uses 270.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                int angle = cameraView.getFacing() == CameraView.FACING_BACK ? 90 : 270;
                matrix.postRotate(angle);
            }

            // Passing the longer side as width and the shorter as height makes the crop a square
            // whose side is the shorter dimension.
            Rect rect = computeCropRect(Math.max(bitmap.getWidth(), bitmap.getHeight()), Math.min(bitmap.getWidth(), bitmap.getHeight()));

            // createBitmap takes the crop from the unrotated source and then applies the matrix to
            // that square, so the crop rectangle is in the source's own orientation.
            Bitmap result = Bitmap.createBitmap(bitmap, rect.left, rect.top,
                    rect.width(), rect.height(), matrix, false);

            // Saved at quality 80 into the photo directory given by FileHelper.
            path = BitmapUtils.saveBitmapDefault(FileHelper.getPhotoDir(), true, result, 80);

            DiaryUtils.recycleBitmap(result);
            // Broadcast so the media scanner indexes the new file and it shows up in galleries.
            scanFile(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    public void scanFile(String path) {
        Uri uri = Uri.parse("file://" + path);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(scanFileIntent);
    }

    private Rect computeCropRect(int sourceWidth, int sourceHeight) {
        // The default crop is the top-left square with side sourceHeight, for example 0,0 to
        // 1080,1080 for a 1920x1080 frame.
        Rect rect = new Rect(0, 0, sourceHeight, sourceHeight);
        // Below API 23 the crop for the front camera is taken from the far end of the long edge
        // instead of the start. For example, with 1920x1080 the crop is left 840 to right 1920.
        if (Build.VERSION.SDK_INT < 23 && cameraView.getFacing() == CameraView.FACING_FRONT) {
            rect.left = sourceWidth - sourceHeight;
            rect.right = sourceWidth;
            rect.top = 0;
            rect.bottom = sourceHeight;
        }
        return rect;
    }

    private Handler getBackgroundHandler() {

        // Starts one HandlerThread per activity on first call; later calls reuse the same looper,
        // so posted saves run one at a time in order.
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        return mHandler;
    }

    @OnClick(R.id.take_picture)
    public void takePicture() {
        // The indicator stays up until the picture callback reaches the UI thread and calls
        // cancelLoading.
        showLoading();

        cameraView.takePicture();
    }

    @OnClick(R.id.flashBtn)
    public void switchFlash() {
        if (cameraView != null) {
            // Cycles through 0, 1, 2 and back to 0; from index 2, (2 + 1) % 3 gives 0.
            flashMode = (flashMode + 1) % flashModes.length;
            cameraView.setFlash(flashModes[flashMode]);
            flashBtn.setImageResource(flashIcons[flashMode]);
            flashTv.setText(flashLabels[flashMode]);
        }
    }

    @OnClick(R.id.change)
    public void change() {
        if (cameraView != null) {
            int facing = cameraView.getFacing();
            // Toggles between front and back, and any facing other than front becomes front.
            cameraView.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on resume and stopped on pause, so it is held only while this
        // screen is in the foreground.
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
        if (mHandler != null) {
            // quitSafely, available from API 18, lets messages already due, such as a pending
            // save, finish before the looper stops; older versions fall back to quit, which drops
            // pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandler.getLooper().quitSafely();
            } else {
                mHandler.getLooper().quit();
            }
            mHandler = null;
        }
    }

    @OnClick(R.id.back)
    public void backClick() {
        // Going back reopens the album with the original extras unchanged, so the selection
        // returns without a new photo.
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }
}
