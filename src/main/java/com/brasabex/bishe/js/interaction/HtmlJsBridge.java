/*
 * Holds methods that page JavaScript can call. HtmlLayout registers an instance under the name
 * jsObjAndroid. The navigation methods forward to PanelManager, and each method returns an empty
 * string to the page.
 */
package com.brasabex.bishe.js.interaction;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brasabex.bishe.common.panel.PanelManager;

public class HtmlJsBridge {

    final HtmlLayout htmlLayout;

    protected HtmlJsBridge(HtmlLayout htmlLayout) {
        this.htmlLayout = htmlLayout;
    }

    @JavascriptInterface
    public String showLogin() {
        return "";
    }

    @JavascriptInterface
    public String openDetails(String goodsId) {
        Bundle bundle = new Bundle();
        // The goods id from the page is passed unchanged to panel 15 under the key
        // detail_goods_id.
        bundle.putString("detail_goods_id", goodsId);
        PanelManager.getInstance().openPanel(15, bundle, null);
        return "";
    }

    @JavascriptInterface
    public String openMyCoupon() {
        PanelManager.getInstance().openPanel(17, null, null);
        return "";
    }
}
