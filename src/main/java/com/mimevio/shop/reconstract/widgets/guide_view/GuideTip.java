/*
 * Plain data holder for a guide tooltip: its texts, text color, gravity, click handling, animation
 * and the container it is placed in.
 */
package com.mimevio.shop.reconstract.widgets.guide_view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class GuideTip {

    public String title;
    public String description;
    public int textColor;
    public int gravity;

    public View.OnClickListener clickListener;
    public boolean clickToDismiss;
    public Animation animation;
    public ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

}
