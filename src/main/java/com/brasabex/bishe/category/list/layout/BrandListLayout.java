/*
 * Sets up a full-size RelativeLayout with one vertical LinearLayout child, and offers static
 * helpers that build LayoutParams from float sizes, which the other layouts use.
 */
package com.brasabex.bishe.category.list.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BrandListLayout extends RelativeLayout implements View.OnClickListener {
    public LinearLayout layout;

    public BrandListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams layoutParams = rParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The same LayoutParams object is used both for this view and for its child.
        addView(layout, layoutParams);
    }

    /**
     * Casting to int keeps MATCH_PARENT (-1) and WRAP_CONTENT (-2) intact, while fractional pixel
     * sizes are truncated toward zero.
     */
    public static LinearLayout.LayoutParams lParams(float w, float h) {
        return new LinearLayout.LayoutParams((int) w, (int) h);
    }

    public static RelativeLayout.LayoutParams rParams(float w, float h) {
        return new RelativeLayout.LayoutParams((int) w, (int) h);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }



    private void temp(){
    }
}
