/*
 * A modal dialog shown while an upload runs. It starts the dot loading animation when shown and
 * stops it on dismiss or cancel. uploadFinished switches the text to a success message and closes
 * the dialog itself 200 ms later. Touching outside does not close it.
 */
package com.mimevio.shop.reconstract.common.uploadimage;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class UpLoadDialog extends Dialog {

	TextView uploadTip_TV;
	
    DotLoadingAnimView progressBar;
	
    public UpLoadDialog(Context context) {
    	super(context, R.style.alert_dialog);
		// The layout is set in the constructor, so both view fields are filled before show or
		// uploadFinished can use them.
		initDialogView();
	}
	
	
	public void initDialogView() {
		setCanceledOnTouchOutside(false);
		
		setContentView(R.layout.dialog_upload_avatar);

		uploadTip_TV = (TextView) findViewById(R.id.tv_dialog_upload_tip);
		progressBar = (DotLoadingAnimView) findViewById(R.id.progressWheel);
	}
	
	public void uploadFinished() {
		uploadTip_TV.setText(R.string.upload_success);
		// The 200 ms delay leaves the success text on screen briefly; the dismiss that follows
		// also stops the animation.
		uploadTip_TV.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dismiss();
				
			}
		}, 200);
	} 

	@Override
	public void show() {
		super.show();
		// A null check guards against the layout not holding a view with this id.
		if (progressBar != null) {
			progressBar.startAnimation();
		}  
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (progressBar != null) {
			progressBar.stopAnimation();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		if (progressBar != null) {
			progressBar.stopAnimation();
		}
	}
	
}
