/*
 * Picks images for web pages and uploads them, or hands their Uris back to a WebView. For a
 * WebView file chooser, onShowFileChooser parks the callback in the static uploadMessages and
 * starts the chooser activity. parseFileChooser later answers that callback with the parsed
 * result. For EasyImage results, onImageChooserResult either posts the picked path on EventBus in
 * Bridge mode, or passes it to asyncUploadImage. That method compresses the file, sends it through
 * OkNetCore to the ChooseImage URL, and drives the shared progress dialog. setProgressDialog must
 * be called before any upload starts.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tortanix.framework.camera.EmptyImageCallback;
import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.camera.EasyImageConfig;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.hybrid.YmtSdkContext;
import com.tortanix.framework.hybrid.defines.IJsCallBack;
import com.tortanix.framework.web.model.ChooseImage;
import com.tortanix.framework.hybrid.model.YmtCallBack;
import com.tortanix.framework.okhttp.OkNetCore;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.ImageUtil;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.widget.BaseDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class WebUploadManager {
    /**
     * Request code for the WebView chooser; the host activity's onActivityResult receives the
     * result under this value.
     */
    public final static int REQUEST_SELECT_FILE = 100;//5.0以上version
    public static ValueCallback<Uri> uploadMessage;//5.0 以下version
    public static ValueCallback<Uri[]> uploadMessages;//5.0 以上version
    /**
     * Created on the first getInstance call and shared after that, so the dialog and message
     * fields are common to all callers.
     */
    private static WebUploadManager instance = null;
    private BaseDialog progress;
    /**
     * Progress template of the latest upload, read by onProgress; a newer upload replaces it.
     */
    private String message;

    public static WebUploadManager getInstance() {
        if (instance == null) {
            instance = new WebUploadManager();
        }
        return instance;
    }

    /**
     * 设置上传进度对话框
     *
     * @param progress
     */
    public void setProgressDialog(BaseDialog progress) {
        this.progress = progress;
    }

    /**
     * 选择图片上传
     *
     * @param context
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public boolean onImageChooserResult(final Context context, int requestCode, int resultCode, Intent data) {
        // The context must be an Activity, or the cast throws a ClassCastException.
        Activity ac = (Activity) context;
        EasyImage.handleActivityResult(requestCode, resultCode, data, ac, new EmptyImageCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                // Uploads with no progress template and no JS callback.
                asyncUploadImage(imageFile.getPath());
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                if (source == EasyImage.ImageSource.CAMERA) {//相机 取消，删除拍摄的结果
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
        // Returns true in every case, whatever EasyImage did with the result.
        return true;
    }

    public void uploadImage(String path, String msg, IJsCallBack callBack) {
        asyncUploadImage(path, msg, callBack);
    }

    /**
     * 从本地 相册中选择图片 上传
     *
     * @param context
     * @param msgType Bridge模式下随图片路径发出的消息类型
     */
    public void onImageChooserResult(final Context context, final int msgType, int requestCode, int resultCode, Intent data) {
        // The shared ChooseImage decides the mode: in Bridge mode the path is sent as an event,
        // and otherwise it is uploaded here.
        ChooseImage chooseImage = YmtSdkContext.getInstance().getItem().getChooseImage();
        if (chooseImage != null && chooseImage.isBridge()) {//是Bridge模式，通知手机上传吧
            Activity ac = (Activity) context;
            EasyImage.handleActivityResult(requestCode, resultCode, data, ac, new EmptyImageCallback() {
                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
                }

                @Override
                public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                    // A subscriber receives msgType together with the local file path and decides
                    // what to do with it.
                    EventBus.getDefault().post(new WebBusItem(msgType, imageFile.getPath()));
                }

                @Override
                public void onCanceled(EasyImage.ImageSource source) {
                    if (source == EasyImage.ImageSource.CAMERA) {//相机 取消，删除拍摄的结果
                        File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                        if (photoFile != null) {
                            photoFile.delete();
                        }
                    }
                }
            });
            // Reset only in Bridge mode; on the upload path, asyncUploadImage still reads the URL
            // and user id from this object.
            chooseImage.reset();
        } else {
            // Falls back to the single-argument overload, which uploads the picked file directly.
            getInstance().onImageChooserResult(context, requestCode, resultCode, data);
        }

    }

    /**
     * 选择多张图片上传
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        boolean flag = true;
        // Double check that we don't have any existing callbacks
        if (uploadMessages != null) {
            // Answering with null ends the earlier request, so WebView is not left waiting on a
            // callback that is about to be replaced.
            uploadMessages.onReceiveValue(null);
            uploadMessages = null;
        }
        uploadMessages = filePathCallback;
        // The intent comes from the page's file input parameters, such as its accepted types.
        Intent intent = fileChooserParams.createIntent();
        Activity activity = (Activity) webView.getContext();
        try {
            // The result returns to this activity's onActivityResult under REQUEST_SELECT_FILE,
            // and parseFileChooser turns it into Uris.
            activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
        } catch (Exception e) {
            // On failure the callback is dropped and false is returned, which tells WebView that
            // this method will not answer filePathCallback.
            uploadMessages = null;
            Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;

    }

    /**
     * 回调选择图片结果
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return
     */
    public boolean showImagesChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * 选择图片，给App使用
     *
     * @param uploadMsg
     */
    public void showImageChooser(ValueCallback<Uri> uploadMsg) {
        // A new request answers any earlier callback still waiting with null and replaces it.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = uploadMsg;
        // Uses EasyImage's chooser request code, so the result arrives in onActivityResult under
        // the same code that EasyImage handles.
        getActivity().startActivityForResult(createImageIntent(), EasyImageConfig.REQ_SOURCE_CHOOSER);
    }

    /**
     * All activity-based work here uses the activity held by the SDK context, not the caller's
     * context.
     */
    private Activity getActivity() {
        return YmtSdkContext.getInstance().getItem().getActivity();
    }

    /**
     * 解析图片
     *
     * @param resultCode
     * @param intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void parseFileChooser(int resultCode, Intent intent) {
        // Must follow onShowFileChooser, because uploadMessages is read without a null check;
        // parseResult may hand back null when the user cancels.
        uploadMessages.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Cleared so that the next chooser request starts with no pending callback.
        uploadMessages = null;
    }


    /*
     * 根据Intent中的uri返回文件路径
     */
    private String getChooseFilePath(Intent data) {
        // Stays empty when the intent or its Uri is missing; otherwise it becomes the path of a
        // scaled copy made by getRealPath.
        String path = "";
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();

            path = getRealPath(uri);
        }
        return path;
    }


    /**
     * 图片异步上传
     *
     * @param path
     */
    public void asyncUploadImage(String path) {
        asyncUploadImage(path, "", null);
    }

    /**
     * @param path     文件路径
     * @param msg      进度提示信息，例如上传{0}
     * @param callBack 回调接口
     */
    public void asyncUploadImage(String path, String msg, final IJsCallBack callBack) {
        // An empty path does nothing: no dialog and no request.
        if (!TextUtils.isEmpty(path)) {
            ChooseImage chooseImage = YmtSdkContext.getInstance().getItem().getChooseImage();
            // Without an upload URL the method returns before the dialog is shown, so the caller
            // gets no callback.
            if (chooseImage == null || TextUtils.isEmpty(chooseImage.getUrl())) {
                return;
            }
            final Map<String, Object> paramsMap = new HashMap<>();
            RequestParams requestParams = new RequestParams();
            File file = new File(path);
            try {
                // The image goes through two compressImage steps; if the second gives null, the
                // original file is sent instead of a stream.
                InputStream is = ImageUtil.compressImage(ImageUtil.compressImage(path), 500);
                paramsMap.put("UserId", chooseImage.getUserId());
                if (is == null) {
                    paramsMap.put("idCardPic", file);
                } else {
                    paramsMap.put("idCardPic", is);
                }
            } catch (Exception e) {
                e.printStackTrace();
                paramsMap.put("UserId", chooseImage.getUserId());
                paramsMap.put("idCardPic", file);
            }
            // The dialog must have been set through setProgressDialog, because it is used without
            // a null check.
            progress.show();//显示进度
            message = msg;

            //okhttp上传
            Map<String, String> headMap = new HashMap<>();
            headMap.put("User-Agent", WebContextItem.getInstance().getUserAgent());
            // The only header set here is the WebContextItem user agent.
            Headers headers = OkNetCore.newInstance().getHeader(headMap);
            OkNetCore.newInstance().upload(chooseImage.getUrl(), headers, paramsMap, new YMTApiCallback() {
                public void onSuccess(Object responseInfo) {
                    super.onSuccess(responseInfo);
                    // The response is cast to String, and the same text goes to YmtCallBack and
                    // then to the optional JS callback.
                    String resp = (String) responseInfo;
                    YmtCallBack.getInstance().sendNotify(resp);
                    if (callBack != null) {
                        callBack.onCallBack(resp);
                    }
                    // The dialog may already be closed by onProgress at 100%; cancel is called
                    // again here.
                    progress.cancel();
                }

                public void onFailed(YMTAPIStatus error) {
                    super.onFailed(error);
                    progress.cancel();
                    // Failure only closes the dialog and shows a toast; callBack is not called.
                    AndroidUtils.showToastText(getActivity(), "上传失败。");
                }

                public void onProgress(float progressVal, long l) {
                    super.onProgress(progressVal, l);
                    // With msg "上传{0}" and progressVal 42.5 the dialog shows "上传42.5%", and an
                    // empty msg gives "已处理42.5%".
                    if (!TextUtils.isEmpty(message)) {
                        // keep the {0} template so every progress update is shown
                        String progressText = message.replace("{0}", progressVal + "%");
                        progress.setMessage(progressText);
                    } else {
                        progress.setMessage("已处理" + progressVal + "%");
                    }
                    // Closes the dialog once progress reaches 100, which can happen before the
                    // server response arrives.
                    if (progressVal >= 100) {
                        progress.cancel();
                    }
                }
            }, null);
        }
    }

    /**
     * 获取选择图片的，真实地址,根据Uri返回
     *
     * @param originalUri
     */
    @SuppressWarnings("deprecation")
    private String getRealPath(Uri originalUri) {
        // Decodes the Uri into a bitmap, saves it, then reloads it scaled and saves it again; the
        // second path is returned. An exception after the first save returns the first path, and
        // an earlier one returns "".
        String path = "";

        Activity ac = YmtSdkContext.getInstance().getItem().getActivity();
        ContentResolver resolver = ac.getContentResolver();
        Bitmap originalBitmap = null;
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);

            String imageDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/ymt/tmp/";
            File dir = new File(imageDir);
            if (dir.exists()) {
                // The temp directory is wiped first, so copies from earlier calls are removed
                // before the new files are written.
                FileHelper.deleteFile(dir);
            }

            // Files are named by the current time in milliseconds, which keeps the full-size and
            // scaled copies apart.
            path = ImageUtil.saveImage(originalBitmap, imageDir,
                    System.currentTimeMillis() + ".jpg");
            //比例压缩 长或款不超过800
            ImageSize size = ImageUtil.getZoomInSizeUpload(originalBitmap.getWidth(), originalBitmap.getHeight(), 800);
            String imageUri = "file://" + path;
            originalBitmap = ImageLoader.getInstance().loadImageSync(imageUri, size);
            path = ImageUtil.saveImage(originalBitmap, imageDir,
                    System.currentTimeMillis() + ".jpg");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
        }
        return path;
    }

    /**
     * select image
     */
    private Intent createImageIntent() {
        // Asks for any openable image, wrapped in a system chooser titled 选择图片.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return Intent.createChooser(intent, "选择图片");
    }
}
