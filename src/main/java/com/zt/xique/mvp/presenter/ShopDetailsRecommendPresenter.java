/*
 * Requests the detail data of one shop and forwards the reply to a view. loadData takes the token
 * first and the shop id second, encodes both, and appends them as x-token and shopId. success
 * passes on only BaseData replies.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ShopDetailsRecommendPresenter extends Presenter {

    /**
     * Held weakly, so getMvpView returns null once the view has been collected.
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public ShopDetailsRecommendPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String token,String id) {
        XiqueApi.requestShopDetailsRecommendJson(getUrl()+"?x-token="+encode(token)+"&shopId="+encode(id), this);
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
        return "http://shop-api.example/api/goods/shop_detail";
    }

    /**
     * Form-encodes a value as UTF-8 and returns null for null.
     */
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
