/*
 * Sets a TextView button's enabled flag, background colour and text colour together, so its look
 * matches whether it can be tapped; also holds plain visibility helpers.
 */
package com.brasabex.bishe.util;

import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;

/**
 * 按钮的可用、不可用、售罄样式。
 */
public class ViewUtils {

    public static void setEnabledStyle(TextView button) {
        button.setEnabled(true);
        button.setBackgroundResource(R.color.app_hai_main_color);
        button.setTextColor(button.getResources().getColor(R.color.app_bg_white));
    }

    public static void setDisabledStyle(TextView button) {
        // setEnabled(false) is what stops clicks; the colours only show it.
        button.setEnabled(false);
        button.setBackgroundResource(R.color.app_divider_line_bg_e8);
        button.setTextColor(button.getResources().getColor(R.color.app_font_color_99));
    }

    public static void setSoldOutStyle(TextView button) {
        // Sold out is the disabled look with its label swapped in.
        setDisabledStyle(button);
        button.setText(R.string.sold_out_msg);
    }

    /**
     * The bottom bar's add-to-cart button, greyed out and off.
     */
    public static void disableSecondaryButton(TextView button) {
        setDisabledStyle(button);
    }

    /**
     * The bottom bar's buy-now button, greyed out and off.
     */
    public static void disablePrimaryButton(TextView button) {
        setDisabledStyle(button);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
