package com.tortanix.framework.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Pinch-zoomable image view; the zoom handling comes from the imagezoom library.
 */
public class TouchImageView extends ImageViewTouch {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetZoom() {
        resetDisplay();
    }

    public void setZoom(float scale) {
        zoomTo(scale);
    }

    public void setIsEnableDoubleClickZoom(boolean enabled) {
        setDoubleTapEnabled(enabled);
    }
}
