/*
 * Several of these threads can share one queue, and each take removes its request, so each queued
 * request runs on a single dispatcher. Parsing happens on this worker thread, and only the
 * finished Response or error crosses to the delivery.
 */
package com.zt.xique.third.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Worker thread: takes requests from the queue, performs and parses them, and posts the outcome.
 */
class NetworkDispatcher extends Thread {
    private final BlockingQueue<Request<?>> mQueue;
    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private volatile boolean mQuit = false;

    NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, ResponseDelivery delivery) {
        mQueue = queue;
        mNetwork = network;
        mDelivery = delivery;
        // A daemon thread does not keep the process alive.
        setDaemon(true);
    }

    void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                // Only a quit ends the loop; any other interrupt is ignored and the thread goes
                // back to waiting.
                if (mQuit) {
                    return;
                }
                continue;
            }
            // A request canceled while queued is removed from the queue's set without being run or
            // delivered.
            if (request.isCanceled()) {
                request.finish();
                continue;
            }
            try {
                NetworkResponse networkResponse = mNetwork.performRequest(request);
                mDelivery.postResponse(request, request.parseNetworkResponse(networkResponse));
            } catch (VolleyError error) {
                mDelivery.postError(request, error);
            } catch (Exception e) {
                // Any other exception, including one thrown by parsing, is wrapped so the loop
                // survives and the error listener is still called.
                mDelivery.postError(request, new VolleyError(e));
            }
        }
    }
}
