/*
 * A Dialog with no title bar that keeps the Activity it was created for.
 */
package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * 对话框基类：无标题，绑定到一个Activity。
 */
public class BaseDialog extends Dialog {

    public final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature must be requested before any content is set, so subclasses set their layout
        // only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
