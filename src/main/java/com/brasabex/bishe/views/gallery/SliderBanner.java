/*
 * A FrameLayout that owns a ViewPager and, once inflated, picks up an IndicatorContainer child to
 * follow the selected page. Page events are relayed to an optional outside listener after the
 * indicator is updated. Auto play is a self-posting Runnable that advances one page every three
 * seconds while playing is true.
 */
package com.brasabex.bishe.views.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 轮播图：ViewPager翻页，可自动播放；其中的 IndicatorContainer 跟随当前页。
 */
public class SliderBanner extends FrameLayout {

    private static final long PLAY_INTERVAL_MILLIS = 3000;

    private final ViewPager pager;
    private IndicatorContainer indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean playing;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The chain stops for good when play is off, there is no adapter or there is only one
            // page; beginPlay is then needed to restart it.
            if (playing && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                // Wraps back to the first page: with 3 pages, page 2 goes to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
                postDelayed(this, PLAY_INTERVAL_MILLIS);
            }
        }
    };

    public SliderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Index 0 puts the pager beneath children added later, such as the indicator, which the
        // frame draws over it.
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setSelected(position);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // If several children are indicators, the last one wins.
            if (child instanceof IndicatorContainer) {
                indicator = (IndicatorContainer) child;
            }
        }
    }

    public void setAdapter(BannerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void beginPlay() {
        playing = true;
        // Removing first keeps repeated calls from starting parallel chains; the first step comes
        // after a full interval.
        removeCallbacks(playTask);
        postDelayed(playTask, PLAY_INTERVAL_MILLIS);
    }

    public void stopPlay() {
        playing = false;
        removeCallbacks(playTask);
    }

    public void onDestroy() {
        stopPlay();
    }
}
