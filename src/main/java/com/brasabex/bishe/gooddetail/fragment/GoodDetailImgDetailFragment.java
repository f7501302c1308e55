/*
 * Shows the good's description page in a web view. The URL is loaded once in initViews, and only
 * if the detail was set before the view was created. bindGoodDetail does nothing, so a detail set
 * later does not load a page.
 */
package com.brasabex.bishe.gooddetail.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.brasabex.bishe.R;
import com.brasabex.bishe.gooddetail.data.GoodDetailDO;
import com.brasabex.bishe.webview.HaiWebView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * image detail fragment in good details page, this include a web view
 */
public class GoodDetailImgDetailFragment extends GoodDetailBizFragment {

    private HaiWebView webView;
    ProgressWheel progressWheel;


    @Override
    protected int getLayoutResId() {
        return R.layout.good_detail_img_detail_fragment;
    }

    @Override
    protected void initViews() {
        webView = (HaiWebView) rootView.findViewById(R.id.wv_good_detail_desc_webview);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.pw_good_detail_webview_progress_wheel);
        // The progress wheel starts hidden.
        progressWheel.setVisibility(View.GONE);

        if (goodDetail != null) {
            loadDescUrl(webView, goodDetail.goodsDescUrl);
        }
    }

    @Override
    protected void bindGoodDetail(@NonNull GoodDetailDO detail) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed with the fragment and the reference is dropped.
        webView.destroy();
        webView = null;
    }

    private void loadDescUrl(HaiWebView webView, String descUrl) {
        webView.setWebViewClientListener(new ImgDetailWebViewClient(this));
        // Only URLs starting with "http", which includes "https", are loaded. A null or other URL
        // leaves the view blank, though the listener is still set.
        if (descUrl != null && (descUrl.startsWith("http") || descUrl.startsWith("https"))) {
            webView.loadUrl(descUrl);
        }
    }
}
