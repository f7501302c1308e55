/*
 * A dialog pinned to the bottom of the screen at full width, showing the layout its subclass
 * names.
 */
package com.brasabex.bishe.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的对话框：子类给出布局，宽度铺满屏幕。
 */
public abstract class BottomDialog extends BaseDialog {

    public BottomDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call removes the title; the window's bottom gravity and full width are applied
        // after the content is set, with the height wrapping it.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
