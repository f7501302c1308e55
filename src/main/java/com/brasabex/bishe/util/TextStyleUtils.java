/*
 * Small view helpers: touch padding, an optional typeface and a shared guard against repeated
 * clicks.
 */
package com.brasabex.bishe.util;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

/**
 * 控件样式。
 */
public class TextStyleUtils {

    private static final int TOUCH_PADDING_DP = 8;
    private static final long FAST_CLICK_MILLIS = 500;

    private static long lastClickTime;

    /**
     * Pads the view by 8dp at the given display scale, so it is easier to tap.
     */
    public static void applyStyle(View view, float scale) {
        // The cast truncates: at scale 1.4 the 11.2 becomes 11.
        int padding = (int) (TOUCH_PADDING_DP * scale);
        view.setPadding(padding, padding, padding, padding);
    }

    public static void applyTypeface(TextView view, Typeface typeface) {
        // A null typeface leaves the current one in place.
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /**
     * True for a click within 500 ms of the one before, which is then to be ignored.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A click counted as fast does not move lastClickTime, so clicks at 0, 300 and 600 ms give
        // false, true, false.
        if (now >= lastClickTime && now - lastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
