package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class SearchPresenter extends Presenter {

    private WeakReference<BaseView> mBaseViewWeakReference;

    public SearchPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String keyWord) {
        XiqueApi.requestSearchJson(getUrl() + "&keyword="+encode(keyWord), this);
    }

    public void loadStore(String keyWord) {
        XiqueApi.requestSearchStoreJson(getUrl() + "&keyword="+encode(keyWord), this);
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
        String url = "http://shop-api.example/api/goods/search?x-token=YOUR_TOKEN";
        return url;
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
