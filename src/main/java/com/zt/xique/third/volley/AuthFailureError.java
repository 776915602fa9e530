package com.zt.xique.third.volley;

/**
 * Thrown while building a request's headers or body when credentials are missing.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
        super();
    }
}
