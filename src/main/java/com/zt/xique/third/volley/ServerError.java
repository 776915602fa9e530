/*
 * A VolleyError subtype that can carry the NetworkResponse handed to its parent.
 */
package com.zt.xique.third.volley;

@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
