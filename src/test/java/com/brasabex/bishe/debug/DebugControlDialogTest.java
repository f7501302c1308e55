/*
 * Checks the debug switch on WelcomeActivity. When DebugFlag.debuggable is set, a held volume-down
 * key opens DebugControlDialog, whose three radio groups choose the API environment, the static H5
 * environment and HTTPS certificate checking. Confirming stores each choice in CacheStore as the
 * checked index string, then restarts at WelcomeActivity and finishes the current one.
 * HaiApplication.onCreate later reads those keys to pick its base URLs. With the flag off, the key
 * opens nothing.
 */
package com.brasabex.bishe.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.brasabex.bishe.R;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.start.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugControlDialogTest {

    @Test
    public void holdingVolumeDownInADebugBuildSwitchesTheEnvironmentsAndRestarts() {
        // debuggable is a static field set before the activity is built. Each test sets it itself,
        // so test order does not matter.
        DebugFlag.debuggable = true;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The last argument is the repeat count; a value of 1 marks the key as held rather than
        // freshly pressed.
        KeyEvent held = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 1);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, held));

        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup api = dialog.findViewById(R.id.tv_debug_env_switch);
        RadioGroup h5 = dialog.findViewById(R.id.tv_debug_static_h5_env_switch);
        RadioGroup https = dialog.findViewById(R.id.tv_debug_https_validate_certificate_switch);
        // Before any change, the API group has its third option checked.
        assertEquals(api.getChildAt(2).getId(), api.getCheckedRadioButtonId());
        api.check(api.getChildAt(0).getId());
        h5.check(h5.getChildAt(0).getId());
        https.check(https.getChildAt(0).getId());
        dialog.findViewById(R.id.tv_debug_right_button).performClick();

        // Each group stores the position of its checked child as a string, so choosing index 0
        // saves "0".
        assertEquals("0", CacheStore.get(DebugControlDialog.apiEnvCacheKey, String.class));
        assertEquals("0", CacheStore.get(DebugControlDialog.staticH5EnvCacheKey, String.class));
        assertEquals("0", CacheStore.get(DebugControlDialog.httpsValidateCertificateCacheKey, String.class));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the next process reads the stored choices
        ((HaiApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Index 0 in both groups resolves to the loopback hosts on ports 18081 and 18082.
        assertEquals("http://127.0.0.1:18081", HaiApplication.baseUrl);
        assertEquals("http://127.0.0.1:18082", HaiApplication.h5BaseUrl);
    }

    @Test
    public void volumeDownDoesNothingInAReleaseBuild() {
        DebugFlag.debuggable = false;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 1));
        // No dialog at all may have been shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
