/*
 * Submits a feedback form and uploads any local pictures first. uploadPics starts one upload per
 * local Pic, and each UploadCallBack writes the remote URL back into its Pic. UploadCallBack also
 * updates counters shared with the outer object. When every counted upload has succeeded,
 * submitFeed copies all Pic urls into params.pics and posts the form. FeedTask itself is the
 * callback for that post, and it forwards the result to the UploadDelegate. restart zeroes the
 * counters and runs the whole pass again.
 */
package com.mimevio.shop.reconstract.settings.utils;

import android.support.annotation.NonNull;

import com.mimevio.diary.model.UploadImageModel;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.model.FeedParams;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.model.compat.UploadDelegate;
import com.tortanix.framework.model.compat.UploadResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedTask extends BaseCallback {
    /**
     * totalCount counts only the pictures actually sent for upload. successCount and failCount are
     * raised by UploadCallBack and compared with it to detect the last finished upload.
     */
    private int totalCount;
    private int failCount;
    private int successCount;

    private UploadDelegate delegate;

    private FeedParams params;
    /**
     * The server time taken once at construction is passed with every upload of this task; restart
     * keeps the same id.
     */
    private String taskId;

    public FeedTask(@NonNull FeedParams params, @NonNull UploadDelegate delegate) {
        this.params = params;
        taskId = String.valueOf(TimeUtils.getServerTimeMillis());
        resetCounters();
        this.delegate = delegate;
    }

    public void uploadPics() {
        // If preCheck fails, nothing happens: no loading indicator, no upload, no submit.
        if (!delegate.preCheck()) {
            return;
        }
        delegate.showLoading();

        List<Pic> picList;
        boolean uploadPic = false;
        if (ListUtils.isNotEmpty((picList = params.picList))) {
            for (int i = 0; i < picList.size(); i++) {
                Pic pic = picList.get(i);
                //已是http的url，不用上传
                if (StringUtils.isEmpty(pic.url) || pic.url.startsWith("http://") || pic.url.startsWith("https://")) {

                    continue;
                }

                totalCount++;
                uploadPic = true;
                // Each upload gets its own callback bound to its Pic, so a success can rewrite
                // that Pic's url in place.
                SettingsApi.uploadImage(picList.get(i).url, new UploadCallBack(picList.get(i)), taskId);
            }
        }

        // When nothing needed uploading (no pictures, or all already remote), the form is posted
        // at once. Otherwise posting waits for the last successful upload. Example: 3 pictures, 1
        // already https, gives totalCount 2.
        if (!uploadPic) submitFeed();
    }

    private void resetCounters() {
        totalCount = failCount = successCount = 0;
    }

    private void submitFeed() {
        List<Pic> picList = params.picList;

        // params.pics is rebuilt from picList on each submit, so a retry does not append duplicate
        // entries.
        if (params.pics == null) {
            params.pics = new ArrayList<>();
        } else {
            params.pics.clear();
        }

        if (picList != null) for (Pic pic : picList) {
            params.pics.add(pic.url);
        }

        // Passing this routes the post's result to onFailed and onSuccess below.
        ApiRequests.postJson(ApiEndpoints.feedbackUrl, "1.0.0", null, params.getParams(), UploadResult.class, this);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);

        delegate.cancelLoading();
        delegate.showFail(error);
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);

        delegate.cancelLoading();
        delegate.showSuccess(result);
    }

    private class UploadCallBack extends BaseCallback {
        private Pic pic;

        UploadCallBack(Pic pic) {
            this.pic = pic;
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            failCount++;
            // Failure is shown only when this is the last outstanding upload. Example: total 3
            // with 2 already succeeded; this failure makes 1+2 == 3, so the failure is shown.
            if (failCount > 0 && failCount + successCount == totalCount) {
                delegate.cancelLoading();
                delegate.showFail(error);
            }
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            UploadImageModel imageModel = JsonUtils.fromJson((String) result, UploadImageModel.class);
            boolean fail;
            // An unparsable response or a missing Result counts as a failed upload, just like a
            // network failure.
            if (!(fail = ((imageModel == null || imageModel.Result == null)))) {
                UploadImageModel.ResultEntity entity = imageModel.Result;
                // The Pic now holds the uploaded URL, and submitFeed later copies it into
                // params.pics.
                pic.url = MsgHelper.stripHttpImageSuffix(entity.BigImgUrl);
                successCount++;

                // The form is posted only when every counted upload succeeded.
                if (successCount == totalCount) {
                    submitFeed();
                    return;
                }
            } else {
                failCount++;
            }

            // Once all uploads are done and at least one failed, a generic 400 error is shown.
            // Example: total 2, the first fails (1+0 < 2, nothing shown), the second succeeds, and
            // 1+1 >= 2 shows the failure.
            if (failCount > 0 && failCount + successCount >= totalCount) {
                delegate.cancelLoading();
                delegate.showFail(new HttpError(400, "提交失败!"));
            }
        }
    }

    /**
     * Counters are zeroed before rescanning. Any Pic whose url was already rewritten to an http(s)
     * address is skipped on the retry.
     */
    public void restart() {
        resetCounters();
        uploadPics();
    }
}
