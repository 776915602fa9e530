/*
 * Runs one-shot Baidu location requests. Each call builds its own LocationClient, sets options and
 * a listener, then starts it. The listener stops the client on the first report and only then
 * decides whether to call back.
 */
package com.zt.xique.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的一次性请求：拿到结果后停止定位并回调。
 */
public class ToolLocation {

    public interface InterfaceBDLocation {
        void onLocationSuccess(BDLocation location);
    }

    /**
     * @param needAddress 是否需要省市等地址信息
     */
    public static void requestLocation(Context context, final InterfaceBDLocation callback, boolean needAddress) {
        // The client is final so the listener can stop the same instance it is attached to.
        final LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(needAddress);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first report makes each request one-shot, whether or not the
                // result is used.
                client.stop();
                // Only network-type fixes reach the callback. A null result or any other location
                // type is dropped without a call, so callers get no failure signal.
                if (location != null && location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    callback.onLocationSuccess(location);
                }
            }
        });
        // Options and the listener are registered before start, so the first report is handled.
        client.start();
    }
}
