/*
 * Searches coupons through XiqueApi with one of two query shapes, the second adding a shop filter,
 * and forwards a BaseData result to a weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class CouponPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public CouponPresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }

    public void loadData(String user_id,String type,String p,String token){
        // User 1, type 0, page 2 and token t give search?user_id=1&type=0&p=2&x-token=t.
        XiqueApi.requestCouponJson(getUrl()+"?user_id="+user_id+"&type="+type+"&p="+p+"&x-token="+token,this);
    }

    public void loadData(String user_id,String type,String p,String shop_id,String token){
        // Inserts shop_id between the page and the token, e.g. ...&p=2&shop_id=5&x-token=t.
        XiqueApi.requestCouponJson(getUrl()+"?user_id="+user_id+"&type="+type+"&p="+p+"&shop_id="+shop_id+"&x-token="+token,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object data) {
        if(data instanceof BaseData){
            mBaseViewWeakReference.get().onRequestComplete((BaseData)data);
        }
    }

    private String getUrl(){
        return "http://shop-api.example/api/coupon/search";
    }
}
