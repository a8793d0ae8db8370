/*
 * Wraps one activity to fill in its title bar: the title text and a back button, each skipped when
 * the view is missing from the layout. It also holds static helpers that start activities, decide
 * from a launch counter in preferences when to show the rating screen, clear the activity stack
 * down to the web view, and apply a bottom-in transition.
 */
package com.mimevio.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.ui.GradeActivity;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.tortanix.framework.utils.ActivityStack;
import com.tortanix.framework.utils.DateFormatUtils;
import com.tortanix.framework.utils.PreferenceUtil;

public class TitleBarHelper {
    private Activity activity;

    /**
     * Asks for focus on touch-down and returns false, so the touch still goes on to the view's own
     * handling.
     */
    private View.OnTouchListener focusOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocus();
            }
            return false;
        }
    };

    public static TitleBarHelper of(Activity activity) {
        return new TitleBarHelper(activity);
    }

    private TitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String text) {
        TextView titleView = (TextView) activity.findViewById(R.id.titlebar_title_text);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void showDefaultBackButton() {
        showBackButton(null);
    }

    /**
     * The button is shown first; a missing button means nothing happens. A null listener installs
     * a default that calls onBackPressed on the wrapped activity.
     */
    public void showBackButton(View.OnClickListener listener) {
        ImageButton backButton = (ImageButton) activity.findViewById(R.id.titlebar_back_button);
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        if (listener != null) {
            backButton.setOnClickListener(listener);
        } else {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }

    }

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void startActivityWithExtras(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivityForResult2(Context context, Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // The request code is also put in the extras so the started activity can read it. The
        // context must be an Activity, or the cast throws ClassCastException.
        intent.putExtra("data://curr_request_code", requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void promptGrade(Context context, int programLauchLimit) {

        // The prompt is skipped for good if the user opted out or if the red-package state is 3.
        boolean grade_donot_hint = PreferenceUtil.getBoolean3("ConfigSettings", "GRADE_DO_NOT_HINT", false);

        if (!grade_donot_hint
                && PreferenceUtil.getInt3("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 1) != 3) {

            String gradeHintDate = PreferenceUtil.getString2("ConfigSettings", "GRADE_HINT_DATE",
                    "2011-3-10");

            int launchNum = PreferenceUtil.getInt3("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);

            // On the day the prompt was last shown, the counter is reset to 1, so counting only
            // goes on from later days.
            if (DateFormatUtils.isSameDate(gradeHintDate, DateFormatUtils.getCurrentDate())) {
                PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);
            } else {
                PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", launchNum + 1);
                // The count is compared before it is raised. With a limit of 3 and a stored 1 on
                // later days, calls see 1, 2 and then 3, and the third call opens the screen.
                if (launchNum >= programLauchLimit) {
                    openGradeActivity(context);
                }
            }

        }
    }

    private static void openGradeActivity(Context context) {
        // Stores today as the hint date and resets the counter to 1 before launching. This
        // overwrites the value just raised, so the prompt does not come back the same day.
        PreferenceUtil.putString("ConfigSettings", "GRADE_HINT_DATE", DateFormatUtils.getCurrentDate());
        PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);
        Intent it = new Intent();
        it.setClass(context, GradeActivity.class);
        context.startActivity(it);
    }

    public static void openWebViewActivity() {
        // Starts nothing; it only finishes every activity on the stack except WebViewActivity.
        ActivityStack.getInstance().finishAllExcept(WebViewActivity.class);
    }

    public static void applyBottomInAnimation(Context context) {
        try {
            // A context that is not an Activity makes the cast throw. The exception is swallowed,
            // so the call then does nothing.
            Activity activity = (Activity) context;
            if (activity != null) {
                activity.overridePendingTransition(R.anim.bottom_in, 0);
            }
        } catch (Exception e) {

        }
    }

}
