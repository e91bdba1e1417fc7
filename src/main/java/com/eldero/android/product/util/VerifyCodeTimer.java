/*
 * Subclasses CountDownTimer to write into the one label it is given, on each tick and once on
 * finish; the caller starts and cancels it.
 */
package com.eldero.android.product.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The send-code label's countdown: shows "N秒后重发" while it runs, then "获取验证码" again. */
public class VerifyCodeTimer extends CountDownTimer {

    private final TextView label;

    public VerifyCodeTimer(TextView label, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: 59001 ms left gives (59001 + 999) / 1000 = 60, so 0 never
        // shows before onFinish.
        label.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        label.setText("获取验证码");
    }
}
