package com.zt.xique.third.volley;

/**
 * The request could not be sent or its reply could not be read.
 */
@SuppressWarnings("serial")
public class NetworkError extends VolleyError {
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
