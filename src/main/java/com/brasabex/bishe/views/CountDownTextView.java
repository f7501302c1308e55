/*
 * Counts down with a CountDownTimer, writing the prefix, minutes, seconds and suffix each second,
 * and tells the listener when time runs out. Call setCountDownTimer and setTextViewType before
 * start().
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文字：“剩29分59秒自动关闭”，结束时通知监听器。
 */
public class CountDownTextView extends TextView {

    public interface CountDownListener {
        void onCountDownEnd();
    }

    private String prefix = "";
    private String suffix = "";
    private long millis;
    private CountDownListener listener;
    private CountDownTimer timer;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text before and after the time; the listener, when given, is told of the end.
     */
    public void setTextViewType(String prefix, String suffix, CountDownListener listener) {
        this.prefix = prefix;
        this.suffix = suffix;
        // A null listener keeps the one already set; use setCountDownListener to clear it.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setCountDownTimer(long millis) {
        this.millis = millis;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels any running timer so that two timers never write to the text at once.
        cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Seconds are truncated and split: 1799000 ms gives 1799 s, shown as 29分59秒, with
                // the seconds padded to two digits.
                setText(prefix + seconds / 60 + "分" + String.format("%02d", seconds % 60) + "秒" + suffix);
            }

            @Override
            public void onFinish() {
                // The text is left at the last tick's value.
                if (listener != null) {
                    listener.onCountDownEnd();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
