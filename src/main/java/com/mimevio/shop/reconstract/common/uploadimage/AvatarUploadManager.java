/*
 * Uploads a user image as a raw form request. uploadAvatar turns the image URI into a file path
 * and sends it under the "filename" form key. The request carries a User-Agent header taken from
 * the application. The reply text is parsed as a JSON object before it is passed to the caller. A
 * reply that is not a JSON object becomes a 404 failure, so the caller gets one failure path.
 */
package com.mimevio.shop.reconstract.common.uploadimage;

import android.content.Context;
import android.net.Uri;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.common.uploadimage.crop.CropUtil;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:头像上传
 */
public class AvatarUploadManager {

    public static volatile AvatarUploadManager instance = null;
    private AvatarUploadManager() {
    }
    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes concurrent first calls create only one.
     */
    public static AvatarUploadManager getInstance() {
            if (instance == null) {
                synchronized (AvatarUploadManager.class) {
                    if (instance == null) {
                        instance = new AvatarUploadManager();
                    }
                }
            }
        return instance;
    }


    public void uploadAvatar(Context context,Uri uri,final BaseCallback callback){


        String url = ApiEndpoints.uploadUserLogUrl;
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", MimevioApplication.getInstance().getHeaderString());
        Map<String, Object> formData = new HashMap<>();

        // The path comes from CropUtil for this content resolver and URI and is sent in the form
        // data as is.
        String filename = CropUtil.getFilePathFromUri(context,context.getContentResolver(),uri);

        formData.put("filename",filename);
        RequestSender.getInstance().sendRaw(url, headers, formData, new BaseCallback() {

            @Override
            public void onSuccess(Object obj) {
                // Base success handling runs before the reply is parsed.
                super.onSuccess(obj);

                try {
                    JSONObject object = new JSONObject(obj.toString());
                    callback.onSuccess(object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // This calls the callback's own onFailed, so the base handling runs and the
                    // caller receives the made-up 404 error.
                    onFailed(new HttpError(404, "上传失败"));
                }

            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // The caller receives the real error.
                callback.onFailed(error);
            }
        }, ApiEndpoints.uploadUserLogUrl);
    }
    

}
