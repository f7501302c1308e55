/*
 * Drives WelcomeActivity under Robolectric and checks which screen it starts once the splash delay
 * has run. Each case builds the activity through setup, moves the main looper's clock forward with
 * idleFor, then reads the intent recorded on the activity's shadow. With nothing stored under
 * VERSION_KEY the guide opens. A version put into CacheStore before the activity is built leads to
 * HomeActivity.
 */
package com.brasabex.bishe.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Creates, starts and resumes a fresh activity, then advances the main looper 1000 ms so the
     * delayed jump can run. If no activity was started by then, next is null and the call fails
     * with a NullPointerException, not an assertion error.
     */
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
    public void leavingDuringTheSplashJumpsOnReturn() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The activity is stopped before the splash time is up, so the 2000 ms of idling that
        // follows must start nothing while it is in the background.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Once the activity is restarted and resumed, another 1000 ms is enough for the held-back
        // jump to the guide to happen.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentStoredVersionOpensHome() {
        // The version is stored before the activity is built, so it is already in place for the
        // whole splash.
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
