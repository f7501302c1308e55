/*
 * Insets every item by the same amount on all four sides, whatever its position.
 */
package com.brasabex.bishe.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing around every item of a list or grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring offsets add up: with spacing 5, two adjacent items sit 10 px apart and edge
        // items sit 5 px from the border.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
