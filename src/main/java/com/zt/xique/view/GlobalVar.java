/*
 * Application subclass that, in onCreate, sets up process-wide state: the Application instance,
 * one started request queue, an in-memory bitmap cache and an MD5 device id. The static getters
 * return these fields, so they are null until onCreate has run. Helpers such as ToastUtil and
 * NetworkUtil depend on that order.
 */
package com.zt.xique.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.LruCache;

import com.facebook.drawee.backends.pipeline.Fresco;
import cn.jpush.android.api.JPushInterface;

import com.zt.xique.third.volley.HandlerDelivery;
import com.zt.xique.third.volley.RequestQueue;
import com.zt.xique.third.volley.toolbox.BasicNetwork;
import com.zt.xique.third.volley.toolbox.HurlStack;
import com.zt.xique.third.volley.toolbox.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The Application: holds the request queue, the bitmap cache and the device id.
 */
public class GlobalVar extends Application {
    /** MD5 hex of ANDROID_ID, sent as "device". */
    public static String MD5;

    private static GlobalVar instance;
    private static RequestQueue requestQueue;
    private static ImageLoader.ImageCache bitmapCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the rest of onCreate and any later static caller can reach the Application.
        instance = this;
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID is hashed as an empty string instead of failing.
        MD5 = md5(androidId == null ? "" : androidId);
        // The queue is created and started once for the whole process, and responses go through a
        // delivery built on a Handler for the main looper.
        requestQueue = new RequestQueue(new BasicNetwork(new HurlStack()),
                new HandlerDelivery(new Handler(Looper.getMainLooper())));
        requestQueue.start();
        bitmapCache = new BitmapCache();
        Fresco.initialize(this);
        JPushInterface.init(this);
    }

    public static GlobalVar getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader.ImageCache getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Hashes the UTF-8 bytes of the text and writes each of the 16 digest bytes as two lowercase
     * hex digits, giving 32 characters. b & 0xff turns the signed byte into 0-255, so -1 becomes
     * 255 and prints as ff.
     */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /** Bitmaps kept in memory up to an eighth of the heap. */
    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            // The capacity is in kilobytes and equals an eighth of the maximum heap. For example,
            // a 256 MB heap gives 262144 / 8 = 32768 KB.
            super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Entries are weighed in kilobytes to match the capacity. For example, a 100x100
            // ARGB_8888 bitmap of 40000 bytes counts as 39.
            return bitmap.getByteCount() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            // Keys are image URLs. A hit also marks the entry as most recently used, so it is
            // evicted last.
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
