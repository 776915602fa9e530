/*
 * Runs a request on the injected HttpStack and turns the result into a NetworkResponse, reading
 * the status, headers and whole body into memory. Failures become VolleyError subclasses. Socket
 * timeouts go to the request's retry policy and the loop tries again. Refused connections and
 * unknown hosts become NoConnectionError, and other I/O failures become NetworkError. Replies
 * outside 200–299 become ServerError carrying the response.
 */
package com.zt.xique.third.volley.toolbox;

import com.zt.xique.third.volley.Network;
import com.zt.xique.third.volley.NetworkError;
import com.zt.xique.third.volley.NetworkResponse;
import com.zt.xique.third.volley.NoConnectionError;
import com.zt.xique.third.volley.Request;
import com.zt.xique.third.volley.ServerError;
import com.zt.xique.third.volley.TimeoutError;
import com.zt.xique.third.volley.VolleyError;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Runs a request on an HttpStack, retrying timeouts as the request's RetryPolicy allows.
 * Non-2xx replies become ServerError.
 */
public class BasicNetwork implements Network {
    private final HttpStack mHttpStack;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Each pass is one attempt. The loop ends only by returning a 2xx response or by throwing,
        // so retries stop only when the retry policy throws.
        while (true) {
            try {
                HttpResponse httpResponse = mHttpStack.performRequest(request, Collections.<String, String>emptyMap());
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Case-insensitive keys let lookups such as "Content-Type" match however the
                // server cased them. When a header name repeats, only its last value is kept.
                Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (Header header : httpResponse.getAllHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                HttpEntity entity = httpResponse.getEntity();
                // A reply with no entity gets an empty array instead of a body.
                byte[] data = entity != null ? EntityUtils.toByteArray(entity) : new byte[0];
                NetworkResponse networkResponse = new NetworkResponse(statusCode, data, headers);
                // A 304 or 404 also lands here, with the parsed response attached for the error
                // listener.
                if (statusCode < 200 || statusCode > 299) {
                    throw new ServerError(networkResponse);
                }
                return networkResponse;
            } catch (SocketTimeoutException e) {
                // If retry returns without throwing, control falls back to the top of the loop and
                // the request is sent again.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (ConnectException | UnknownHostException e) {
                // These are IOException subclasses, so they must be caught before the IOException
                // clause or they would become NetworkError.
                throw new NoConnectionError(e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }
}
