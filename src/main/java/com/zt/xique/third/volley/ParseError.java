package com.zt.xique.third.volley;

/**
 * The reply arrived but could not be turned into the expected type.
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
