/*
 * A horizontal row of equal dots whose selected state marks the current page.
 */
package com.brasabex.bishe.views.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brasabex.bishe.R;

/**
 * A row of dots, one per page; the selected page's dot is highlighted.
 */
public class IndicatorContainer extends LinearLayout {

    public IndicatorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNum(int num) {
        // Old dots are dropped so repeated calls do not stack.
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.indicator_dot_size);
        for (int i = 0; i < num; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.indicator_dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half the dot size on each side leaves a full dot's width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // The first dot starts selected; with no dots, nothing is.
        setSelected(0);
    }

    public void setSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the range leaves every dot unselected.
            getChildAt(i).setSelected(i == index);
        }
    }
}
