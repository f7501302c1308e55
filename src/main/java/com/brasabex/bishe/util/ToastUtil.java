/*
 * Shows short toasts through the application context, so no activity is needed.
 */
package com.brasabex.bishe.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.brasabex.bishe.activity.HaiApplication;

public class ToastUtil {

    public static void show(int resId) {
        // The resource is resolved here, and the text then passes the same empty check.
        show(HaiApplication.appContext.getString(resId));
    }

    /**
     * An empty text shows nothing.
     */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(HaiApplication.appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
