/*
 * Holds two float arrays and the TextView they belong to.
 */
package com.mimevio.diary.model;

import android.widget.TextView;

public class PathObj {

    public float line1[];
    public float line2[];
    public TextView tv;
}
