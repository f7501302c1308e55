/*
 * Does two jobs for the cart views. It marks a selector view checked or unchecked by swapping its
 * drawable and storing a tag string that can be read back. It also adjusts a price or count label
 * in place: it parses the label's current text, adds or subtracts a unit value times a quantity,
 * and writes the result back with the same prefix and suffix.
 */
package com.brasabex.bishe.shoppingcar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.constant.AppUtils;

import java.text.DecimalFormat;

public class CheckStateHelper {

    /**
     * Tags written by setChecked and setUnchecked; reading a view's tag back tells which state it
     * shows.
     */
    public static final String CHECK_TAG = "check";
    public static final String UNCHECK_TAG = "uncheck";

    public static void setChecked(View selectView) {
        // An ImageView changes its background, a TextView its left compound drawable; any other
        // view is left alone.
        if(selectView instanceof ImageView) {
            ImageView imageView = (ImageView) selectView;
            imageView.setBackgroundResource(R.drawable.common_select_pre);
            imageView.setTag(CHECK_TAG);
        } else if(selectView instanceof TextView) {
            TextView textView = (TextView) selectView;
            // Puts the drawable left of the text at its intrinsic size and clears the other three
            // sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_select_pre, 0, 0, 0);
            textView.setTag(CHECK_TAG);
        }

    }

    public static void setUnchecked(View selectView) {
        if(selectView instanceof ImageView) {
            ImageView imageView = (ImageView) selectView;
            imageView.setBackgroundResource(R.drawable.common_select_nor);
            imageView.setTag(UNCHECK_TAG);
        } else if(selectView instanceof TextView) {
            TextView textView = (TextView) selectView;
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_select_nor, 0, 0, 0);
            textView.setTag(UNCHECK_TAG);
        }
    }

    /**
     * The overloads turn numeric arguments into strings and delegate to the all-string version; a
     * float operator value goes as its whole number, which that version parses.
     */
    public static void updatePrice(TextView priceView, float preValue, float operatorValue, boolean isAdd, boolean isHead, String iconStr, String unitStr) {
        CheckStateHelper.updatePrice(priceView, preValue, String.valueOf((int) operatorValue), isAdd, isHead, iconStr, unitStr);
    }

    public static void updatePrice(TextView priceView, String preValue, float operatorValue, boolean isAdd, boolean isHead, String iconStr, String unitStr) {
        CheckStateHelper.updatePrice(priceView, preValue, String.valueOf((int) operatorValue), isAdd, isHead, iconStr, unitStr);
    }

    public static void updatePrice(TextView priceView, float preValue, String operatorValue, boolean isAdd, boolean isHead, String iconStr, String unitStr) {
        CheckStateHelper.updatePrice(priceView, String.valueOf(preValue), operatorValue, isAdd, isHead, iconStr, unitStr);
    }

    public static void updatePrice(TextView priceView, String preValue, String operatorValue, boolean isAdd, boolean isHead, String iconStr, String unitStr) {
        if(priceView != null) {
            try {
                // The label must already show a number in the form this method writes, or parsing
                // fails below.
                String text = priceView.getText().toString().trim();
                // iconStr and unitStr must not be null: trim runs on them before any check, and a
                // NullPointerException is not caught.
                if(!TextUtils.isEmpty(iconStr.trim())) {
                    // Strips the prefix by its length alone, so icon "￥" and text "￥12.50" leave
                    // "12.50".
                    text = text.substring(iconStr.trim().length());
                }

                if(!TextUtils.isEmpty(unitStr.trim())) {
                    // Cuts at the first occurrence of the unit; if the unit is absent, indexOf
                    // gives -1 and substring throws an exception the catch does not cover.
                    text = text.substring(0, text.indexOf(unitStr.trim()));
                }

                float totalValue = Float.parseFloat(text);
                float preV = Float.parseFloat(preValue);
                // Parsed as an integer, so an operator of "2.5" throws NumberFormatException and
                // the label stays as it was.
                float operatorV = Integer.parseInt(operatorValue);
                DecimalFormat df = new DecimalFormat(AppUtils.shoppingCarDefaultPriceStr);
                if(isAdd) {
                    // With a total of 10.00, preValue 3.5 and operator 2, the total becomes 17.0.
                    totalValue += preV * operatorV;
                } else {
                    totalValue -= preV * operatorV;
                    // The default string serves both as the DecimalFormat pattern and as the floor
                    // value; 5.00 minus 3 × 2 gives -1, which resets to that floor.
                    if(totalValue <= 0.0F) {
                        totalValue = Float.parseFloat(AppUtils.shoppingCarDefaultPriceStr);
                    }
                }

                String result;
                if(isHead) {
                    // Head mode truncates to a whole number, so 17.9 shows as 17; otherwise the
                    // default pattern formats the value.
                    result = String.valueOf((int)totalValue);
                } else {
                    result = df.format(totalValue);
                }

                if(!TextUtils.isEmpty(iconStr)) {
                    result = iconStr.trim() + result;
                }

                if(!TextUtils.isEmpty(unitStr)) {
                    result = result + unitStr.trim();
                }

                priceView.setText(result);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }
}
