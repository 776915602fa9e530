/*
 * Reports whether the device has a connected active network, using the Application context so
 * callers pass none.
 */
package com.zt.xique.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zt.xique.view.GlobalVar;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) GlobalVar.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection at all, so the method returns false instead of
        // throwing.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
