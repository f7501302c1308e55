/*
 * Confirm action of the debug dialog: it stores the dialog's three selections in CacheStore under
 * the dialog's keys, closes the dialog and restarts the app.
 */
package com.brasabex.bishe.debug;

import android.view.View;

import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.activity.HaiApplication;

class DebugConfirmListener implements View.OnClickListener {
    final DebugControlDialog dialog;

    DebugConfirmListener(DebugControlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CacheStore.put(DebugControlDialog.apiEnvCacheKey, dialog.apiEnv);
        CacheStore.put(DebugControlDialog.staticH5EnvCacheKey, dialog.staticH5Env);
        CacheStore.put(DebugControlDialog.httpsValidateCertificateCacheKey, dialog.httpsValidate);
        dialog.dismiss();
        // The values are written before the restart so that the restarted app can read the new
        // choices.
        HaiApplication.restartApp();
    }
}
