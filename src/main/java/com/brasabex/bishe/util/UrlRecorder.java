/*
 * Writes an info log line of the calling activity's simple class name followed by the URL.
 */
package com.brasabex.bishe.util;

import android.app.Activity;

import com.brasabex.bishe.common.log.Logger;

/**
 * Records each web page the app opens, with the screen that opened it, in the log.
 */
public class UrlRecorder {

    public static void record(Activity activity, String url) {
        Logger.info("UrlRecorder", activity.getClass().getSimpleName() + " " + url);
    }
}
