package com.mimevio.shop.util;

import android.content.Context;
import android.view.View;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.ui.dialog.YmtAlertDialog;

/**
 * Shows simple modal messages. One is an OK-only alert built by DialogCreator, with its button
 * label taken from the application's strings. The other is a one-button confirm dialog without a
 * title.
 */
public class DialogUtil {

	public static void alertDialog(Context context, String msg) {
		DialogCreator.newInstance(msg, MimevioApplication.getInstance2().getString(R.string.alert_dialog_ok), null).show(context);
	}
	
	public static void alertDialog(Context context, int resId) {
		// The message is resolved with the caller's context, while the button label always comes
		// from the application instance.
		String msg = context.getString(resId);
		alertDialog(context, msg);
	}
	
	public static void confimDialog(Context context, String txt, String msg) {
	    final YmtAlertDialog dialog = new YmtAlertDialog(context, msg, true, true, new YmtAlertDialog.YmtListener() {
            @Override
            public void onConfirm() {
                
            }
            @Override
            public void onCancel() {
                
            }
        });
	    dialog.getSingleBtn().setText(txt);
	    // A View keeps only one click listener, so this replaces any the dialog set on its single
	    // button. Tapping the button just dismisses the dialog.
	    dialog.getSingleBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
	    dialog.setTitleVisible(false);
	    dialog.show();
	}
}
