/*
 * Sends a parameter map to the third_regist endpoint via XiqueApi.requestRegisterJson, with itself
 * as callback, and forwards a BaseData reply to a weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BundleRegisterPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public BundleRegisterPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(Map<String,String> pramas) {
        // The URL has no query part; every input travels in the map.
        XiqueApi.requestRegisterJson(getUrl(),pramas,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object data) {
        if (data instanceof BaseData) {
            // Anything that is not BaseData is dropped without a view callback.
            mBaseViewWeakReference.get().onRequestComplete((BaseData) data);
        }
    }

    private String getUrl() {
        return "http://shop-api.example/api/user/third_regist";
    }
}
