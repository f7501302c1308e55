/*
 * A send-code button that disables itself and counts down one second at a time, then re-enables
 * with its original label.
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 发送验证码按钮：发送后倒计时，倒计时中不可再发送。
 */
public class CountdownView extends TextView {

    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(getContext().getString(R.string.countdown_resend_str, secondsLeft));
                postDelayed(this, 1000);
            } else {
                setEnabled(true);
                setText(R.string.countdown_send_code_str);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.countdown_send_code_str);
    }

    /**
     * True while counting down: no code may be sent.
     */
    public boolean isFreezing() {
        return secondsLeft > 0;
    }

    public void startCountDown(int seconds) {
        // Drops a pending tick so a restart does not run two chains.
        removeCallbacks(tick);
        // One extra second is added because tick.run() decrements at once: 60 becomes 61, and 60
        // is shown immediately.
        secondsLeft = seconds + 1;
        setEnabled(false);
        tick.run();
    }

    public void onDestroy() {
        // Stops the chain so no tick runs after the screen is gone.
        removeCallbacks(tick);
    }
}
