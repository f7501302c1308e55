package com.brasabex.bishe.start;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows GuideActivity's enter button only when the selected page is the last guide image and hides
 * it on any other page. For example, with 4 images, position 3 shows it. Scroll callbacks do
 * nothing. guideBitmaps must be non-null whenever a page is selected.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 只在最后一页显示进入按钮
        if (position == activity.guideBitmaps.length - 1)
            activity.enterButton.setVisibility(View.VISIBLE);
        else {
            activity.enterButton.setVisibility(View.GONE);
        }
    }
}
