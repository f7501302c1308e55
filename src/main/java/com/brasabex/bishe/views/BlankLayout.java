/*
 * A centred TextView for an empty list's message, set from a string or a string resource.
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 空页面：列表没有内容时显示的一段提示。
 */
public class BlankLayout extends TextView {

    public BlankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setBlankText(String text) {
        setText(text);
    }

    public void setBlankText(int textRes) {
        setText(textRes);
    }
}
