/*
 * A minus, number and plus control whose value is kept between 1 and an upper limit that defaults
 * to 99. The number lives only in the middle TextView's text. Every change goes through show(),
 * which clamps it and enables each button only when a step that way is possible. Clicks report to
 * the listener only when the value really changed.
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.util.NumberUtils;

/**
 * 数量加减器：“-”、数量、“+”，数量在1和上限之间。
 */
public class ItemNumberEditView extends LinearLayout implements View.OnClickListener {

    public static final String DEFAULT_ITEM_NUM_UPPER_LIMIT_STR = "99";

    public interface NumberChangeListener {
        void onNumberChanged(int displayNum);
    }

    private final TextView minusButton;
    private final TextView numberText;
    private final TextView plusButton;
    private int upperLimit = Integer.parseInt(DEFAULT_ITEM_NUM_UPPER_LIMIT_STR);
    private NumberChangeListener listener;

    public ItemNumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.item_number_edit_view, this);
        minusButton = (TextView) findViewById(R.id.tv_item_number_minus);
        numberText = (TextView) findViewById(R.id.tv_item_number_value);
        plusButton = (TextView) findViewById(R.id.tv_item_number_plus);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        numberText.setGravity(Gravity.CENTER);
        show(1);
    }

    public void setNumberEditViewClickListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the number, kept between 1 and the upper limit.
     */
    public void setDiplayNumAndUpperLimit(String num, String upperLimit) {
        // The limit is set before show() so the number is clamped against the new limit;
        // unparsable text falls back to 99 for the limit and 1 for the number.
        this.upperLimit = NumberUtils.parseInt(upperLimit, Integer.parseInt(DEFAULT_ITEM_NUM_UPPER_LIMIT_STR));
        show(NumberUtils.parseInt(num, 1));
    }

    public int getItemDisplayNum() {
        return NumberUtils.parseInt(numberText.getText().toString(), 1);
    }

    public String getItemDisplayNumString() {
        return numberText.getText().toString();
    }

    private void show(int num) {
        // Example with limit 5: 8 shows 5 and 0 shows 1; a limit of 0 or less still shows 1, with
        // both buttons off.
        int shown = Math.max(1, Math.min(num, Math.max(upperLimit, 1)));
        numberText.setText(String.valueOf(shown));
        minusButton.setEnabled(shown > 1);
        plusButton.setEnabled(shown < upperLimit);
    }

    @Override
    public void onClick(View v) {
        int before = getItemDisplayNum();
        show(v == plusButton ? before + 1 : before - 1);
        // Compared against the clamped result, so a step blocked at a bound sends nothing.
        if (listener != null && getItemDisplayNum() != before) {
            listener.onNumberChanged(getItemDisplayNum());
        }
    }
}
