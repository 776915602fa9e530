/*
 * Sends goods searches to the shop API and hands the parsed reply to a view. loadData and
 * loadStore build the same query string with the keyword appended, but go through different
 * request methods. Both pass this presenter as the callback, so either reply lands in success.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class SearchPresenter extends Presenter {

    /**
     * Held weakly so that a pending request does not keep the view alive.
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public SearchPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String keyWord) {
        XiqueApi.requestSearchJson(getUrl() + "&keyword="+keyWord, this);
    }

    public void loadStore(String keyWord) {
        XiqueApi.requestSearchStoreJson(getUrl() + "&keyword="+keyWord, this);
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
        return "http://shop-api.example/api/goods/search?x-token=YOUR_TOKEN";
    }
}
