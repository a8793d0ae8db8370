package com.mimevio.shop.reconstract.nhome.video;

/** The pivot point in the item from where to apply transformations. */
public enum PivotPoint {
    /**
     * Nine fixed anchors, one for each combination of horizontal and vertical alignment.
     */
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
}
