/*
 * Countdown that writes the remaining seconds onto a ValidationCodeButton on each tick and calls
 * reset on the button when time runs out.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.os.CountDownTimer;

class ValidationCodeCountDownTimer extends CountDownTimer {

    final ValidationCodeButton button;

    ValidationCodeCountDownTimer(ValidationCodeButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button=button;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59500 ms left shows as 59.
        button.setText("( " + millisUntilFinished / 1000 + "秒 )重新发送");
    }

    @Override
    public void onFinish() {
        button.reset();
    }
}
