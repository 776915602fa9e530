/*
 * Sends a wedding address update for a user and forwards the reply to a view. loadData puts the
 * encoded address first and the encoded token second in the query, and success passes on only
 * BaseData replies.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class SetMarryAddressPresenter extends Presenter {

    private WeakReference<BaseView> mBaseViewWeakReference;

    public SetMarryAddressPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String token,String address) {
        // Encoding matters here because a free-text address may hold spaces, & or non-ASCII
        // characters; for example, A & B is sent as A+%26+B.
        XiqueApi.requestSetMarryAddressJson(getUrl() + "?wedAddress="+encode(address)+"&x-token=" +encode(token), this);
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
        return "http://shop-api.example/api/user/update_wed_Address";
    }

    /**
     * Returns null for null input, and returns the raw value if UTF-8 were unsupported.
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
