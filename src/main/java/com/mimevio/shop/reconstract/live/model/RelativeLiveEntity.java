/*
 * Holds a live session related to a short video, with its recommended products.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频相关直播
 */
public class RelativeLiveEntity implements Serializable {

    public String id;
    public String descrpition;
    public String activityUrl;

    public List<RecommendProductInLive> list;

}
