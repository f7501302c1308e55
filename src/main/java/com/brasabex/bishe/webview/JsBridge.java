/*
 * Exposes the inherited bridge calls, passing null to the parent constructor.
 */
package com.brasabex.bishe.webview;

import com.brasabex.bishe.js.interaction.HtmlJsBridge;

/**
 * The "jsObjAndroid" object of the general web page: the same calls as the H5 page's bridge.
 */
public class JsBridge extends HtmlJsBridge {

    public JsBridge() {
        super(null);
    }
}
