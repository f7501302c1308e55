package com.brasabex.bishe.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The url and the params of one request.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    private String url;

    private boolean cacheEnabled;

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void addAll(Map<String, String> map) {
        params.putAll(map);
    }

    /**
     * The live map: a caller may change it and send the request again.
     */
    public Map<String, String> toMap() {
        return params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url + " " + params;
    }
}
