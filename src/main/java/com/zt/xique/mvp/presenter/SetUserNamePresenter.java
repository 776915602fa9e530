/*
 * Posts a name-change parameter map to the update_name endpoint and returns the reply to a view.
 * The map goes to XiqueApi as given, with this presenter as the callback, and success ignores any
 * reply that is not BaseData.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SetUserNamePresenter extends Presenter {

    /**
     * A weak reference, so a slow request cannot pin the view in memory.
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public SetUserNamePresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(Map<String, String> params) {
        XiqueApi.requestSetUserNameJson(getUrl(),params,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object response) {
        if (response instanceof BaseData) {
            mBaseViewWeakReference.get().onRequestComplete((BaseData) response);
        }
    }

    private String getUrl() {
        return "http://shop-api.example/api/user/update_name";
    }
}
