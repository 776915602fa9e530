package com.zt.xique.third.volley;

/**
 * Encapsulates a parsed response for delivery.
 * 封装响应返回对象
 * @param <T> Parsed type of this response
 */
public class Response<T> {

    /** Callback interface for delivering parsed responses. */
    public interface Listener<T> {
        /** Called when a response is received.
         * 获取相应
         * */
        public void onResponse(T response);
    }

    /** Callback interface for delivering error responses. */
    public interface ErrorListener {
        /**
         * Callback method that an error has been occurred with the
         * provided error code and optional user-readable message.
         * 出现错误是，获取错误编码和有用户读取信息的回调方法
         */
        public void onErrorResponse(VolleyError error);
    }

    /** Returns a successful response containing the parsed result.
     * 返回成功的响应，包括解析结果  */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        // A success whose result is null still counts as success, because only error is tested.
        return new Response<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     * 返回包含给定错误的错误响应
     */
    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }

    /** Parsed response, or null in the case of error.   解析响应或者在错误的情况下是null*/
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null on success. 详细的错误信息   */
    public final VolleyError error;

    /** True if this response was a soft-expired one and a second one MAY be coming. */
    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     * 成功响应
     */
    public boolean isSuccess() {
        // Success depends only on error being null, not on result or cacheEntry.
        return error == null;
    }


    private Response(T result, Cache.Entry cacheEntry) {   //成功的构造函数
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * result and cacheEntry are both null here, so callers check isSuccess before reading them.
     */
    private Response(VolleyError error) {   //错误构造函数
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
