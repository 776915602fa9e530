/*
 * Reads two things from response headers: the charset parameter of Content-Type, falling back to a
 * caller default, and a Cache.Entry whose expiry comes from Cache-Control max-age. Lookups use
 * exact key spellings, so they depend on the header map being case-insensitive, as the one
 * BasicNetwork builds is.
 */
package com.zt.xique.third.volley.toolbox;

import com.zt.xique.third.volley.Cache;
import com.zt.xique.third.volley.NetworkResponse;

import java.util.Map;

/**
 * Reads the charset and the cache lifetime from response headers.
 */
public class HttpHeaderParser {

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // For example, "text/html; charset=UTF-8" splits into "text/html" and
                // "charset=UTF-8" and returns "UTF-8". A parameter without exactly one '=' is
                // skipped.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /** The entry expires after Cache-Control max-age, or at once when there is none. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        // The expiry starts at the current time, so with no usable max-age the entry is due to
        // expire at once.
        long ttl = System.currentTimeMillis();
        String cacheControl = response.headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        // Converts seconds to milliseconds: max-age=60 adds 60000. A non-numeric
                        // value is ignored and leaves ttl unchanged.
                        ttl += Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers.get("ETag");
        entry.ttl = ttl;
        // softTtl equals ttl, so there is no gap between the soft and the hard expiry.
        entry.softTtl = ttl;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
