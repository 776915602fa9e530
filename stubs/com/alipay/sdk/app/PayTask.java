// Stand-in for the Alipay SDK: there is no Alipay here, so pay() answers unpaid (6001, cancelled), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available here};result={}";
    }
}
