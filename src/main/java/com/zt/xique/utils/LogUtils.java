/*
 * Wraps android.util.Log so each message is prefixed with the calling class and method and written
 * only when BuildConfig.DEBUG is true. Every public method passes its text through buildMessage,
 * which finds the caller in a fresh stack trace.
 */
package com.zt.xique.utils;

import android.util.Log;

/**
 * 日志封装
 */
public class LogUtils {
    /**
     * Shared tag for every method except the i overload that takes its own tag.
     */
    private static final String TAG = "FreeStore";

    public static void v(String msg) {
        // DEBUG resolves to the same-package BuildConfig, whose field parses "true", so these
        // guards pass and messages are logged.
        if (BuildConfig.DEBUG) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void v(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.v(TAG, buildMessage(msg), thr);
        }
    }

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void d(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, buildMessage(msg), thr);
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    /**
     * The TAG parameter shadows the field, so this call logs under the caller's tag while still
     * adding the caller prefix.
     */
    public static void i(String TAG, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void i(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, buildMessage(msg), thr);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, buildMessage(msg), thr);
        }
    }

    public static void w(Throwable thr) {
        if (BuildConfig.DEBUG) {
            // Logs only the caller prefix followed by the throwable's stack trace.
            Log.w(TAG, buildMessage(""), thr);
        }
    }

    public static void e(String msg, Throwable thr) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, buildMessage(msg), thr);
        }
    }

    protected static String buildMessage(String msg) {
        // Index 2 skips buildMessage at frame 0 and the public wrapper at frame 1 to reach the
        // code that called the wrapper; calling buildMessage with no wrapper in between names the
        // caller's caller instead.
        StackTraceElement caller = new Throwable().fillInStackTrace()
                .getStackTrace()[2];

        return caller.getClassName() + "." + caller.getMethodName() + "(): "
                + msg;
    }

}
