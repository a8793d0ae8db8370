/*
 * Serializable holder for an attachment: an int type plus an order product and an activity.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.model.ActivityEntity;
import com.tortanix.framework.model.compat.OrderProduct;

import java.io.Serializable;

public class AttachInfo implements Serializable{
    public int type;
    public OrderProduct orderProduct;
    public ActivityEntity activityEntity;
}
