/*
 * Splash screen that shows a welcome image and, after one second, moves on to either GuideActivity
 * or panel 3. scheduleJump makes the choice: a running version newer than the one stored under
 * VERSION_KEY sends the user to the guide. A WelcomeJumpTask posted on the handler carries that
 * choice. cancelJump clears both fields on pause or destroy, and onResume treats a null handler as
 * the signal to schedule again.
 */
package com.brasabex.bishe.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.brasabex.bishe.R;
import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.common.activity.BaseActivity;
import com.brasabex.bishe.common.panel.PanelManager;
import com.brasabex.bishe.util.AppUtils;
import com.brasabex.bishe.util.BitmapLoader;

public class WelcomeActivity extends BaseActivity {

    /**
     * GuideActivity writes the running version name under this key when the user leaves the guide.
     */
    public static final String VERSION_KEY = "app_current_version_key";

    private Runnable jumpTask;
    private Handler handler;

    /**
     * Because the handler is created here, the first onResume finds it non-null and does not post
     * a second jump.
     */
    public WelcomeActivity() {
        this.handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.welcome_activity);
            scheduleJump();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPanelID() {
        return 1;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void scheduleJump() {
        Bitmap bitmap = BitmapLoader.loadBitmap("welcome_page.png",
                1);
        if (bitmap != null)
            ((ImageView) findViewById(R.id.iv_welcome_page))
                    .setImageBitmap(bitmap);

        // 版本升级时进入引导页
        try {
            String currentVersion = CacheStore.get(VERSION_KEY,
                    String.class);
            // A missing stored version counts as 0.0.0, so a first launch with, for example,
            // version 1.2.0 compares as newer and goes to the guide.
            if (TextUtils.isEmpty(currentVersion)) {
                currentVersion = "0.0.0";
            }
            String versionName = AppUtils
                    .getVersionName(HaiApplication.appContext);
            boolean jumpToGuide = isNewerVersion(versionName, currentVersion);
            jumpTask = new WelcomeJumpTask(this, jumpToGuide);
            // 1000 ms delay, cancelled if the activity pauses first and posted again on resume.
            handler.postDelayed(jumpTask, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the components both strings have, first difference decides: 1.2.0 against 0.0.0 is
     * newer because 1 > 0, and 1.0.5 against 1.1.0 is not.
     * An empty or non-numeric part counts as newer.
     */
    private boolean isNewerVersion(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Java's split drops trailing empty strings, so an input such as "." gives zero parts and
        // is treated as newer.
        if (v1.length == 0 || v2.length == 0) {
            return true;
        }
        // Only the shared prefix is compared. For 1.0.1 against 1.0, the first two parts are
        // equal, so the result is false.
        int len = v1.length > v2.length ? v2.length : v1.length;
        for (int i = 0; i < len; i++) {
            try {
                int a = Integer.parseInt(v1[i]);
                int b = Integer.parseInt(v2[i]);
                if (a > b) {
                    return true;
                }
                if (a < b) {
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return true;
            }
        }
        // Equal versions return false, so an unchanged install goes straight to the main panel.
        return false;
    }

    /**
     * A jump cancelled by onPause is scheduled again when the splash comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new Handler();
            scheduleJump();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelJump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelJump();
    }

    private void cancelJump() {
        if (handler != null && jumpTask != null) {
            handler.removeCallbacks(jumpTask);
        }
        // Nulling both fields marks the jump as cancelled for onResume.
        handler = null;
        jumpTask = null;
    }

    final void jumpToMain() {
        // Unlike jumpToGuide, this does not finish the splash activity.
        PanelManager.getInstance().openPanel(3, null, R.anim.app_fade_in, R.anim.app_fade_out);
    }

    final void jumpToGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

}
