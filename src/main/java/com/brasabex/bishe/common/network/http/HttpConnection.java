package com.brasabex.bishe.common.network.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * One POST of form params and the reading of its reply.
 */
public class HttpConnection {

    private final HttpURLConnection connection;

    private final byte[] body;

    HttpConnection(HttpURLConnection connection, byte[] body) {
        this.connection = connection;
        this.body = body;
    }

    /**
     * Sends the params; throws SocketTimeoutException on a timeout and IOException for a reply
     * other than HTTP 200.
     */
    public void connect() throws IOException {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " from " + connection.getURL());
        }
    }

    public void readInto(StringBuilder content) throws IOException {
        InputStream in = connection.getInputStream();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                content.append(buffer, 0, n);
            }
        } finally {
            in.close();
            connection.disconnect();
        }
    }
}
