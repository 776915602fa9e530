package com.zt.xique.third.volley;

/**
 * An interface for performing requests.
 *执行请求接口
 */
public interface Network {
    /**
     * Performs the specified request.        
     * @param request Request to process  执行指定的请求
     * @return A {@link NetworkResponse} with data and caching metadata; will never be null
     * @throws VolleyError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
