package com.zt.xique.third.volley.toolbox;

import com.zt.xique.third.volley.AuthFailureError;

/**
 * An interface for interacting with auth tokens.
 * 使得一个交互式接口的权限标志操作
 */
public interface Authenticator {
    /**
     * Synchronously retrieves an auth token.
     * 同步检索权限令牌
     * @throws AuthFailureError If authentication did not succeed
     */
    public String getAuthToken() throws AuthFailureError;

    /** Invalidates the provided auth token.
     *用于处理授权与鉴权
     提供有效的令牌 */
    public void invalidateAuthToken(String authToken);
}
