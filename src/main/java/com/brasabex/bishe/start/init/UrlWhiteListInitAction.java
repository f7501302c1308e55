/*
 * Registered as the URL_WHITE_LIST normal-IO step, whose execute does no work and returns false.
 * Each instance opens a private SharedPreferences file when it is created.
 */
package com.brasabex.bishe.start.init;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasabex.bishe.activity.HaiApplication;

/**
 * URL白名单
 *
 */
public class UrlWhiteListInitAction implements InitAction {

    public static final String URL_WHITE_LIST_FILE = "url_white_list.txt";

    private static final String PREFS_NAME = "url_white_list";
    private static final String KEY_LAST_TIMESTAMP = "last_timestamp";
    private static final String KEY_LAST_ID = "last_id";
    /**
     * 24 × 60 × 60 × 1000 milliseconds, which is one day.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;
    private static final String RESERVED_CODE = "424";

    /**
     * Opened when InitActionForm creates its constants, so HaiApplication.appContext must already
     * be set at that point.
     */
    SharedPreferences prefs = HaiApplication.appContext.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE);


    @Override
    public boolean execute() {
        return false;
    }
}
