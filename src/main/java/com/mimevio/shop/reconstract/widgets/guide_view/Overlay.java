/*
 * Describes the dimmed overlay of a guide step: whether and how a hole is cut (style, radius,
 * height, offset), the background color, click handling, and the enter and exit animations.
 */
package com.mimevio.shop.reconstract.widgets.guide_view;

import android.view.View;
import android.view.animation.Animation;

public class Overlay {

    public boolean showHole;
    public View.OnClickListener clickListener;
    public boolean dismissOnClick;
    public int holeRadius;
    public int holeHeight;
    public int holeOffset;

    public Style style;

    public int backgroundColor;
    public Animation enterAnimation;
    public Animation exitAnimation;

    public enum Style {
        Circle,
        Rectangle,
        NoHole,
    }
}
