/*
 * Calls the collect endpoint for an id and type with the user's token through XiqueApi and relays
 * a BaseData result to a weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class CollectionPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public CollectionPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String id,String type,String token) {
        // Id 8, type 1 and token t give collect?id=8&type=1&x-token=t.
        XiqueApi.requestCollectionJson(getUrl() + "?id=" +id +"&type="+ type +"&x-token="+token, this);
    }


    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object data) {
        if (data instanceof BaseData) {
            // Other result types are ignored silently.
            mBaseViewWeakReference.get().onRequestComplete((BaseData) data);
        }
    }

    private String getUrl() {
        return "http://shop-api.example/api/goods/collect";
    }
}
