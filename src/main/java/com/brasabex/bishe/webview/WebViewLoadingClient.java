/*
 * Shows the activity's loading dialog when a page starts loading and hides it when the page
 * finishes, tying the web view's load events to the activity's UI.
 */
package com.brasabex.bishe.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

class WebViewLoadingClient extends HaiWebView.HaiWebViewListener {

    final CommonWebViewActivity activity;

    WebViewLoadingClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        activity.showLoadingDialog();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.hideLoadingDialog();
    }
}
