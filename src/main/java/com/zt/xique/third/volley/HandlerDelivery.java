/*
 * Posts each outcome as a Runnable to the Handler, so listeners run on that Handler's thread and
 * not on the worker that produced the outcome.
 */
package com.zt.xique.third.volley;

import android.os.Handler;

/**
 * Delivers results on the thread of the given Handler (the main thread in the app).
 */
public class HandlerDelivery implements ResponseDelivery {
    private final Handler mHandler;

    public HandlerDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        mHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // finish runs before the cancel check, so a canceled request still leaves the
                // queue's unfinished set; after cancel, neither listener nor runnable is called.
                request.finish();
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        // Wraps the error in a failed Response so that both paths share one Runnable.
        postResponse(request, Response.error(error), null);
    }
}
