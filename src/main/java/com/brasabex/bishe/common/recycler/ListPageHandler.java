/*
 * Owns one lazily built footer view per handler and a loading flag that the list's loader sets and
 * clears. Each time the footer is attached to a window it posts a LoadMoreEvent carrying this
 * handler, so a subscriber can tell which list the event is for. addFooter and removeFooter both
 * end a load by clearing the flag.
 */
package com.brasabex.bishe.common.recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.common.event.EventBus;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * 列表翻页：列表底部的“加载更多”footer。When the footer comes into view it posts a LoadMoreEvent
 * naming this handler; the list it belongs to then loads the next page.
 */
public class ListPageHandler {

    /**
     * Built once on first use and reused by every add, remove and show.
     */
    private TextView footer;

    /**
     * True from startLoading until stopLoading, addFooter or removeFooter; a subscriber can skip
     * load-more events while it is set.
     */
    private boolean loading;

    public static class LoadMoreEvent {
        public final ListPageHandler handler;

        public LoadMoreEvent(ListPageHandler handler) {
            this.handler = handler;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    /**
     * The context is only used the first time; later calls return the existing view whatever
     * context is passed.
     */
    private TextView footer(Context context) {
        if (footer == null) {
            footer = new TextView(context);
            footer.setGravity(Gravity.CENTER);
            footer.setText(R.string.list_load_more_str);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.list_footer_padding);
            footer.setPadding(0, padding, 0, padding);
            // Every attach, including re-adding the same view after removeFooter, posts a new
            // event.
            footer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Posted after the layout that attached the footer, since loading changes the list.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getInstance().post(new LoadMoreEvent(ListPageHandler.this));
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return footer;
    }

    /**
     * Ends a load: the footer goes at the end of the list, and seeing it asks for the next page.
     */
    public void addFooter(TRecyclerView recyclerView) {
        loading = false;
        recyclerView.addFooterView(footer(recyclerView.getContext()));
    }

    /**
     * Ends a load with no page after it.
     */
    public void removeFooter(TRecyclerView recyclerView) {
        loading = false;
        // Before any footer has been built there is nothing to remove, so only the flag is
        // cleared.
        if (footer != null) {
            recyclerView.removeFooterView(footer);
        }
    }

    public void showFooter(TRecyclerView recyclerView) {
        // Builds the footer if needed but does not add it to the list.
        footer(recyclerView.getContext()).setVisibility(View.VISIBLE);
    }
}
