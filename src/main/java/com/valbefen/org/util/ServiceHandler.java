/*
 * Both calls open an HttpURLConnection, and the POST first writes a JSON body as UTF-8. read turns
 * a 2xx answer into a UTF-8 string and disconnects in every case. Exceptions are logged under the
 * tag ServiceHandler together with the url.
 */
package com.valbefen.org.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the web services. Every failure, a refused connection or an answer other than 2xx,
 * gives null, which the callers check.
 */
public class ServiceHandler {

    /**
     * Returns the body of the answer to a GET of url, or null. GET is the only method callers use.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            return read(conn);
        } catch (Exception e) {
            Log.w("ServiceHandler", url + ": " + e);
            return null;
        }
    }

    /**
     * POSTs the object as JSON and returns the body of the answer, or null.
     */
    public String putDataToServer(String url, JSONObject object) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The charset in this header matches the UTF-8 bytes written below.
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(object.toString().getBytes("UTF-8"));
            // The body must be written and closed before read asks for the response code, which
            // waits for the answer.
            out.close();
            return read(conn);
        } catch (Exception e) {
            Log.w("ServiceHandler", url + ": " + e);
            return null;
        }
    }

    private String read(HttpURLConnection conn) throws Exception {
        try {
            // Integer division groups status codes by hundreds: 200 and 204 give 2 and are read,
            // with 204 giving an empty string. 301 gives 3 and 404 gives 4, so both return null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the server names.
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
