/*
 * Holds one call's method, URL, error listener and retry policy, and builds the form body that the
 * worker sends. RequestQueue.add sets the queue and sequence before queuing; the delivery later
 * calls finish, then deliverResponse or deliverError on the Handler's thread unless the request
 * was canceled.
 */
package com.zt.xique.third.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One HTTP call: subclasses turn the raw reply into T and hand it to their listener. POST bodies
 * are the form-encoded getParams().
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    /**
     * Unset until RequestQueue.add runs; compareTo unboxes it, so a request must be added before
     * it is compared.
     */
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private volatile boolean mCanceled = false;
    private RetryPolicy mRetryPolicy;
    private Object mTag;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
        // Each request gets its own new policy, so retry counts are not shared unless one policy
        // object is set on several requests.
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /** Does nothing: this queue keeps no response cache. */
    public void setShouldCache(boolean shouldCache) {
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public int getTimeoutMs() {
        // With DefaultRetryPolicy at its defaults this is 2500 ms at first and 5000 ms after one
        // retry.
        return mRetryPolicy.getCurrentTimeout();
    }

    /** After this neither listener is called. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_PARAMS_ENCODING;
    }

    /** The form-encoded params, or null when there are none. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Both null and an empty map give a null body rather than an empty array.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Puts & before every pair except the first; {a=1, b=x y} encodes as a=1&b=x+y, in
                // the map's iteration order.
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                encoded.append('=');
                // URLEncoder rejects a null value, so getParams must not return null values.
                encoded.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
            }
            return encoded.toString().getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this only turns a checked exception into an unchecked
            // one.
            throw new RuntimeException(e);
        }
    }

    void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    void setSequence(int sequence) {
        mSequence = sequence;
    }

    void finish() {
        // A request that was never added has no queue, so finish does nothing for it.
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    /** Runs on a worker thread. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Runs on the main thread. */
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /** First added, first served. */
    @Override
    public int compareTo(Request<T> other) {
        // Lower sequence first: sequences 3 and 5 give -2, so the request added earlier leaves the
        // priority queue first.
        return mSequence - other.mSequence;
    }
}
