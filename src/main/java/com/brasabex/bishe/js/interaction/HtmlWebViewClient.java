/*
 * Controls the WebView's navigation and its loading indicator. Navigation stays on the pages that
 * isH5Page accepts, and the indicator is shown from each page start until that page finishes.
 */
package com.brasabex.bishe.js.interaction;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasabex.bishe.activity.HaiApplication;
import com.brasabex.bishe.util.PageLoadingUtil;

class HtmlWebViewClient extends WebViewClient {

    final HtmlLayout htmlLayout;

    HtmlWebViewClient(HtmlLayout htmlLayout) {
        super();
        this.htmlLayout = htmlLayout;
    }

    /**
     * Only the app's own H5 pages (scheme and host of HaiApplication.h5BaseUrl) open here, since
     * the page gets the native bridge.
     */
    static boolean isH5Page(String url) {
        // A null url is parsed as an empty string, so Uri.parse never receives null. Scheme and
        // encoded authority must both match the base, so the same host over a different scheme
        // fails.
        Uri page = Uri.parse(url == null ? "" : url);
        Uri h5 = Uri.parse(HaiApplication.h5BaseUrl);
        return h5.getScheme().equals(page.getScheme()) && h5.getEncodedAuthority().equals(page.getEncodedAuthority());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for any other URL stops the WebView from loading it, and nothing else
        // here acts on it.
        return !isH5Page(url);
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
