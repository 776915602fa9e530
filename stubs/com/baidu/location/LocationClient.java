// Stand-in for the Baidu location SDK: no location service here; start() reports, on the main thread, province/city
// from the system properties "stub.location.province"/"stub.location.city" (only with setIsNeedAddress(true)),
// else a failed result (TypeServerError, null fields).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Unlike the Baidu SDK, which keeps a location service running, this posts one report per call
     * and uses no permission, GPS or network.
     */
    public void start() {
        mStarted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                String province = System.getProperty("stub.location.province");
                String city = System.getProperty("stub.location.city");
                BDLocation location = mOption.isNeedAddress && province != null && city != null
                        ? new BDLocation(BDLocation.TypeNetWorkLocation, province, city)
                        : new BDLocation(BDLocation.TypeServerError, null, null);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
