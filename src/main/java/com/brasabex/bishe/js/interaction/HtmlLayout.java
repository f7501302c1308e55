/*
 * Builds a vertical layout holding a full-size frame with a WebView. The WebView runs JavaScript,
 * exposes HtmlJsBridge to pages and routes navigation through HtmlWebViewClient. The URL is loaded
 * only after the client and bridge are attached, and only if HtmlWebViewClient.isH5Page accepts
 * it.
 */
package com.brasabex.bishe.js.interaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class HtmlLayout extends LinearLayout {

    /**
     * Kept so HtmlWebViewClient can hand the owning activity to the page-loading indicator.
     */
    Activity mActivity;

    public HtmlLayout(Activity context, String title, String url) {
        super(context);
        mActivity = context;
        initUI(title, url);
    }

    @SuppressLint("JavascriptInterface")
    public void initUI(String title, String url) {
        setOrientation(LinearLayout.VERTICAL);


        FrameLayout frameLayout = new FrameLayout(mActivity) ;
        addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) ;

        WebView webView = new WebView(mActivity) ;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Pages reach the bridge as jsObjAndroid; each layout creates its own HtmlJsBridge.
        webView.addJavascriptInterface(getHtmlObject(), "jsObjAndroid");
        webView.setWebChromeClient(new WebChromeClient());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ) ;
        params.gravity = Gravity.CENTER ;
        frameLayout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
        webView.setWebViewClient(new HtmlWebViewClient(this));
        // Any URL that isH5Page rejects, including null, is never loaded, so the WebView stays
        // empty.
        if (HtmlWebViewClient.isH5Page(url)) {
            webView.loadUrl(url);
        }
    }

    private Object getHtmlObject(){
        return new HtmlJsBridge(this);
    }
}
