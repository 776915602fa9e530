/*
 * Starts either a login or a third-party login from caller-built parameter maps. Both go through
 * requestLoginJson and report to the same success method, so the view cannot tell from the
 * callback which request answered.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LoginPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public LoginPresenter( BaseView baseView ){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }


    public void loadData(Map<String, String> pramas) {
        XiqueApi.requestLoginJson(getUrl(),pramas,this);
    }
    /**
     * Identical to loadData except for the URL, which comes from getThirdUrl.
     */
    public void loadThirdData(Map<String, String> pramas) {
        XiqueApi.requestLoginJson(getThirdUrl(),pramas,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    /**
     * Replies that are not BaseData are ignored, but Presenter.onSuccess still hides the view's
     * loading indicator.
     */
    @Override
    public void success(Object object) {
        if(object instanceof  BaseData){
            mBaseViewWeakReference.get().onRequestComplete((BaseData)object);
        }
    }

    private String getUrl(){
        return "http://api.shop.example/api/user/login";
    }
    private String getThirdUrl(){
        return "http://api.shop.example/api/user/third_login";
    }
}
