/*
 * Requests one promotion's details through XiqueApi, passing itself as the callback, and forwards
 * a BaseData result to a weakly held view, so getMvpView yields null after the view is collected.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class ActivityCenterDetailsPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public ActivityCenterDetailsPresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }

    public void loadData(String promotion_id,String user_id,String token){
        // For promotion_id 5, user_id 9 and token t the URL ends in
        // detail?promotion_id=5&user_id=9&x-token=t.
        XiqueApi.requestActivityCenterDetailsJson(getUrl()+"?promotion_id="+promotion_id+"&user_id="+user_id+"&x-token="+token,this);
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
        return "http://shop-api.example/api/promotion/detail";
    }
}
