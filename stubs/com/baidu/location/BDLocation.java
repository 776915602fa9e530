// Stand-in for the Baidu location SDK: a location result (see LocationClient for where it comes from).
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final String mProvince;
    private final String mCity;

    BDLocation(int locType, String province, String city) {
        mLocType = locType;
        mProvince = province;
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }
}
