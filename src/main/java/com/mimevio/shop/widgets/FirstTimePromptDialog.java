/*
 * Shows a one-time prompt dialog. A stored boolean flag, which counts as true when absent, gates
 * showing it, and the flag is cleared right after the dialog is shown so later calls do nothing.
 */
package com.mimevio.shop.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.PreferenceUtil;

public class FirstTimePromptDialog {
    public static void showOnce(Context context) {
        if (PreferenceUtil.getBoolean("is_first_time_show", true)) {
            final Dialog dialog = new Dialog(context, R.style.alert_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_official_promption, null);
            dialog.setContentView(view);
            // Tapping anywhere on the inflated content closes the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Cleared as soon as show() returns, not on dismissal, so the prompt never returns
            // even if the user never taps it.
            PreferenceUtil.putBoolean("is_first_time_show", false);
        }
    }
}
