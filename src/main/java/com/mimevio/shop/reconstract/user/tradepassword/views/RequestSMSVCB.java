package com.mimevio.shop.reconstract.user.tradepassword.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * Description : 请求短信验证码控件
 */
public class RequestSMSVCB extends TextView {

    /**
     * Holds the running timer; each startCountDown call replaces it without cancelling the
     * previous one, so two calls leave two timers writing the text.
     */
    CountDownTimer countDownTimer;

    public RequestSMSVCB(Context context) {
        super(context);
        setup();
    }

    public RequestSMSVCB(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Both constructors share this, so the background is applied whether the view is built in code
     * or inflated from XML.
     */
    private void setup() {
        setBackgroundResource(R.drawable.buy_button_bg);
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
        // Disabled first so the button cannot be tapped again while the countdown runs.
        this.setEnabled(false);
        this.setTextColor(getContext().getResources().getColor(R.color.color_c6));

        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59999 ms left shows 59 seconds; ticks arrive
                // about once per second because the interval is 1000 ms.
                RequestSMSVCB.this.setText("( " + millisUntilFinished / 1000 + "秒 )" + "重新发送");
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button goes back to the enabled "get code" state.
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
