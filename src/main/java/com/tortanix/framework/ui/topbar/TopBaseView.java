package com.tortanix.framework.ui.topbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 定制TopBar的基类
 */
public abstract class TopBaseView extends LinearLayout {

    private Context context;

    public TopBaseView(Context context) {
        super(context);
        setup(context);
    }

    public TopBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TopBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Apply the light style of this view. normally the text and icon should be
     * white
     */
    public abstract void applyLightStyle();

    /**
     * Apply the dark style of this view. normally the text and icon should be
     * dark
     */
    public abstract void applyDarkStyle();

    public void setup(Context context) {
        // Every bar item wraps its content in width and fills the bar height.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        this.context = context;
    }

    /**
     * Assumes the context passed at construction is an Activity; any other context throws
     * ClassCastException.
     */
    protected void finishActivity() {
        Activity activity = (Activity) context;
        if (activity != null)
            activity.finish();
    }

}
