/*
 * Lays children out in rows from left to right, wrapping to a new row when the next child would
 * pass the right padding, with an 8dp gap between children and between rows. setAdapter builds one
 * child per adapter item and keeps its holders, so refreshState() can rebind them in place.
 * onMeasure and onLayout walk the children with the same wrapping rule; the first sums the height
 * and the second places each child, so both must change together.
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的容器：子View从左到右排列，一行放不下时换到下一行。
 * Its children come from an AutoFitAdapter, one per item.
 */
public class AutoFitViewGroup extends ViewGroup {

    public abstract static class AutoFitItemHolder {
        public final View itemView;

        public AutoFitItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class AutoFitAdapter<H extends AutoFitItemHolder> {
        private final List<H> holders = new ArrayList<>();

        public abstract H onCreateViewHolder();

        public abstract void onBindViewHolder(H holder, int position);

        public abstract int getItemCount();

        /**
         * Binds every shown item again, as its state may have changed.
         */
        public void refreshState() {
            // Rebinds only the holders built by the last setAdapter; a changed item count adds or
            // removes no views.
            for (int i = 0; i < holders.size(); i++) {
                onBindViewHolder(holders.get(i), i);
            }
        }
    }

    private final int spacing;

    public AutoFitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a child for every item of the adapter, in order.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(AutoFitAdapter adapter) {
        // Both are cleared so a second setAdapter replaces the items instead of appending to them.
        removeAllViews();
        adapter.holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AutoFitItemHolder holder = adapter.onCreateViewHolder();
            adapter.onBindViewHolder(holder, i);
            adapter.holders.add(holder);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child never wraps when it starts a row, so one wider than the row sits alone on
            // it. Example: width 100 and three children 40 wide: x goes 0, 48, 96; the third would
            // reach 136 and moves to a new row.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Width is always the full spec size; height is the rows plus padding, and an empty group
        // gives just the padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
