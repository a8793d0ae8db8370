package com.tortanix.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog whose content comes from the subclass: createView() sets what getView() builds.
 */
public abstract class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View getView();

    protected void createView() {
        setContentView(getView());
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
