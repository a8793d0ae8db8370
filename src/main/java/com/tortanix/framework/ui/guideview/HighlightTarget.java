/*
 * Plain holder pairing a View with left and top coordinates, exposed both as public fields and
 * through getters.
 */
package com.tortanix.framework.ui.guideview;

import android.view.View;

public class HighlightTarget {
    public View view;
    public int left;
    public int top;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public View getView() {
        return view;
    }
}
