package com.brasabex.bishe.util;

import android.view.View;

/**
 * 控件样式。
 */
public class TextStyleUtils {

    private static final int TOUCH_PADDING_DP = 8;

    /**
     * Pads the view by 8dp at the given display scale, so it is easier to tap.
     */
    public static void applyStyle(View view, float scale) {
        int padding = (int) (TOUCH_PADDING_DP * scale);
        view.setPadding(padding, padding, padding, padding);
    }
}
