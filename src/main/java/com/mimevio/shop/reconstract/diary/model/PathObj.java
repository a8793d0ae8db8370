/*
 * Holds two line coordinate arrays and the TextView label for one path block.
 */
package com.mimevio.shop.reconstract.diary.model;

import android.widget.TextView;

/**
 *  对应每块的path图
 */
public class PathObj {
    /**
     * 2个线
     */
    public float[] line1;
    public float[] line2;
    /**
     * 字
     */
    public TextView tv;

}
