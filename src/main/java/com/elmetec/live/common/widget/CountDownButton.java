/*
 * A button that locks itself during a one-minute countdown and then restores its earlier label.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that, once started, shows the seconds left of a 60 s wait and is disabled until it
 * ends.
 */
public class CountDownButton extends AppCompatButton {
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The label is captured now so that onFinish can put it back.
        CharSequence text = getText();
        setEnabled(false);
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,990 ms left shows "60s", and 1 ms left shows
                // "1s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops ticks from updating a view that has left the window.
        if (timer != null) timer.cancel();
    }
}
