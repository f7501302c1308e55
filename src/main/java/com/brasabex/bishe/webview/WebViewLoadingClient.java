package com.brasabex.bishe.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

class WebViewLoadingClient extends HaiWebView.HaiWebViewListener {

    final CommonWebViewActivity activity;

    WebViewLoadingClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        activity.showLoadingDialog();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.hideLoadingDialog();
    }
}
