/*
 * Sends a bind request whose fields travel in a map rather than in the query string, and forwards
 * a BaseData reply to the weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LoginBundlePresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public LoginBundlePresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }
    /**
     * The map is handed to XiqueApi as given, together with the fixed bind URL; the keys are
     * whatever the caller puts in.
     */
    public void loadData(Map<String, String> pramas) {
        XiqueApi.requestLoginBundleJson(getUrl(),pramas,this);
    }
    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }
    /**
     * Reached from Presenter.onSuccess only with a non-null result, and only while the view and
     * its context exist.
     */
    @Override
    public void success(Object object) {
        if(object instanceof  BaseData){
            mBaseViewWeakReference.get().onRequestComplete((BaseData)object);
        }
    }
    private String getUrl(){
        return "http://api.shop.example/api/user/bind";
    }
}
