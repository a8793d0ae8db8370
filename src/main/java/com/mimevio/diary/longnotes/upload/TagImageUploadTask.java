/*
 * Uploads a tag-image note's local pictures and then submits the note, using the same progress and
 * failure scheme as the special-topic task but over a single list. initialize() collects every
 * TagImage whose Pic is not an http or https URL. start() sends one request per such image and
 * records it as in flight. Each callback clears its in-flight mark, swaps Pic for the returned URL
 * on success and calls updateProgress(). Because pause() cancels no requests, the in-flight list
 * keeps a resume from sending a second request for an image that is still being uploaded.
 */
package com.mimevio.diary.longnotes.upload;

import com.mimevio.diary.data.DayRolloverTimer;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.model.UploadImageModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * [图片标签文本] 笔记的上传。
 */
public class TagImageUploadTask implements DiaryUploadTask {
    /** 当前笔记对象。 */
    private Diary diary = null;

    private DayRolloverTimer uploader;

    /** 笔记中待上传的图片。 */
    private List<TagImage> pendingImages = null;

    /** 已发出请求、尚未回调的图片。 */
    private List<TagImage> inFlightImages = new ArrayList<>();

    private PublishDiaryEvent event = null;

    /** 笔记中需要上传的图片总数。 */
    private int totalCount = 0;

    /** 上传失败的图片数。 */
    private int failedCount = 0;

    /**
     * 0 after start() and -1 after fail(); unlike event.state, it is not set on pause or on a
     * successful submit.
     */
    public int state = -1;

    @Override
    public int getState(){
        return state;
    }

    /**
     * 构造器。
     *
     * @param diary 当前笔记对象。
     */
    public TagImageUploadTask(Diary diary){
        this.diary = diary;
        this.pendingImages = new ArrayList<>();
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
        List<TagImage> images = diary.NoteInfo.TagImages;
        if(null != images){
            for(TagImage image : images){
                String path = image.Pic;
                // 跳过已经上传完成的耗材。
                if(!path.startsWith("http://") && !path.startsWith("https://")) {
                    pendingImages.add(image);
                }
            }

            // 显示到通知栏上的图片是列表里的第一个。
            if(!images.isEmpty()) {
                // Uses the first image even if it was already uploaded, so this path may be a URL.
                event.imagePath = images.get(0).Pic;
            }
        }

        // For example, three images with one already an https URL gives 2; start() does not add to
        // the list, so this stays the denominator.
        totalCount = pendingImages.size();
    }

    /**
     * 更新上传进度。
     */
    public void updateProgress(){
        // 计算上传图片的百分比。
        int doneCount = totalCount - pendingImages.size();
        // With totalCount 2 and one image left, doneCount is 1 and progress is 50. A totalCount of
        // 0 gives NaN, which is cast to 0, then replaced by 100 below, and the note is submitted
        // at once.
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
                // An image that failed is still pending, so for example total 2 with 1 done and 1
                // failed reaches 2 and triggers fail().
                fail();
            }
        }

        EventBus.getDefault().post(event);
    }

    @Override
    public void start() {
        state = 0;
        // One request is sent per pending image not already in flight. Each callback removes its own image on success,
        // and the list is not changed during this loop.
        for(TagImage image : pendingImages){
            String path = image.Pic;
            // 跳过已经上传完成的耗材。
            if(!path.startsWith("http://") && !path.startsWith("https://") && !inFlightImages.contains(image)){
                inFlightImages.add(image);
                DiaryApiService.getInstance().uploadImage(path, new TagImageUploadCallback(image), getNoteId());
            }
        }

        // 立即更新一次进度；没有待上传图片时直接提交笔记。
        updateProgress();
    }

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
        // No requests are cancelled here; responses that still arrive update progress and may
        // submit the note.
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

        // Failures are cleared before start() so the next round's failure check counts only new
        // ones; images still in flight are not resent.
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
                if(error.status == 100){
                    // fail() has just resumed the timer, so this pauses it again and posts state
                    // 2.
                    pause();
                }
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    /**
     * 标签图片上传后回调。
     */
    private class TagImageUploadCallback extends BaseCallback{
        private TagImage tagImage = null;

        /**
         * 构造器。
         *
         * @param image 标签图片Model对象。
         */
        public TagImageUploadCallback(TagImage image){
            tagImage = image;
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            // Cleared before parsing, so even an unparseable response frees the image for the next
            // start().
            inFlightImages.remove(tagImage);

            UploadImageModel model = JsonUtils.fromJson((String) result, UploadImageModel.class);
            if(null != model && null != model.Result){
                // 用上传后的图片替换掉本地图片。
                tagImage.Pic =model.Result.PicUrl;

                // 待上传图片中清除已经上传成功的图片。
                pendingImages.remove(tagImage);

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
            inFlightImages.remove(tagImage);

            markFailed();
        }

        private void markFailed(){
            failedCount++;

            updateProgress();
        }
    }
}
