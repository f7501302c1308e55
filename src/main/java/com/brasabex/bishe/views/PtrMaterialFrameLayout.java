/*
 * A pull-to-refresh frame with a Material header wired in.
 */
package com.brasabex.bishe.views;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉刷新容器，使用Material风格的头部。
 */
public class PtrMaterialFrameLayout extends PtrFrameLayout {

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        MaterialHeader header = new MaterialHeader(context);
        header.setPtrFrameLayout(this);
        setHeaderView(header);
        // Registered as a UI handler so the header is told of pull progress and refresh state;
        // pinned content stays still while the header is pulled.
        addPtrUIHandler(header);
        setPinContent(true);
    }
}
