/*
 * Uploads a special-topic note's local images and then submits the whole note. The local images
 * are the cover plus every detail of DType 1 whose value is not an http or https URL. initialize()
 * builds the pending set once. start() sends one upload per pending image, and each callback swaps
 * the local path for the returned URL in the diary's own objects before calling updateProgress().
 * updateProgress() derives the percentage from what is still pending and submits the note once
 * nothing is. It calls fail() once every image has either succeeded or failed and at least one has
 * failed. A single PublishDiaryEvent is mutated and reposted over EventBus at each change.
 */
package com.mimevio.diary.longnotes.upload;

import com.mimevio.diary.data.DayRolloverTimer;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.longnotes.model.SpecialTopicInfo.SpecialDetail;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.UploadImageModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题笔记的上传任务
 */
public class SpecialTopicUploadTask implements DiaryUploadTask {
    /** 当前笔记对象。 */
    private Diary diary = null;

    /**
     * Created and resumed by fail() and paused by pause(); it is null until the first failure.
     */
    private DayRolloverTimer uploader;

    private String coverPic = null;

    /** 笔记中待上传的图片。 */
    private List<SpecialDetail> pendingDetails = null;

    /**
     * Shared notification event: progress, state and imagePath are overwritten in place, and the
     * same object is posted each time.
     */
    private PublishDiaryEvent event = null;

    /** 待上传的封面图数。 */
    private int pendingCoverCount = 0;
    /** 笔记中需要上传的图片总数。 */
    private int totalCount = 0;

    /** 上传失败的图片数。 */
    private int failedCount = 0;

    /**
     * Set to 0 by start() and -1 by fail(); neither pause() nor a successful submit changes it.
     */
    public int state = -1;

    @Override
    public int getState(){
        return state;
    }

    /**
     * 构造器。
     */
    public SpecialTopicUploadTask(Diary diary){
        this.diary = diary;

        pendingDetails = new ArrayList<>();
        initialize();
    }

    /**
     * 初始化。
     */
    public void initialize(){
        // 发布事件初始化。
        event = new PublishDiaryEvent(getNoteId(), 1);
        event.timeStamp = diary.saveTime;

        // 把待上传的图片列表准备好。
        List<SpecialDetail> details = diary.SpecialTopicInfo.SpecialDetail;

        coverPic = diary.SpecialTopicInfo.CoverPic;
        // 跳过已经上传完成的耗材。
        if(!coverPic.startsWith("http://") && !coverPic.startsWith("https://")) {
            // At most 1, since only this single check increments it; the cover callback decrements
            // it back to 0.
            pendingCoverCount++;
        }

        if(null != details){
            for(SpecialDetail detail : details){
                // 如果是图片。
                if(detail.DType == 1) {
                    String path = detail.DValue;
                    // 跳过已经上传完成的耗材。
                    if(!path.startsWith("http://") && !path.startsWith("https://")) {
                        // The list holds the same objects as the diary, so the callback's write to
                        // DValue changes the note that submitDiary() sends.
                        pendingDetails.add(detail);
                    }
                }
            }

            // 通知栏上显示封面图。
            event.imagePath = coverPic;
        }

        totalCount += pendingCoverCount;
        // For example, one local cover plus three local detail images gives 4; items already
        // uploaded are left out of both the count and the percentage.
        totalCount += pendingDetails.size();
    }

    /**
     * 更新上传进度。
     */
    public void updateProgress(){
        // 计算上传图片的百分比。
        int doneCount = totalCount - pendingDetails.size() - pendingCoverCount;
        // Failed images stay pending and count as not done. With 4 total, the cover done and 2
        // details left, doneCount = 4-2-0 = 2 and progress is 50. A totalCount of 0 yields NaN,
        // which the int cast turns into 0 before the branch below sets 100.
        event.progress = (int) ((doneCount * 1.0 / totalCount) * 100);

        if(doneCount == totalCount){
            // 都上传完成后，修正为100%。
            event.progress = 100;

            // 图片全部上传完成后，提交完整的笔记。
            submitDiary();
        }

        if(failedCount > 0){
            // 其余图片都已成功或失败时，提交上传失败的通知。
            if(doneCount + failedCount == totalCount){
                // For example, total 4 with 3 uploaded and 1 failed gives 3 + 1 == 4, so fail()
                // runs only after the last outstanding callback has arrived.
                fail();
            }
        }

        EventBus.getDefault().post(event);
    }

