/*
 * Wraps WebView so that page start, page finish and loading progress all reach one replaceable
 * listener. The WebViewClient forwards the first two and the WebChromeClient forwards the third.
 * The constructor enables JavaScript and sets the default text encoding.
 */
package com.brasabex.bishe.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * App的WebView：开启JavaScript，页面加载的开始、进度和结束交给一个监听器。
 */
public class HaiWebView extends WebView {

    /**
     * Told when a page starts, progresses and finishes; each method does nothing unless overridden.
     */
    public static class HaiWebViewListener {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Starts as a listener whose methods do nothing, so the forwarding clients can call it before
     * setWebViewClientListener has been used.
     */
    private HaiWebViewListener listener = new HaiWebViewListener();

    public HaiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Replaces the listener that both clients read on every callback; a null listener makes the
     * next page event throw.
     */
    public void setWebViewClientListener(HaiWebViewListener listener) {
        this.listener = listener;
    }
}
