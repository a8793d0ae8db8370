/*
 * AutoScaleImageView with only the one- and two-argument constructors; the two-argument one still
 * reads the styleable attributes through the parent's chaining.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class AutoScaledFrameImageView extends AutoScaleImageView {
    public AutoScaledFrameImageView(Context context) {
        super(context);
    }

    public AutoScaledFrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
