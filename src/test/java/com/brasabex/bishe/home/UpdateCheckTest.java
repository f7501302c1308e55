/*
 * Tests the forced-update prompt that HomeActivity shows at start-up when the test server says a
 * newer version is required. Each test uses the helper below to get a running activity with the
 * prompt already up. It then acts on the prompt and drains the main looper so any queued work has
 * run. Finally it checks the toast and whether the activity is finishing: backing out must toast
 * and close the app, and accepting must do neither.
 */
package com.brasabex.bishe.home;

import static com.brasabex.bishe.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.brasabex.bishe.TestSupport;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Writes the same version into both minSupported and latest of the server's version record, so
     * the server reports that one version as both the newest and the lowest supported. It also
     * stubs the update agent to report an update on its next check. It returns only once until
     * sees that an alert dialog exists.
     */
    private HomeActivity startWithLowestSupportedVersion(String version) {
        ShopServer server = TestSupport.server();
        server.data.getJSONObject("version").put("minSupported", version);
        server.data.getJSONObject("version").put("latest", version);
        UmengUpdateAgent.answerNextUpdateFound();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    @Test
    public void forcedUpdateLeftWithBackExitsTheApp() {
        HomeActivity activity = startWithLowestSupportedVersion("1.1.0");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.onBackPressed();
        // Runs anything the dialog posted to the main looper, so the toast and the finish call
        // have happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("版本过低，请立即升级", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateAcceptedKeepsTheAppRunning() {
        HomeActivity activity = startWithLowestSupportedVersion("1.1.0");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
