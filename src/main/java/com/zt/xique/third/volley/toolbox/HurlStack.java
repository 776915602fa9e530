/*
 * Executes one request over HttpURLConnection and wraps the result as an Apache HttpResponse for
 * BasicNetwork. The request's headers are merged with the extra ones, both timeouts come from the
 * request, and only POST is told apart; every other method is sent as GET. Status, message,
 * headers and an unread body stream are copied into a BasicHttpResponse, and the caller reads that
 * stream, as BasicNetwork does through EntityUtils.
 */
package com.zt.xique.third.volley.toolbox;

import com.zt.xique.third.volley.AuthFailureError;
import com.zt.xique.third.volley.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpStack over HttpURLConnection. The body stream is left open for the caller to read.
 */
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Merged into a new map, so additionalHeaders override the request's own headers for this
        // connection only.
        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        headers.putAll(additionalHeaders);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // Connect and read each get the full timeout. When either runs out the call throws
        // SocketTimeoutException, which BasicNetwork hands to the retry policy.
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        if (request.getMethod() == Request.Method.POST) {
            connection.setRequestMethod("POST");
            byte[] body = request.getBody();
            if (body != null) {
                // Output is enabled only when there is a body, so a POST with a null body sends no
                // Content-Type from getBodyContentType.
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", request.getBodyContentType());
                // The body must be written before getResponseCode is called, because reading the
                // response code completes the request.
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
        } else {
            connection.setRequestMethod("GET");
        }

        int responseCode = connection.getResponseCode();
        // HttpURLConnection reports -1 when the reply has no valid status code. Throwing
        // IOException makes BasicNetwork report it as NetworkError.
        if (responseCode == -1) {
            throw new IOException("No response code from " + request.getUrl());
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        // For status 400 and above getInputStream throws, so the error stream is read instead. It
        // can be null, which leaves the response without an entity.
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(in);
            // getContentLength returns -1 when the length is unknown.
            entity.setContentLength(connection.getContentLength());
            response.setEntity(entity);
        }
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection stores the status line under a null key, so that entry is skipped.
            // For a repeated header only the first value is copied.
            if (header.getKey() != null) {
                response.addHeader(header.getKey(), header.getValue().get(0));
            }
        }
        return response;
    }
}
