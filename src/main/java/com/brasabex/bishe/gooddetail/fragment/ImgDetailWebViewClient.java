/*
 * Web view listener for the image-detail fragment: it shows the fragment's progressWheel from page
 * start until page finish.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.brasabex.bishe.webview.HaiWebView;

class ImgDetailWebViewClient extends HaiWebView.HaiWebViewListener {
	final GoodDetailImgDetailFragment fragment;

	ImgDetailWebViewClient(GoodDetailImgDetailFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.fragment.progressWheel.setVisibility(View.VISIBLE);
    }

	@Override
    public void onPageFinished(WebView view, String url) {
		this.fragment.progressWheel.setVisibility(View.GONE);
    }

	//设置与加载状态相关的tag标签...
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Keeps a Boolean tag on the WebView: true while progress is below 100, false once it
		// reaches 100. For example, progress 40 sets true.
		if (newProgress == 100) {
			view.setTag(false);
		} else {
			view.setTag(true);
		}
	}
}
