/*
 * Submits an OrderComment. After delegate.preCheck passes and loading is shown, each picture whose
 * url is non-empty and not http(s) is uploaded. Each UploadCallBack replaces its Pic's url with
 * the returned server url. When every pending upload has succeeded, postComment copies each
 * picList url into pics and posts the order params as JSON, with this object as the callback that
 * closes loading and reports the result. With nothing to upload, the post happens at once; the
 * counters are shared by all callbacks of one submit and reset when it starts.
 */
package com.mimevio.shop.reconstract.cart.comment.manager;

import android.support.annotation.NonNull;

import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.UploadImageModel;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.model.compat.OrderComment;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.model.compat.UploadDelegate;
import com.tortanix.framework.model.compat.UploadResult;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ListUtils;

import java.util.List;

/**
 * 描述：评论任务
 *
 */
public class CommentTask extends BaseCallback {


    private String requestId;
    private int uploadedCount;
    /**
     * Counted up while submit loops, so it holds the final total only after the loop ends.
     */
    private int pendingUploads;
    private int failedCount;
    private OrderComment order;
    private UploadDelegate delegate;

    public CommentTask(@NonNull OrderComment order, @NonNull UploadDelegate delegate) {
        this.order = order;
        // Fixed at construction from server time and sent with every upload, so a repeated submit
        // reuses it.
        requestId = String.valueOf(TimeUtils.getServerTimeMillis());
        uploadedCount = 0;
        failedCount = 0;
        this.delegate = delegate;
    }

    public void submit() {
        if (!delegate.preCheck()) return;
        delegate.showLoading();
        List<OrderComment.ProdEval> evaluations = order.evaluations;
        resetCounters();
        //是否有本地图片需要上传
        boolean hasPending = false;
        for (OrderComment.ProdEval eval : evaluations) {
            if (ListUtils.isNotEmpty(eval.picList)) {
                List<Pic> images = eval.picList;
                for (int i = 0; i < images.size(); i++) {
                    Pic pic = images.get(i);
                    // Only non-empty urls without an http or https prefix count as local and are
                    // uploaded; the rest are posted as they are.
                    if (!StringUtils.isEmpty(pic.url) && !pic.url.startsWith("http://") && !pic.url.startsWith("https://")) {
                        pendingUploads++;
                        hasPending = true;
                        DiaryApiService.getInstance().uploadImage(images.get(i).url, new UploadCallBack(images.get(i)), requestId);
                    }
                }
            }
        }
        //无可上传
        if (!hasPending) {
            postComment();
        }
    }

    private void resetCounters() {
        uploadedCount = 0;
        pendingUploads = 0;
        failedCount = 0;
    }

    private void postComment() {
        for (OrderComment.ProdEval prodEval : order.evaluations) {
            // pics is cleared first, so a repeated post does not repeat urls.
            prodEval.pics.clear();
            for (Pic pic : prodEval.picList) {
                // By this point uploaded pictures carry server urls, because each successful
                // callback overwrote pic.url.
                prodEval.pics.add(pic.url);
            }
        }
        // This object receives the response, so the outer onSuccess and onFailed below report the
        // post itself.
        ApiRequests.postJson(ApiEndpoints.orderEvaluationUrl, "1.0.0", null, order.getParams(), UploadResult.class, this);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        delegate.cancelLoading();
        delegate.showFail(error);
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        delegate.cancelLoading();
        delegate.showSuccess(data);
    }

    private class UploadCallBack extends BaseCallback {
        private Pic pic;

        UploadCallBack(Pic pic) {
            this.pic = pic;
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            failedCount++;
            // Example: with 3 pending, 2 successes followed by 1 failure give 1 + 2 == 3, so the
            // failure is reported; a failure that arrives first waits for the others to finish.
            if (failedCount > 0 && failedCount + uploadedCount == pendingUploads) {
                delegate.cancelLoading();
                delegate.showFail(error);
            }
        }

        @Override
        public void onSuccess(Object data) {
            super.onSuccess(data);
            // The response is taken as a JSON string; a response with no parsed Result counts as a
            // failure.
            UploadImageModel uploadImageModel = JsonUtils.fromJson((String) data, UploadImageModel.class);
            if (uploadImageModel != null && uploadImageModel.Result != null) {
                UploadImageModel.ResultEntity result = uploadImageModel.Result;
                pic.url = result.PicUrl;
                uploadedCount++;
                // Reaching the pending count means no upload failed, since failures and successes
                // together never exceed it; only that last success posts the comment.
                if (uploadedCount == pendingUploads) {
                    postComment();
                    return;
                }

            } else {
                failedCount++;
            }
            //全部上传结束且有失败
            if (failedCount > 0 && failedCount + uploadedCount >= pendingUploads) {
                delegate.cancelLoading();
                delegate.showFail(new HttpError(400, "提交失败!"));
            }
        }
    }

    /**
     * Same as submit.
     */
    public void start() {
        submit();
    }
}
