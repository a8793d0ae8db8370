/*
 * Presents a centered 267 dp square dialog that asks the user to turn on notifications. The
 * settings button logs a click, opens the app's system settings page when notifications are not
 * allowed, and then dismisses. The close button only dismisses. Both buttons raise a stored
 * counter of how many times the tip was closed.
 */
package com.mimevio.shop.reconstract.widgets;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.util.NotificationPermissionChecker;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.PreferenceUtil;

public class OpenNotificationDialog extends DialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.push_bottom_dialog_style);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_open_notification, container);
        // Binding attaches both click handlers to the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // onCreateDialog runs before the fragment's view is placed in the dialog, and
        // requestFeature in configureWindow needs that order.
        configureWindow(dialog.getWindow());
        // Touching outside does not dismiss, so the dialog closes only through its buttons or
        // back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DensityUtils.dp2px(267);
        wl.height = DensityUtils.dp2px(267);
        window.setGravity(Gravity.CENTER);
        window.requestFeature(Window.FEATURE_NO_TITLE); // 无标题
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showDialog(Activity activity) {
        DialogFragment fragment = this;
        // The simple class name serves as the fragment tag.
        String tag = fragment.getClass().getSimpleName();
        fragment.show(activity.getFragmentManager(), tag);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @OnClick(R.id.tv_open_notification_settings)
    public void openNotificationSettings() {

        EventLogger.logClick("", null, "message_on_notify");

        // When notifications are already allowed, no page opens and the dialog only dismisses.
        if (!NotificationPermissionChecker.isPostNotificationAllowed(getActivity())) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and up open the application details screen for this package. Older versions
            // address the settings app's InstalledAppDetails activity by class name and pass the
            // package as an extra.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getActivity()
                        .getPackageName());
            }
            startActivity(intent);
        }

        dismiss();

        // Counts closes: the value is read with 0 as the default, incremented and written back.
        // The close button does the same.
        int show_count = PreferenceUtil.getInt2("show_open_notification_settings", 0);
        PreferenceUtil.putInt("show_open_notification_settings", ++show_count);

    }

    @OnClick(R.id.iv_close_notification_settings_tips)
    public void closeNotificationSettings() {
        dismiss();
        int show_count = PreferenceUtil.getInt2("show_open_notification_settings", 0);
        PreferenceUtil.putInt("show_open_notification_settings", ++show_count);

    }

    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }
}
