/*
 * A NetworkError subtype; each constructor only forwards its argument, if any, to the parent.
 */
package com.zt.xique.third.volley;

@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
