/*
 * Requests pages of the shop list, optionally filtered by keyword and by mark and msort, and
 * forwards each reply to a view. The three loadData overloads differ only in which query
 * parameters they append. All of them send through requestShopListJson with this presenter as the
 * callback, so every reply arrives through the same success method.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ShopListPresenter extends Presenter {

    private WeakReference<BaseView> mBaseViewWeakReference;

    public ShopListPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String token,String keyword,String page) {
        XiqueApi.requestShopListJson(getUrl()+"?x-token="+encode(token)+"&keyword="+encode(keyword)+"&page="+encode(page), this);
    }

    /**
     * Omits keyword entirely rather than sending it empty; for example, token t and page 2 give
     * ?x-token=t&page=2.
     */
    public void loadData(String token,String page) {
        XiqueApi.requestShopListJson(getUrl()+"?x-token="+encode(token)+"&page="+encode(page), this);
    }

    /**
     * Appends mark and msort after page. Each value is encoded, so a null one is sent as the text
     * null.
     */
    public void loadData(String token,String keyword,String page,String mark,String msort) {
        XiqueApi.requestShopListJson(getUrl()+"?x-token="+encode(token)+"&keyword="+encode(keyword)+"&page="+encode(page)+"&mark="+encode(mark)+"&msort="+encode(msort), this);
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
        return "http://shop-api.example/api/goods/shop_list";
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
