/*
 * Robolectric tests for the guide screen: after setup its first page must carry an image, and the
 * slider's inner ViewPager of three pages shows the enter button only on the last page. Clicking
 * enter must store the version under WelcomeActivity.VERSION_KEY in CacheStore, start HomeActivity
 * and finish the guide.
 */
package com.brasabex.bishe.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.home.HomeActivity;
import com.brasabex.bishe.views.gallery.SliderBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guidePagesKeepTheirPicturesAfterLayout() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ImageView firstPage = activity.findViewById(R.id.iv_guide_banner_item);
        assertNotNull(firstPage.getDrawable());
    }

    @Test
    public void swipingToTheLastPageShowsEnterWhichStoresTheVersionAndOpensHome() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        SliderBanner slider = activity.findViewById(R.id.sb_guide_slide_banner);
        // The pager is taken as the slider's first child, so the cast depends on SliderBanner
        // keeping that child order.
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        View enter = activity.findViewById(R.id.iv_guide_lauch_btn);
        assertEquals(3, pager.getAdapter().getCount());

        // Visibility is checked right after each setCurrentItem with no idling, so the change must
        // happen within that call.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertEquals("1.0.0", CacheStore.get(WelcomeActivity.VERSION_KEY, String.class));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
