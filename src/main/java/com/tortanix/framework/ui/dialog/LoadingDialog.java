/*
 * A loading dialog with a dot animation, a message line and a cancel icon. The back key and
 * outside touches do not close it, and the window background is transparent. The animation starts
 * in show and stops in both dismiss and cancel. setCancelListener installs a listener that
 * dismisses the dialog when given null.
 */
package com.tortanix.framework.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.widget.BaseDialog;

public class LoadingDialog extends BaseDialog {
	private View contentView;
	private ImageView cancelView;
	private DotLoadingAnimView loadingAnimView;
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.progress_dialog);
		initView(context);
	}

	private void initView(Context context) {
		contentView = View.inflate(context, R.layout.loading_dialog, null);
		// The content must be set before the findViewById calls below, which look up views inside
		// this layout.
		setContentView(contentView);

		setCancelable(false);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		loadingAnimView = (DotLoadingAnimView) findViewById(R.id.progressBar);
		messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
		cancelView = (ImageView) findViewById(R.id.iv_cancel);
	}

	@Override
	public void show() {
		super.show();
		if (loadingAnimView != null) {
			loadingAnimView.startAnimation();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (loadingAnimView != null) {
			loadingAnimView.stopAnimation();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		if (loadingAnimView != null) {
			loadingAnimView.stopAnimation();
		}
	}

	@Override
	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void setCancelVisible(boolean visibility) {
		// INVISIBLE keeps the icon's space in the layout, so the layout does not shift when it is
		// hidden.
		cancelView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		if (cancelListener != null) {
			cancelView.setOnClickListener(cancelListener);
		} else {
			// With no listener given, tapping the cancel icon dismisses the dialog, which also
			// stops the animation.
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
}
