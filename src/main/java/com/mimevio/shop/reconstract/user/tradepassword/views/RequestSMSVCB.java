/*
 * Drives a text button through the stages of requesting an SMS verification code: get code,
 * requesting, counting down, and retry. Each state method sets enabled, text colour and text
 * together. startCountDown records an absolute deadline on the elapsedRealtime clock and runs a
 * one-second CountDownTimer that rewrites the label. The attach and detach hooks use that deadline
 * to stop the timer while the view is off screen and resume it with the time left.
 */
package com.mimevio.shop.reconstract.user.tradepassword.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * Description : 请求短信验证码控件
 */
public class RequestSMSVCB extends TextView {

    /**
     * Holds the running timer; each startCountDown call cancels the previous one before
     * replacing it, so only one timer writes the text.
     */
    CountDownTimer countDownTimer;

    /**
     * Deadline on the SystemClock.elapsedRealtime clock, or 0 when no countdown is pending;
     * detaching does not clear it, so a reattached view can resume.
     */
    private long countDownEnd;

    public RequestSMSVCB(Context context) {
        super(context);
        setup();
    }

    public RequestSMSVCB(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        setBackgroundResource(R.drawable.buy_button_bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the stored deadline. For example, a 60000 ms countdown detached after 20 s
        // and reattached 10 s later restarts with 30000 ms; if the deadline has already passed,
        // the button returns to the get-code state.
        if (countDownEnd > 0) {
            long remaining = countDownEnd - SystemClock.elapsedRealtime();
            if (remaining > 0) {
                startCountDown(remaining);
            } else {
                countDownEnd = 0;
                showGetCodeState();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps the timer from writing to a detached view; countDownEnd is left as it
        // is so onAttachedToWindow can resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 展示获取验证码文本框
     */
    public void showGetCodeState() {
        this.setEnabled(true);
        this.setTextColor(getContext().getResources().getColor(R.color.color_c12));
        this.setText("获取校验码");
    }

    /**
     * 进入倒计时逻辑
     */
    public void startCountDown(long millisInFuture) {
        this.setEnabled(false);
        this.setTextColor(getContext().getResources().getColor(R.color.color_c6));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The deadline is recomputed on every call, including resumes, so it always matches the
        // timer just created.
        countDownEnd = SystemClock.elapsedRealtime() + millisInFuture;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms shows as 59 seconds.
                RequestSMSVCB.this.setText("( " + millisUntilFinished / 1000 + "秒 )" + "重新发送");
            }

            @Override
            public void onFinish() {
                countDownEnd = 0;
                RequestSMSVCB.this.showGetCodeState();
            }
        };
        countDownTimer.start();
    }

    /**
     * 展示重试状态
     */
    public void showRetryState() {
        this.setEnabled(true);
        this.setTextColor(getContext().getResources().getColor(R.color.color_c12));
        this.setText("点击重试");
    }

    /**
     * 展示正在请求验证码状态
     */
    public void showRequestingState() {
        this.setEnabled(false);
        this.setTextColor(getContext().getResources().getColor(R.color.color_c6));
        this.setText("正在请求验证码...");
    }
}
