/*
 * Counts down on a TextView used as a resend button, showing the remaining seconds and keeping it
 * disabled until the timer ends.
 */
package com.app.tutwo.shoppingguide.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * describe: 重新获取按钮倒计时
 */
public class CodeDownUtils extends CountDownTimer {
    private TextView button;

    public CodeDownUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CodeDownUtils(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows 59. The button must have been set
        // through the three-argument constructor.
        button.setText(millisUntilFinished / 1000 + "秒重发");
        button.setEnabled(false);
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
}
