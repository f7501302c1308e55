package com.brasabex.bishe.common.network.http;


import com.brasabex.bishe.cache.CacheStore;
import com.brasabex.bishe.common.network.HaiRequest;
import com.brasabex.bishe.common.network.SignUtils;
import com.brasabex.bishe.common.network.SslConfigurator;
import com.brasabex.bishe.debug.DebugControlDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens the connection of a request: its params, signed, go as a form body to the endpoint url.
 */
public class RequestConnectionFactory {

    private static final int TIMEOUT_MILLIS = 20000;

    public static HttpConnection create(HaiRequest request) throws IOException, GeneralSecurityException {
        // The request's own map stays unsigned, so a caller can change it and send it again.
        HashMap<String, String> params = SignUtils.addCommonParams(new HashMap<>(request.getParams()));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getParamHolder().getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (connection instanceof HttpsURLConnection) {
            // The debug switch "0" turns the check against the bundled certificate off.
            String validate = CacheStore.get(DebugControlDialog.httpsValidateCertificateCacheKey, String.class);
            if ("0".equals(validate)) {
                SslConfigurator.useDefaultSsl((HttpsURLConnection) connection);
            } else {
                SslConfigurator.useBundledCertificate((HttpsURLConnection) connection);
            }
        }
        return new HttpConnection(connection, body.toString().getBytes("UTF-8"));
    }
}
