/*
 * Builds FSRequest objects for GET and form POST calls and adds them to the shared queue from
 * GlobalVar. Each call wraps an IFSResponse into Volley's success and error listeners. ServerError
 * and ParseError map to onServerError, and any other VolleyError maps to onNetWorkError. A
 * string-based POST overload first turns a query-style string into the parameter map.
 */
package com.zt.xique.network;

import com.zt.xique.third.volley.AuthFailureError;
import com.zt.xique.third.volley.ParseError;
import com.zt.xique.third.volley.Request;
import com.zt.xique.third.volley.Response;
import com.zt.xique.third.volley.ServerError;
import com.zt.xique.third.volley.VolleyError;
import com.zt.xique.utils.LogUtils;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {

    /**
     * iFSResp must be non-null, because both listeners dereference it when the response arrives.
     */
    public static <T> void newGetRequest(String url, String tag, Class<T> clz, final IFSResponse<T> iFSResp, boolean shouldCache, boolean extendJson, boolean isHomeJson) {
        FSRequest request = new FSRequest<T>(Request.Method.GET, url, tag, clz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                iFSResp.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A ParseError also counts as a server fault: the body arrived, but FSRequest
                // could not turn it into the model.
                if (error instanceof ServerError || error instanceof ParseError) {
                    iFSResp.onServerError();
                } else {
                    iFSResp.onNetWorkError();
                }
            }
        }, extendJson, isHomeJson);
        // shouldCache decides whether the queue may store and reuse this response.
        request.setShouldCache(shouldCache);
        GlobalVar.getRequestQueue().add(request);

    }

    /**
     * A POST never caches, and isHomeJson is fixed to false, so the home JSON parser is never used
     * here.
     */
    public static <T> void newPostRequest(String url, String tag, Class<T> clz, final IFSResponse<T> iFSResp, final Map<String, String> params, boolean extendJson) {
        FSRequest request = new FSRequest<T>(Request.Method.POST, url, tag, clz, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                iFSResp.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof ServerError || error instanceof ParseError) {
                    iFSResp.onServerError();
                } else {
                    iFSResp.onNetWorkError();
                }
            }
        }, extendJson, false) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {// 请求体，map 将 key + 值传入即可
                LogUtils.d("msg==getParams===" + String.valueOf(params));
                return params;
            }
        };
        request.setShouldCache(false);
        GlobalVar.getRequestQueue().add(request);
    }

    public static <T> void newPostRequest(String url, String tag, Class<T> clz, final IFSResponse<T> iFSResp, String postStr, boolean extendJson) {
        Map<String, String> params = parseParams(postStr);
        newPostRequest(url, tag, clz, iFSResp, params, extendJson);
    }

    /**
     * Splits on '&' and then on '=', and keeps only pieces with exactly one '='. No URL-decoding
     * is done, and a repeated key keeps its last value. Example: "a=1&b=&c=2=3&a=4" gives {a=4},
     * because "b=" splits into one part and "c=2=3" into three. A null string gives an empty map.
     */
    private static Map<String, String> parseParams(String postStr) {
        Map<String, String> params = new HashMap<>();
        if (postStr != null) {
            String[] strings = postStr.split("&");
            // Only a string made of '&' alone, such as "&&", splits to length zero; an empty
            // string yields one empty piece, which the loop drops.
            if (strings.length == 0) return params;
            for (String str : strings) {
                String[] kvs = str.split("=");
                if (kvs.length == 2) {
                    params.put(kvs[0], kvs[1]);
                }
            }
        }
        return params;
    }


}
