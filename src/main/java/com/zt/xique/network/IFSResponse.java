/*
 * Callback that RequestHelper drives: onSuccess with the parsed model, or one of two failure
 * kinds.
 */
package com.zt.xique.network;

public interface IFSResponse<T> {
    public void onServerError();

    public void onNetWorkError();

    public void onSuccess(T response);
}
