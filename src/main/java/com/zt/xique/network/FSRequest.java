/*
 * Volley request that turns a response body into an instance of the given model class and hands it
 * to one listener. The constructor fixes the parser choice and picks a retry policy by HTTP
 * method. The queue then calls parseNetworkResponse and later deliverResponse with its result.
 * extendJson picks ExtendJsonUtil over fastjson, and isHomeJson then picks which ExtendJsonUtil
 * method runs.
 */
package com.zt.xique.network;

import com.zt.xique.third.fastjson.JSON;
import com.zt.xique.third.volley.DefaultRetryPolicy;
import com.zt.xique.third.volley.NetworkResponse;
import com.zt.xique.third.volley.ParseError;
import com.zt.xique.third.volley.Request;
import com.zt.xique.third.volley.Response;
import com.zt.xique.third.volley.toolbox.HttpHeaderParser;
import com.zt.xique.utils.ExtendJsonUtil;
import com.zt.xique.utils.LogUtils;

import java.io.UnsupportedEncodingException;

public class FSRequest<T> extends Request<T> {
    /**
     * Used to decode the logged body, and as the fallback when the response headers name no
     * charset.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * GET gets one try plus two retries; POST gets no retries, so the queue never resends a POST
     * after a timeout.
     */
    public static final int DEFAULT_MAX_RETRIES_GET = 2;
    public static final int DEFAULT_MAX_RETRIES_POST = 0;
    /**
     * Timeout in milliseconds given to DefaultRetryPolicy for both GET and POST.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private final Class<T> clazz;

    private final Response.Listener<T> mListener;

    /**
     * Both initial values are overwritten by the constructor, so every instance takes its flags
     * from the caller.
     */
    private boolean extendJson = true;//使用特殊json解析

    private boolean isHomeJson = true;//首页json解析

    /**
     * 主要方法，需传入接口需要的参数
     *
     * @param method
     * @param url
     * @param tag
     * @param clazz
     * @param listener
     * @param errorListener
     * @param extendJson
     */
    public FSRequest(int method, String url, String tag, Class<T> clazz, Response.Listener<T> listener,
                     Response.ErrorListener errorListener, boolean extendJson, boolean isHomeJson) {
        super(method, url, errorListener);
        this.isHomeJson = isHomeJson;
        mListener = listener;
        setTag(tag);
        this.clazz = clazz;
        this.extendJson = extendJson;
        // 设置超时时间
        if (method == Method.GET) {
            setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES_GET, DEFAULT_BACKOFF_MULT));
        } else if (method == Method.POST) {
            setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES_POST, DEFAULT_BACKOFF_MULT));
        }
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // The logged copy is always decoded as UTF-8, even when the headers name another
            // charset.
            LogUtils.d(getUrl() + " result --> " + new String(response.data, PROTOCOL_CHARSET));
            T t = null;
            if (extendJson) {
                if(isHomeJson) {
                    // The charset comes from the Content-Type header and falls back to utf-8 when
                    // none is given.
                    t = ExtendJsonUtil.parseHomeJsonToModel(new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)), clazz);
                }else{
                    t = ExtendJsonUtil.parseJsonToModel(new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)), clazz);
                }
            } else {
                // The fastjson path reads the raw bytes directly; the header charset is not
                // applied here.
                t = JSON.parseObject(response.data, clazz);
            }
            // Cache headers are attached so the queue can store the entry when shouldCache is on.
            return Response.success(t,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, the parsed result is silently dropped.
        if (mListener != null)
            mListener.onResponse(response);
    }

}
