/*
 * Serializable publish-progress event for a diary: id, image path, progress, state and timestamp.
 */
package com.mimevio.diary.model;

import java.io.Serializable;

public class PublishDiaryEvent implements Serializable {

    public String diaryId = null;

    public String imagePath = null;

    public int progress = 0;

    public int state = 0;

    public long timeStamp;

    /**
     * Only the id and state are set here; progress starts at 0, and the path and timestamp keep
     * their defaults.
     */
    public PublishDiaryEvent(String diaryId, int state) {
        this.diaryId = diaryId;
        this.state = state;
    }
}
