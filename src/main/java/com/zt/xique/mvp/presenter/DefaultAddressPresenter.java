/*
 * Asks the server to make one address the default, putting the token and address id in the query
 * string, and relays any BaseData reply to the view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class DefaultAddressPresenter extends Presenter {
    /**
     * The reference is weak so that this presenter does not keep the view alive, and getMvpView
     * returns null once the view is collected.
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public DefaultAddressPresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }

    public void loadData(String token, String addressId) {
        // Both values are joined into the query as given, so token abc and id 7 yield
        // set_default_address?x-token=abc&addressId=7.
        XiqueApi.requestDefaultAddressJson(getUrl()+"?x-token="+token+"&addressId="+addressId,this);

    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object object) {
        if (object instanceof BaseData) {
            mBaseViewWeakReference.get().onRequestComplete((BaseData) object);
        }
    }

    private String getUrl(){
        return "http://api.shop.example/api/goods/set_default_address";
    }
}
