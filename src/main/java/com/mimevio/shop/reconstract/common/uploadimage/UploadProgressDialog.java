/*
 * Upload progress dialog that shows a tip text and a dot loading animation and does not close on
 * an outside touch. show starts the animation, and dismiss and cancel stop it. showSuccess swaps
 * in a success message and closes the dialog shortly after.
 */
package com.mimevio.shop.reconstract.common.uploadimage;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class UploadProgressDialog extends Dialog {

    TextView tipView;
    DotLoadingAnimView loadingView;

    /**
     * 构造dialog
     *
     */
    public UploadProgressDialog(Context context) {
        super(context, R.style.alert_dialog);
        // The views are looked up right after setContentView, so the fields are set before any
        // other method uses them.
        initViews();
    }

    public void initViews()
    {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_upload_avatar);
        tipView = (TextView)findViewById(R.id.tv_dialog_upload_tip);
        loadingView = (DotLoadingAnimView)findViewById(R.id.progressWheel);
    }
    

    public void showSuccess()
    {
        tipView.setText(R.string.upload_success);
        // The dismissal is posted 200 ms later on the tip view, so the success text stays visible
        // briefly.
        tipView.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                dismiss();
            }
        }, 200);
    }


    @Override
    public void show() {
        super.show();
        if(loadingView!=null)
            loadingView.startAnimation();
    }

    @Override
    public void dismiss() {
        // The isShowing guard makes a second dismiss do nothing, such as the delayed one from
        // showSuccess after a manual close.
        if(isShowing())
        {
            super.dismiss();
            if(loadingView!=null)
                loadingView.stopAnimation();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if(loadingView!=null)
            loadingView.stopAnimation();
    }
}
