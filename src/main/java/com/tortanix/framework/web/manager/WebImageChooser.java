/*
 * Picks an image through EasyImage and sends the result one of three ways: back to a WebView file
 * input, onto the EventBus for a bridge request, or into a multipart upload to the URL held in the
 * SDK's ChooseImage. openFileChooser stores the WebView's callback and sets fromWebChooser before
 * opening the picker. onImageResult, called with the activity result, reads that flag to pick the
 * route. The pending callbacks are static and the instance is a lazily created singleton, so all
 * callers share one pending request. Uploads show the dialog given to setLoadingDialog, which must
 * be set before the first upload.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tortanix.framework.app.App;
import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.camera.EmptyImageCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.HttpDownloader;
import com.tortanix.framework.utils.ImageUtil;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.model.ChooseImage;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.YmtSdkContext;
import com.tortanix.framework.web.model.YmtSdkItem;
import com.tortanix.framework.widget.BaseDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class WebImageChooser {

    private static WebImageChooser instance = null;

    /**
     * Each callback is nulled right after it receives a value, so it is never answered twice.
     */
    public static ValueCallback<Uri[]> filePathCallback;
    public static ValueCallback<Uri> fileCallback;
    /**
     * 用户点击选取图片的不可取消等待框
     */
    private BaseDialog loadingDialog;
    /**
     * Set by openFileChooser and cleared in handleWebImageResult; while it is true, the next
     * activity result is treated as the answer to a page file input.
     */
    private boolean fromWebChooser;
    /**
     * 上传进度弹窗提示。
     */
    private String progressTemplate;

    public static WebImageChooser getInstance() {
        if (instance == null) {
            instance = new WebImageChooser();
        }
        return instance;
    }


    public void setLoadingDialog(BaseDialog dialog) {
        this.loadingDialog = dialog;
    }

    /**
     * 选择头像处理逻辑
     */
    public boolean handleImageResult(final Context context, int requestCode, int resultCode, Intent data) {
        // Always returns true. A picked file goes straight to uploadImageFile, and a cancelled
        // camera capture deletes the photo file EasyImage had already created.
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new EmptyImageCallback() {

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                uploadImageFile(imageFile.getPath());
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });
        return true;
    }


    /**
     * msgType is only used on the bridge path, where it tags the WebBusItem posted with the picked
     * file's path.
     */
    public void onImageResult(Context context, int msgType, int requestCode, int resultCode, Intent data) {
        //从页面触发点击图片上传
        if (fromWebChooser) {
            handleWebImageResult(context, msgType, requestCode, resultCode, data);
        } else {
            YmtSdkItem item = YmtSdkContext.getInstance().getItem();
            ChooseImage chooseImage = item.getChooseImage();
            if (chooseImage != null && chooseImage.isBridge()) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new EmptyImageCallback() {

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                        //发送消息
                        EventBus.getDefault().post(new WebBusItem(msgType, imageFile.getPath()));
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source) {
                        if (source == EasyImage.ImageSource.CAMERA) {
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                            if (photoFile != null)
                                photoFile.delete();
                        }
                    }
                });
                // Runs after EasyImage has been given the result, on every bridge result whether
                // the image was picked or cancelled.
                chooseImage.reset();
            } else {
                // Non-bridge results, or results with no ChooseImage at all, go to
                // handleImageResult and so to the upload path.
                getInstance().handleImageResult(context, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 选择图片回调
     *
     * @param path 图片路径
     */
    public void uploadImageWithTip(String path, String tip, BridgeCallback callback) {
        // tip is a progress message template in which "{0}" is replaced by the percentage; on
        // success the callback gets the server response as a String.
        sendImageUpload(path, tip, callback);
    }

    /**
     * 页面选择图片的结果回传给WebView
     */
    private void handleWebImageResult(final Context context, int msgType, int requestCode, int resultCode, Intent data) {
        // Delivers the picked file as a file Uri to whichever callback is pending, wrapped in a
        // one-element array for the array form.
        EasyImage.handleActivityResult(requestCode, resultCode, data, (Activity) context, new EmptyImageCallback() {

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source) {
                Uri imageUri = Uri.fromFile(imageFile);
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{imageUri});
                    filePathCallback = null;
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(imageUri);
                    fileCallback = null;
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(context);
                    if (photoFile != null)
                        photoFile.delete();
                }
                // Cancel and error both answer the pending callback with null, so the page is not
                // left waiting on an unanswered callback.
                resetPendingCallbacks();
            }

            @Override
            public void onImagePickerError(Exception exception, EasyImage.ImageSource source) {
                resetPendingCallbacks();
            }


        });
        // Cleared right after the result is handed to EasyImage, so the next result takes the SDK
        // branch of onImageResult unless openFileChooser runs again.
        fromWebChooser = false;
    }

    /**
     * 页面H5触发选择图片
     * Android 5.0以上直接调用
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean openFileChooser(WebView webView, ValueCallback<Uri[]> filePathCb, WebChromeClient.FileChooserParams fileChooserParams) {
        // A previous, unanswered callback is answered with null before it is replaced, so it is
        // not left pending.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = filePathCb;
        fromWebChooser = true;
        Activity context = (Activity) webView.getContext();
        // Always returns true, telling the WebView that the chooser request has been taken over.
        EasyImage.openImageChooser(context, "选择图片");
        return true;
    }

    /**
     * 转调openFileChooser触发选择图片
     */
    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams params) {
        return openFileChooser(webView, valueCallback, params);
    }

    /**
     * 上传图片。
     *
     * @param imagePath 图片路径
     */

    public void uploadImageFile(String imagePath) {
        // Uploads with no tip and no callback, so progress shows the default message and the
        // response is not passed on.
        sendImageUpload(imagePath, "", null);
    }

    /**
     * 选择图片上传并处理回调
     */
    public void sendImageUpload(String imagePath, String tip, final BridgeCallback callback) {
        // Does nothing when the path is empty or the SDK has no ChooseImage with a URL; in those
        // cases no dialog is shown and no callback runs.
        if (!TextUtils.isEmpty(imagePath)) {
            YmtSdkItem ymtSdkItem = YmtSdkContext.getInstance().getItem();
            final ChooseImage chooseImage = ymtSdkItem.getChooseImage();
            if (chooseImage != null && !TextUtils.isEmpty(chooseImage.getUrl())) {
                Map<String, Object> params = new HashMap<>();
                InputStream inputStream;
                //上传文件。
                File imageFile = new File(imagePath);

                //压缩图片到500K以内。
                try {
                    // The image is compressed, then compressed again with a limit of 500. A null
                    // stream falls back to sending the original file, and any exception does the
                    // same with UserId still set.
                    inputStream = ImageUtil.compressImage(ImageUtil.compressImage(imagePath), 500);


                    params.put("UserId", chooseImage.getUserId());
                    if (inputStream == null)
                        params.put("idCardPic", imageFile);
                    else {
                        params.put("idCardPic", inputStream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    params.put("UserId", chooseImage.getUserId());
                    params.put("idCardPic", imageFile);
                }
                //弹窗显示。
                loadingDialog.show();

                // The tip is kept in a field so the progress callback can read it; a second upload
                // started before the first ends replaces it for both.
                progressTemplate = tip;
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", WebContextItem.getInstance().getUserAgent());
                // The only header built here is the User-Agent taken from WebContextItem.
                Headers headers = HttpDownloader.getInstance().buildHeaders(headerMap);

                HttpDownloader.getInstance().upload(chooseImage.getUrl(), headers, params, new BaseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);

                                // The dialog is cancelled only after the callback has run.
                                String uploadResult = (String) result;
                                if (callback != null)
                                    callback.onCallBack(uploadResult);
                                loadingDialog.cancel();
                            }

                            @Override
                            public void onFailed(HttpError mhError) {
                                super.onFailed(mhError);
                                loadingDialog.cancel();
                                // On failure the callback is not called, and the user only sees a
                                // toast.
                                AndroidUtils.showToastText(App.getInstance(), "上传失败。");
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                super.onProgress(progress, total);
                                if (!TextUtils.isEmpty(progressTemplate)) {
                                    // Example: tip "Uploading {0}" with progress 42.5 gives
                                    // "Uploading 42.5%"; with no tip the message is "已处理42.5%".
                                    String progressMessage = progressTemplate.replace("{0}", progress + "%");
                                    loadingDialog.setMessage(progressMessage);
                                } else loadingDialog.setMessage("已处理" + progress + "%");

                                // A progress of 100 or more closes the dialog here, so it may
                                // already be closed when onSuccess cancels it again.
                                if (progress >= 100) loadingDialog.cancel();
                            }
                        }
                        , null);
            }
        }
    }

    /**
     * Answers every pending page callback with null and clears it; it is used when the picker is
     * cancelled or fails.
     */
    private void resetPendingCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }
}
