/*
 * Failures reach error listeners as this type. When a reply was received, the NetworkResponse is
 * attached so its status and body can be inspected.
 */
package com.zt.xique.third.volley;

/**
 * Base of every error handed to a Response.ErrorListener.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
