/*
 * Shows a prompt dialog at most once, gated by a stored boolean preference that reads true until
 * it has been set. The flag is written false right after the dialog is shown, so later calls do
 * nothing even if the user never tapped the button. Tapping tv_get_promption dismisses the dialog.
 */
package com.mimevio.shop.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.PreferenceUtil;

public class OfficialPromptionDialog {
    public static final String ISFIRST_TIME_SHOW = "is_first_time_show";

    public static void show(Context context) {
        boolean isFirstShow = PreferenceUtil.getBoolean2(ISFIRST_TIME_SHOW, true);
        if (isFirstShow) {
            final Dialog dialog = new Dialog(context,R.style.alert_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_official_promption, null);
            dialog.setContentView(view);
            view.findViewById(R.id.tv_get_promption).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dialog.dismiss();
                }
            });
            dialog.show();
            PreferenceUtil.putBoolean(ISFIRST_TIME_SHOW, false);
        }

    }
}
