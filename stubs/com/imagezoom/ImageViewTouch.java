// Stand-in for com.imagezoom.ImageViewTouch, a repackaged copy of the imagezoom view; it is the served
// it.sephiroth.android.library.imagezoom.ImageViewTouch under this name.
package com.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
