package com.brasabex.bishe.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private String nextAfterSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensGuide() {
        assertEquals(GuideActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void currentStoredVersionOpensHome() {
        CacheStore.put(WelcomeActivity.VERSION_KEY, "1.0.0");
        assertEquals(HomeActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void storedVersionNewerThanInstalledOpensHome() {
        // 1.0.5 was stored and 1.0.0 is installed: the first difference decides, no guide
        CacheStore.put(WelcomeActivity.VERSION_KEY, "1.0.5");
        assertEquals(HomeActivity.class.getName(), nextAfterSplash());
    }
}
