/*
 * Turns a page address into a loadable url: null gives an empty string, spaces at either end are
 * trimmed, and a leading "/" is prefixed with HaiApplication.h5BaseUrl.
 */
package com.brasabex.bishe.common.utils;

import com.brasabex.bishe.activity.HaiApplication;

/**
 * Resolves a page address: a path ("/?...") is on the H5 server, a full url stays as it is.
 */
public class StringResolver {

    public static String resolve(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.startsWith("/") ? HaiApplication.h5BaseUrl + url : url;
    }
}
