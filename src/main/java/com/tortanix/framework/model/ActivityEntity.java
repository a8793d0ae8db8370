package com.tortanix.framework.model;

import java.io.Serializable;

/**
 * A campaign a note is written for.
 */
public class ActivityEntity implements Serializable {
    public String activityId;
    public String activityName;

    public ActivityEntity(String activityId, String activityName) {
        this.activityId = activityId;
        this.activityName = activityName;
    }
}
