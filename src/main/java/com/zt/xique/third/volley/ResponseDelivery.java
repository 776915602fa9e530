package com.zt.xique.third.volley;

/**
 * Interface for delivering parsed responses.
 * 响应交付的接口
 */
public interface ResponseDelivery {
    /**
     * Parses a response from the network or cache and delivers it.
     * 解析来自网络或者缓存的响应并交付它
     */
    public void postResponse(Request<?> request, Response<?> response);

    /**
     * Parses a response from the network or cache and delivers it. The provided
     * Runnable will be executed after delivery.
     * 解析来自网络或者缓存的响应并交付它。将一个提供调用链到后续执行
     */
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    /**
     * Posts an error for the given request.
     * 请求中发生错误提示
     */
    public void postError(Request<?> request, VolleyError error);
}