    @Override
    public void start() {
        state = 0;
        if(!coverPic.startsWith("http://") && !coverPic.startsWith("https://")) {
            DiaryApiService.getInstance().uploadImage(coverPic, new CoverUploadCallback(), getNoteId());
        }

        for(SpecialDetail detail : pendingDetails){
            String path = detail.DValue;
            // 跳过已经上传完成的耗材。
            if(!path.startsWith("http://") && !path.startsWith("https://")){
                DiaryApiService.getInstance().uploadImage(path, new SpecialDetailUploadCallback(detail), getNoteId());
            }
        }

        // 立即更新一次进度；没有待上传图片时直接提交笔记。
        updateProgress();
    }

    /**
     * Runs when an upload round ends with failures or when the submit fails. The timer is replaced
     * only when there is none or the current one is paused, so a running one is left alone.
     */
    public void fail(){
        state = -1;
        event.state = -1;
        EventBus.getDefault().post(event);

        // 需要时重新启动定时器。
        if (uploader == null || uploader.isPaused()) {
            uploader = new DayRolloverTimer();
            uploader.resume();
        }
    }

    @Override
    public void pause() {
        // 取消该笔记的请求。
        RequestSender.getInstance().cancelCalls(getNoteId());

        event.state = 2;

        EventBus.getDefault().post(event);

        if (uploader != null && !uploader.isPaused()) {
            // 停止定时器。
            uploader.pause();
        }
    }

    @Override
    public void resume() {
        // 恢复上传时，发出上传中的状态。
        event.state = 1;
        EventBus.getDefault().post(event);

        // 恢复上传时，把失败的次数重置。
        failedCount = 0;

        // start() re-sends every image still pending, including ones that failed earlier, and
        // recalculates progress immediately.
        start();
    }

    @Override
    public String getNoteId() {
        return diary.NoteId;
    }

    /**
     * 提交笔记至服务器
     */
    private void submitDiary(){
        DiaryApiService.getInstance().submitDiary(diary, new MessageCallback() {
            @Override
            public void onSuccess(Object result) {
                event.state = 0;

                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(HttpError error) {
                fail();
                // 状态码为100时暂停上传。
                if (error.status == 100){
                    // Reached after fail() has started the timer, so the net result is a paused
                    // timer and an event posted with state 2 after the one with -1.
                    pause();
                }
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 专题笔记封面图片上传后回调
     */
    private class CoverUploadCallback extends BaseCallback{
        /**
         * 构造器。
         */
        public CoverUploadCallback(){
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);

            // The response body is parsed as JSON; a null model or a null Result is treated the
            // same as a network failure.
            UploadImageModel model = JsonUtils.fromJson((String) result, UploadImageModel.class);
            if(null != model && null != model.Result){
                // 用上传后的图片替换掉本地图片。
                diary.SpecialTopicInfo.CoverPic =model.Result.PicUrl;
                // Refreshing coverPic makes a later start() see a URL and skip re-uploading the
                // cover.
                coverPic = diary.SpecialTopicInfo.CoverPic;

                pendingCoverCount--;

                // 发送进度的改变。
                updateProgress();
            }
            else{
                markFailed();
            }
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);

            markFailed();
        }

        private void markFailed(){
            failedCount++;

            updateProgress();
        }
    }

    private class SpecialDetailUploadCallback extends BaseCallback{
        private SpecialDetail detail = null;

        /**
         * 构造器。
         *
         * @param detail 专题笔记具体内容对象。
         */
        public SpecialDetailUploadCallback(SpecialDetail detail){
            this.detail = detail;
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);

            UploadImageModel model = JsonUtils.fromJson((String) result, UploadImageModel.class);
            if(null != model && null != model.Result){
                // 用上传后的图片替换掉本地图片。
                detail.DValue =model.Result.PicUrl;

                // 待上传图片中清除已经上传成功的图片。
                pendingDetails.remove(detail);

                // 发送进度的改变。
                updateProgress();
            }
            else{
                markFailed();
            }
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);

            markFailed();
        }

        private void markFailed(){
            failedCount++;

            updateProgress();
        }
    }
}
