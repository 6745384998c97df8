/*
 * Abstract CountDownTimer: subclasses supply onTick and onFinish, and both durations are in
 * milliseconds.
 */
package com.belreno.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * 功能：倒计时
 */
public abstract class CountDownHelper extends CountDownTimer {
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
