package com.mimevio.diary.video.views;

/**
 * How a ScalableVideoView fits the video into itself: filling it and cutting the overflow, or
 * whole and aligned to the top left.
 */
public enum ScalableType {
    CENTER_CROP,
    FIT_START
}
