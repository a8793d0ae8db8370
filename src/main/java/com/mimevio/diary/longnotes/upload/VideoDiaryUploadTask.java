/*
 * Uploads a video note's cover picture and then submits the note; this class uploads only the
 * cover. start() either treats a cover URL starting with "http" as already uploaded or sends the
 * local cover path to the image upload service. uploadedCount and failedCount are the only
 * progress signals. updateProgress() reports 100% and submits once uploadedCount is positive, and
 * it calls fail() once failedCount is positive.
 */
package com.mimevio.diary.longnotes.upload;

import com.mimevio.diary.data.DayRolloverTimer;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.UploadImageModel;
import com.mimevio.diary.video.model.MediaInfo;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;

import de.greenrobot.event.EventBus;

/**
 * 视频笔记上传任务的实现
 */
public class VideoDiaryUploadTask implements DiaryUploadTask {
    private DayRolloverTimer uploader;

    private PublishDiaryEvent event = null;

    /** 上传失败的次数。 */
    private int failedCount = 0;
    /**
     * Incremented when the cover is found already uploaded or its upload succeeds; reset by
     * resume().
     */
    private int uploadedCount = 0;

    public int state = -1;
    private Diary diary;

    public VideoDiaryUploadTask(Diary diary) {
        this.diary = diary;
        initialize();
    }

    /**
     * 初始化
     */
    public void initialize() {
        // 发布事件初始化。
        event = new PublishDiaryEvent(getNoteId(), 1);
        event.timeStamp = diary.saveTime;
        // Set before the upload, so the notification keeps the local cover path, not the returned
        // URL.
        event.imagePath = diary.MediaInfo.CoverPicUrl;
    }

    /**
     * 处理上传后的成功或失败
     */
    public void updateProgress() {
        // No percentage between 0 and 100 is computed; progress is only ever set to 100 here.
        if (uploadedCount > 0) {
            // 封面图已上传，显示100%并提交到服务器
            event.progress = 100;
            submitDiary();
        }

        // Not an else: with both counters positive, the note is submitted and fail() also runs.
        if (failedCount > 0) {
            // 上传失败时，提交上传失败的通知。
            fail();
        }
        EventBus.getDefault().post(event);
    }

    private void submitDiary() {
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
                if (error.status == 100) {
                    pause();
                }
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    @Override
    public void start() {
        state = 0;
        //封面图地址以http开头，则说明以前上传过
        if(diary.MediaInfo.CoverPicUrl.startsWith("http")){
            // 跳过已经上传完成的耗材。
            uploadedCount++;
            // No request is made, so updateProgress() submits the note straight away.
            updateProgress();
        } else {//否则上传
            String path = diary.MediaInfo.CoverPicUrl;
            // The callback gets the MediaInfo object held by the diary, so writing CoverPicUrl
            // there updates what submitDiary() sends.
            DiaryApiService.getInstance().uploadImage(path, new MediaUploadCallback(diary.MediaInfo), getNoteId());
        }
    }

    /**
     * 上传失败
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
        // Both counters are reset so that start() re-derives uploadedCount; a leftover count would
        // otherwise submit again before the new upload finishes.
        uploadedCount = 0;

        start();
    }

    @Override
    public int getState(){
        return state;
    }

    @Override
    public String getNoteId() {
        return diary.NoteId;
    }

    /**
     * 视频封面图上传后回调。
     */
    private class MediaUploadCallback extends BaseCallback{
        private MediaInfo media = null;

        /**
         * 构造器。
         *
         * @param media 视频信息对象
         */
        public MediaUploadCallback(MediaInfo media){
            this.media = media;
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);

            UploadImageModel model = JsonUtils.fromJson((String) result, UploadImageModel.class);
            if(null != model && null != model.Result){
                // 用上传后的图片替换掉本地图片。
                media.CoverPicUrl =model.Result.PicUrl;
                uploadedCount++;

                // 发送进度的改变。
                updateProgress();
            }
            else{
                // Only an unparseable or empty response goes through failedCount; a network error
                // takes the onFailed path below.
                markFailed();
            }
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            // A network failure calls fail() directly without touching failedCount, then pauses on
            // status 100 like the submit callback.
            fail();
            // 状态码为100时暂停上传。
            if (error.status == 100) {
                pause();
            }
            AndroidUtils.showAppToast(error.msg);
        }

        private void markFailed(){
            failedCount++;
            updateProgress();
        }
    }
}
