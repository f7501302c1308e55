package com.brasabex.bishe.js.interaction;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasabex.bishe.util.PageLoadingUtil;

class HtmlWebViewClient extends WebViewClient {

    final HtmlLayout htmlLayout;

    HtmlWebViewClient(HtmlLayout htmlLayout) {
        super();
        this.htmlLayout = htmlLayout;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        PageLoadingUtil.hide();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        PageLoadingUtil.show(this.htmlLayout.mActivity);
    }

}
