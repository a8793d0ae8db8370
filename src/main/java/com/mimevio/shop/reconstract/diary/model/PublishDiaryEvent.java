/*
 * Event reporting a diary publish's state and progress, keyed by diary id; imagePath starts null
 * and progress starts at 0.
 */
package com.mimevio.shop.reconstract.diary.model;

public class PublishDiaryEvent {

    /**
     * 可以根据这个id 改变状态,更新UI
     */
    public String diaryId = null;
    public String imagePath = null;
    public int progress = 0;
    public int state = 0;

    public PublishDiaryEvent(String id, int status) {
        diaryId = id;
        state = status;
    }
}
