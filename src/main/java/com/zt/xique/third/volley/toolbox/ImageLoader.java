/*
 * Serves images from an ImageCache first and from the network otherwise. get reports at once with
 * whatever the cache holds. On a miss it queues an ImageRequest whose success stores the bitmap in
 * the cache, fills the same ImageContainer and calls the listener again. Failures go to the
 * listener directly, through its ErrorListener side.
 */
package com.zt.xique.third.volley.toolbox;

import android.graphics.Bitmap;

import com.zt.xique.third.volley.RequestQueue;
import com.zt.xique.third.volley.Response;

/**
 * Loads images through the request queue, keeping decoded bitmaps in an ImageCache.
 */
public class ImageLoader {
    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * onResponse is called at once (isImmediate true, bitmap null unless cached) and again when
     * the download ends.
     */
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public class ImageContainer {
        private Bitmap mBitmap;

        private ImageContainer(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public ImageContainer get(final String requestUrl, final ImageListener listener) {
        // The caller gets back the same container that is filled in later, so it can re-read
        // getBitmap after the second callback.
        final ImageContainer container = new ImageContainer(mCache.getBitmap(requestUrl));
        // Runs before any network work, so a caller can show a placeholder while the bitmap is
        // still null.
        listener.onResponse(container, true);
        if (container.mBitmap == null) {
            mRequestQueue.add(new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    // The cache is filled before the listener is notified, so a get issued from
                    // inside the listener already finds the bitmap.
                    mCache.putBitmap(requestUrl, response);
                    container.mBitmap = response;
                    listener.onResponse(container, false);
                }
            }, listener));
        }
        return container;
    }
}
