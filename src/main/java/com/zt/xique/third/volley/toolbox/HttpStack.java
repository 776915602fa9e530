package com.zt.xique.third.volley.toolbox;

import com.zt.xique.third.volley.AuthFailureError;
import com.zt.xique.third.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 * HTTP抽象叠加
 */
public interface HttpStack {
    /**
     * Performs an HTTP request with the given parameters.
     *<p>A GET request is sent if request.getPostBody() == null. A POST request is sent otherwise,
     * and the Content-Type header is set to request.getPostBodyContentType().</p>
     *<p>String 如果是get请求是发送请求文本内容,post请求是发送文本信息</p>
     * @param request the request to perform
     * @param additionalHeaders additional headers to be sent together with
     *         {@link Request#getHeaders()}
     * @return the HTTP response
     */
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
