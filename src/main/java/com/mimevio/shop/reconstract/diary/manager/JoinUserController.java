/*
 * Pages through one activity's participants via DiaryManager, keeping the activity id and next
 * page between calls.
 */
package com.mimevio.shop.reconstract.diary.manager;

import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class JoinUserController{
    /**
     * Next page to request; it rises by one after each success, while a failure leaves it so a
     * retry asks for the same page.
     */
    int page=0;
    String activityId;
    private DiaryManager diaryManager=null;
    public JoinUserController(){
        diaryManager=DiaryManager.getInstance();
    }
    /**
     * 刷新活动最新参与人
     */
    public void refreshJionActivityUserList(String activityId,final YMTApiCallback callback){
        page=0;
        this.activityId=activityId;
        // Example: refresh loads page 0 and sets page to 1; a following getMore loads page 1 and
        // sets it to 2.
        diaryManager.getJionActivityUserList(activityId, page, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                page++;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取更多活动参与人
     */
    public void getMoreJionActivityUserList(final YMTApiCallback callback){

        // Uses the activityId saved by the last refresh, so refresh must run first.
        diaryManager.getJionActivityUserList(activityId, page, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                page++;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
}
