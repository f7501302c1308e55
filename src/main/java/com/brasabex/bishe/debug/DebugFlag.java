/*
 * Holds whether the app's application info marks it debuggable; the flag stays false until
 * detectDebuggable runs, and it is left unchanged if reading the info throws.
 */
package com.brasabex.bishe.debug;

import android.content.pm.ApplicationInfo;

import com.brasabex.bishe.activity.HaiApplication;

/**
 * 标识APP是否Debuggable
 *
 */
public class DebugFlag {

    public static boolean debuggable = false;

    public static void detectDebuggable() {
        try {
            debuggable = (HaiApplication.instance.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
