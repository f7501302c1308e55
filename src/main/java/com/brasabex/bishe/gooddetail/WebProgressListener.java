/*
 * Ties the info board's web page loading to a progress wheel: the wheel appears when a page starts
 * loading and hides when it finishes.
 */
package com.brasabex.bishe.gooddetail;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.brasabex.bishe.webview.HaiWebView;
import com.pnikosis.materialishprogress.ProgressWheel;

class WebProgressListener extends HaiWebView.HaiWebViewListener {
    final ProgressWheel progressWheel;
    final GoodDetailInfoBoard board;

    WebProgressListener(GoodDetailInfoBoard board, ProgressWheel progressWheel) {
        this.board = board;
        this.progressWheel = progressWheel;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Fires for each page start, so every newly loaded page shows the wheel again.
        progressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressWheel.setVisibility(View.GONE);
    }
}
