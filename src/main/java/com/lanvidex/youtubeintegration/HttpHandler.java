package com.lanvidex.youtubeintegration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for SplashActivity's configuration fetch.
 */
public class HttpHandler {

    /**
     * Returns the body of a GET on reqUrl, or null when the request fails (no answer, an error
     * status).
     */
    public String makeServiceCall(String reqUrl) {
        try {
            // When http.proxyHost is set, as the tests do, an http request goes to that proxy
            // rather than to reqUrl's host.
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream. A read may fill fewer than 4096 bytes, so
            // only n bytes are written.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
