package com.zt.xique.third.volley;

/**
 * 重试策略
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout (used for logging).
     * 返回当前超时(用于日志记录  )
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count (used for logging).
     * 返回当前重试次数(用于日志记录)
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * 减少请求超时重试次数
     * @param error The error code of the last attempt.
     * @throws VolleyError In the event that the retry could not be performed (for example if we
     * ran out of attempts), the passed in error is thrown.
     */
    public void retry(VolleyError error) throws VolleyError;
}
