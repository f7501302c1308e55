/*
 * Hands a URL to any app that can view it, logging instead of crashing when none can.
 */
package com.brasabex.bishe.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.brasabex.bishe.common.log.Logger;

/**
 * Opens a link that is not a web page (tel:, mailto:, another app's scheme) with whatever app
 * handles it.
 */
public class LinkHandler {

    /**
     * With closeCurrent the activity that had nothing to show for the link is finished.
     */
    public static void handle(Activity activity, boolean closeCurrent, String url) {
        try {
            // The system picks the app by the URI's scheme; with no match, the catch below logs
            // and goes on.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("LinkHandler", "no app opens " + url);
        }
        // This runs after both the success path and the failure path, so closeCurrent finishes the
        // activity either way.
        if (closeCurrent) {
            activity.finish();
        }
    }
}
