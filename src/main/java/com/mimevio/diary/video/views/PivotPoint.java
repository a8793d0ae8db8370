/*
 * Declares nine constants, each pairing LEFT, CENTER or RIGHT with TOP, CENTER or BOTTOM.
 */
package com.mimevio.diary.video.views;

public enum PivotPoint {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM;
}
