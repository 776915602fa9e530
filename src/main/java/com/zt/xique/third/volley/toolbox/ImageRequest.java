/*
 * Downloads an image with GET and decodes the bytes into a Bitmap at parse time, attaching cache
 * information from the headers. On delivery the Bitmap goes to the listener given to the
 * constructor.
 */
package com.zt.xique.third.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zt.xique.third.volley.NetworkResponse;
import com.zt.xique.third.volley.ParseError;
import com.zt.xique.third.volley.Request;
import com.zt.xique.third.volley.Response;

import java.io.IOException;

/**
 * GETs an image and decodes it at full size.
 */
public class ImageRequest extends Request<Bitmap> {
    private final Response.Listener<Bitmap> mListener;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // Decodes the whole byte array at its native size with no sampling. BitmapFactory returns
        // null for data it cannot read, which becomes a ParseError naming the URL.
        Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
        if (bitmap == null) {
            return Response.error(new ParseError(new IOException("Undecodable image: " + getUrl())));
        }
        // The cache entry's lifetime follows Cache-Control max-age, through HttpHeaderParser.
        return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        mListener.onResponse(response);
    }
}
