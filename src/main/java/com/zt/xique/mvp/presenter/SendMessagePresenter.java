/*
 * Posts a parameter map to the send_sms endpoint and forwards the reply to a view. loadData hands
 * the map unchanged to XiqueApi, with this presenter as the callback. success passes on only
 * replies that are BaseData and ignores any other type.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SendMessagePresenter extends Presenter {

    /**
     * Held weakly, so getMvpView returns null after the view has been collected.
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public SendMessagePresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(Map<String, String> params) {
        XiqueApi.requestSendMessageJson(getUrl(), params, this);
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
        return "http://shop-api.example/api/user/send_sms";
    }
}
