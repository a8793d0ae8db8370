/*
 * A single shared controller publishes diaries in the background. putTasker makes one Tasker per
 * diary, which uploads each local image, swaps in the returned URL, and then creates or updates
 * the diary once every image is uploaded. Progress and state changes are posted as one
 * PublishDiaryEvent per tasker on the default EventBus: state 1 is publishing, 0 published, -1
 * failed and 2 cancelled. Taskers are found by the diary NoteId, which also tags their upload
 * requests so YmtOk can cancel them. A failure starts a shared AutoClearTasker, which cancels
 * failed taskers after the day changes.
 */
package com.mimevio.shop.reconstract.diary.manager;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.diary.model.PublishDiaryEvent;
import com.mimevio.shop.reconstract.diary.model.TagImage;
import com.mimevio.shop.ui.msg.DataCallBack;
import com.mimevio.shop.ui.msg.model.UploadImageModel;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.YmtOk;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiaryController {
    private static DiaryController instance = null;

    private List<Tasker> taskers = null;

    private DiaryManager diaryManager = null;

    private AutoClearTasker autoClearFailTasker = null;

    private DiaryController() {
        // The wrapper synchronizes individual add, remove and clear calls.
        taskers = Collections.synchronizedList(new ArrayList<Tasker>());
        diaryManager = DiaryManager.getInstance();
    }

    public synchronized static DiaryController getInstance() {
        if (instance == null) {
            instance = new DiaryController();
        }
        return instance;
    }

    /**
     * Uploads begin at once. A second diary with the same NoteId is added too, but lookups return
     * the first match.
     */
    public void putTasker(Diary diary) {
        Tasker tasker = new Tasker(diary);
        taskers.add(tasker);
        tasker.start();
    }

    public Tasker getTasker(String taskerId) {
        for(Tasker tasker:taskers){
            if(tasker.getTaskerId().equals(taskerId)){
                return tasker;
            }
        }
        return null;
    }

    /**
     * The tasker aborts its tagged uploads and posts state 2 before it is dropped from the list.
     */
    public void cancelTasker(String taskerId) {
        Tasker tasker = getTasker(taskerId);
        if (tasker != null) {
            tasker.cancel();
            taskers.remove(tasker);
        }
    }

    public void cancelAllTasker(){
        for(Tasker tasker:taskers){
            if(tasker != null){
                tasker.cancel();
            }
        }
        taskers.clear();
        // Also stops the day-change timer if it is still running.
        if(autoClearFailTasker != null && ! autoClearFailTasker.isCancelled()){
            autoClearFailTasker.cancelClear();
        }
    }

    /**
     * Unlike cancel, this posts no event, leaves the state alone and keeps the tasker listed, so
     * restartTasker can resume it.
     */
    public void stopTasker(String taskerId) {
        Tasker tasker = getTasker(taskerId);
        if (tasker != null) {
            tasker.stop();
        }
    }

    public void clearFailedTasker(){
        for(Tasker tasker:taskers){
            // Failed taskers get cancel, which aborts their requests and posts state 2, but they
            // stay in the list.
            if(tasker.taskerState == Tasker.TASKER_FAILED){
                tasker.cancel();
            }
        }
    }

    public void restartTasker(String taskerId) {
        Tasker tasker = getTasker(taskerId);
        if (tasker != null) {
            tasker.restart();
        }
    }


    private class Tasker {
        private Diary diary = null;
        private List<TagImage> mList = null;
        private PublishDiaryEvent event = null;
        private int totalCount = 0;
        private int failedCount = 0;
        public static final int TASKER_EXECUTING = 0;
        public static final int TASKER_FAILED = -1;

        /**
         * Set to executing by start and back to failed by failed().
         */
        public int taskerState = TASKER_FAILED;

        public Tasker(Diary diary) {
            this.diary = diary;
            this.mList = new ArrayList<>();
            init();
        }

        private void init(){
            // event state 1: publishing started
            event = new PublishDiaryEvent(getTaskerId(),1);
            List<TagImage> tagImages = diary.TagImages;
            if(tagImages != null) {
                for(TagImage tagImage:tagImages){
                    String path = tagImage.Pic;
                    // Only images whose Pic is not an http or https URL are queued for upload.
                    // Remote images count as already done.
                    if(! path.startsWith("http://") && ! path.startsWith("https://")){
                        mList.add(tagImage);
                    }
                }
                // Preview is the first image even when it was already remote; an empty list
                // leaves it unset.
                if(! tagImages.isEmpty()) {
                    event.imagePath = tagImages.get(0).Pic;
                }
            }
            // Fixed here, so after a restart the images uploaded earlier still count toward
            // success.
            totalCount = mList.size();
        }

        private void progress(){
            // With 4 local images and 1 uploaded, success is 1 and progress is 25. With no local
            // images, 0/0 gives NaN, which casts to 0; then success equals total, so progress
            // becomes 100 and the diary is created at once.
            int sucessCount = totalCount - mList.size();
            event.progress = (int)(sucessCount*1.0/totalCount*100);
            if(sucessCount == totalCount){
                event.progress = 100;
                createDiary();
            }
            // Fails only after every upload has answered with at least one failure. For example, 2
            // successes and 1 failure out of 3 leads to failed().
            if(failedCount > 0 && (failedCount+sucessCount) == totalCount){
                failed();
            }

            // Posted on every call, so after createDiary or failed() the same event object goes
            // out again.
            EventBus.getDefault().post(event);
        }

        public void start(){
            taskerState = TASKER_EXECUTING;
            for(TagImage tagImage:mList){
                String path = tagImage.Pic;
                if(! path.startsWith("http://") && ! path.startsWith("https://")){
                    diaryManager.uploadImage(path, new UploadImageCallBack(tagImage),getTaskerId());
                }
            }
            // Called once up front, which publishes right away when nothing needs uploading.
            progress();
        }

        private void failed(){
            taskerState = TASKER_FAILED;
            // event state -1: failed
            event.state = -1;
            EventBus.getDefault().post(event);
            // Keeps at most one live timer, and creates another only when none exists or the last
            // one has ended or been cancelled.
            if(autoClearFailTasker == null || autoClearFailTasker.isCancelled()){
                autoClearFailTasker = new AutoClearTasker();
                autoClearFailTasker.startClear();
            }
        }

        public void cancel(){
            YmtOk.newInstance().cancelTask(getTaskerId());
            // event state 2: cancelled
            event.state = 2;
            EventBus.getDefault().post(event);
        }

        public void stop(){
            YmtOk.newInstance().cancelTask(getTaskerId());
        }

        public void restart(){
            event.state = 1;
            EventBus.getDefault().post(event);
            // Only the failure count resets; success still comes from what is left in mList, so a
            // restart re-uploads just the images that failed.
            failedCount = 0;
            start();
        }

        public String getTaskerId(){
            return diary.NoteId;
        }


        private class UploadImageCallBack extends YMTApiCallback {
            private TagImage tagImage = null;
            public UploadImageCallBack(TagImage tagImage){
                this.tagImage = tagImage;
            }
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                String json = (String) object;
                UploadImageModel uploadImageModel = JsonUtil.fromJson(json,UploadImageModel.class);
                if(uploadImageModel != null && uploadImageModel.Result != null){
                    // The diary passed to createDiary then points at the uploaded URL, and
                    // removing the image from mList raises the success count.
                    tagImage.Pic = uploadImageModel.Result.PicUrl;
                    mList.remove(tagImage);
                    progress();
                }else{
                    // A response that cannot be parsed, or that has no Result, counts as a failed
                    // upload.
                    onFailure();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus ymtAPIStatus) {
                super.onFailed(ymtAPIStatus);
                onFailure();
            }

            private void onFailure(){
                failedCount++;
                progress();
            }
        }


        private void createDiary() {
            diaryManager.createOrUpdateDiary(diary, new DataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // event state 0: published
                    event.state = 0;
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFailed(YMTAPIStatus ymtapiStatus) {
                    // Marks the tasker failed and posts -1. Status 100 additionally cancels it
                    // (state 2) and shows the server's message as a toast.
                    failed();
                    if(ymtapiStatus.Status == 100){
                        cancel();
                        GlobalUtil.shortToast(MimevioApplication.getInstance2(),ymtapiStatus.Msg);
                    }

                }
            });
        }
    }

}
