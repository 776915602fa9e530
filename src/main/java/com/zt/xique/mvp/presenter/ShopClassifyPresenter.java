/*
 * Requests the category list of one shop and forwards the reply to a view. The base URL already
 * ends in ?, so loadData appends shopId with no separator and then adds &x-token. The arguments
 * come id first and token second, the reverse of ShopDetailsRecommendPresenter.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ShopClassifyPresenter extends Presenter {

    private WeakReference<BaseView> mBaseViewWeakReference;

    public ShopClassifyPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String id,String token) {
        XiqueApi.requestShopClassifyJson(getUrl()+"shopId="+encode(id)+"&x-token="+encode(token), this);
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
        // The trailing ? is part of the query syntax; without it, shopId would be glued onto the
        // path.
        return "http://shop-api.example/api/goods/shop_cat?";
    }

    /**
     * A null input passes through unchanged; any other value is form-encoded as UTF-8.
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
