/*
 * Base class for the bar's center slot. The title and subtitle setters turn resource ids into
 * strings and write them into the TextViews that a subclass exposes.
 */
package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用于定制TopBar的中间部分区域
 */
public abstract class TopCenterView extends TopBaseView {

    public TopCenterView(Context context) {
        super(context);
    }

    public TopCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(int res_id) {
        setTitle(getResources().getString(res_id));
    }

    public void setTitle(String title) {
        this.getTextView().setText(title);
    }

    public void setSubTitle(int res_id) {
        setSubTitle(this.getResources().getString(res_id));
    }

    public void setSubTitle(String title) {
        this.getSubTextView().setText(title);
    }

    /**
     * Get the TextView of this view
     */
    public TextView getTextView() {
        // setTitle writes straight through the returned view, so subclasses override this (and
        // getSubTextView) to return their own views.
        return null;
    }

    /**
     * Get the sub titleView of this view
     */
    public TextView getSubTextView() {
        return null;
    }

}
