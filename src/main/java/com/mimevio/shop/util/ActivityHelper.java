/*
 * Wraps one Activity for title-bar setup and offers static helpers that start activities, open the
 * cart and trim the activity stack to the web page. It also decides when to show the rating
 * screen. The rating logic keeps its state in the "ConfigSettings" preferences: a do-not-hint
 * flag, a red-package state, the last hint date and a launch counter. tryStartGradeActivity reads
 * and advances that state, and forceStartGradeActivity resets it before launching.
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
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.settings.ui.GradeActivity;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.tortanix.framework.utils.ActManager;

/**
 * activity 方法封装帮助类
 */
public class ActivityHelper {

    /**
     * Activity whose views the title-bar methods look up. The constructor is protected, so
     * instances come from createInstance or subclasses.
     */
    protected Activity mActivity;
    protected ActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public static ActivityHelper createInstance(Activity activity) {
        return new ActivityHelper(activity);
    }

    /**
     * On ACTION_DOWN the touched view requests focus. Returning false lets normal event handling
     * continue.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    break;
            }
            return false;
        }
    };

    /**
     * Does nothing when the layout has no titlebar_title_text view.
     */
    public void setTitleBarTitle(String title) {
        TextView tv = (TextView) mActivity.findViewById(R.id.titlebar_title_text);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void setTitleBarBackButton() {
        setTitleBarBackButton(null);
    }

    /**
     * A null listener is replaced by a default that calls onBackPressed. The button is made
     * visible in both cases, and nothing happens if the layout lacks it.
     */
    public void setTitleBarBackButton(View.OnClickListener onClickListener) {
        ImageButton button = (ImageButton) mActivity.findViewById(R.id.titlebar_back_button);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(onClickListener == null ? new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            } : onClickListener);
        }
    }

    public static void startActivity(Context context, Class<? extends Activity> toklass) {
        Intent intent = new Intent(context, toklass);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> toklass, Bundle bu) {
        Intent intent = new Intent(context, toklass);
        intent.putExtras(bu);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context, Class<? extends Activity> toklass, int requestCode) {
        Intent intent = new Intent(context, toklass);
        // The request code is also put into the intent as an extra, so the started activity can
        // read it.
        intent.putExtra("data://curr_request_code", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Context context, Class<? extends Activity> toklass, int requestCode, Bundle bu) {
        Intent intent = new Intent(context, toklass);
        // Extras are copied before the request code is added, so a bundle entry under the same key
        // is overwritten. The cast requires context to be an Activity.
        intent.putExtras(bu);
        intent.putExtra("data://curr_request_code", requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Worked example with tryNums 3, on days other than the last hint: a stored count of 1 becomes
     * 2, then 3. On the next launch count 3 is written as 4 and the rating screen opens, which
     * resets the count to 1 and stores today's date.
     */
    public static void tryStartGradeActivity(Context context, int tryNums) {
        //不提示就不用再检测了
        boolean isDoNotHint = PreferenceUtil.getBoolean3("ConfigSettings", "GRADE_DO_NOT_HINT", false);
        if (isDoNotHint) {
            return;
        }

        //如果已经领取过红包就不用再检测了
        int sendRedState = PreferenceUtil.getInt3("ConfigSettings", "GRADE_SEND_RED_PACKAGE_STATE", 1);
        // Only state 3 ends the check; when nothing is stored the default 1 lets it continue.
        if (sendRedState == 3) {
            return;
        }

        String alreadyGradehintDate = PreferenceUtil.getString2("ConfigSettings", "GRADE_HINT_DATE", "2011-3-10");
        int alreadytryNum = PreferenceUtil.getInt3("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);
        //判断是否是今天提示的,如果是的无论如何都不提示,次数保持1次,不增加
        if (DateUtil.isSameDay(alreadyGradehintDate, DateUtil.getThisTimeStr())) {
            PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);
        } else {
            int launchNum = alreadytryNum + 1;
            // The incremented count is written before the check, so when the prompt opens,
            // forceStartGradeActivity overwrites it with 1.
            PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", launchNum);
            if (alreadytryNum >= tryNums) {
                forceStartGradeActivity(context);
            }
        }
    }

    /*
     * 强制打开评分页面
     */
    public static void forceStartGradeActivity(Context context) {
        // The date and counter are written before launching, so a later tryStartGradeActivity on
        // the same day sees the fresh date and does not prompt again.
        PreferenceUtil.putString("ConfigSettings", "GRADE_HINT_DATE", DateUtil.getThisTimeStr());
        PreferenceUtil.putInt("ConfigSettings", "GRADE_PROGRAM_LAUCH_NUM", 1);
        Intent in = new Intent();
        in.setClass(context, GradeActivity.class);
        context.startActivity(in);
    }

    public static void reOpenWebPage() {
        ActManager.getInstance().popAllExceptOne(WebViewActivity.class);
    }

    public static void openCart(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }
}
