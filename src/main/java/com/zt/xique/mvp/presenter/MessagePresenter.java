/*
 * Loads one page of the message list and forwards BaseData replies to the weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

/**
 * 我的消息Presenter
 *
 */

public class MessagePresenter extends  Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public MessagePresenter( BaseView baseView ){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }


    /**
     * No "?" is added here because getUrl already ends with one; token "t" and page 1 give
     * message_list?x-token=t&page=1.
     */
    public void loadData(String token, int page) {
        XiqueApi.requestMessageJson(getUrl() +"x-token="+token+"&page="+page, this);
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

    /**
     * The trailing "?" must stay for as long as loadData starts its query without one.
     */
    private String getUrl() {
        return "http://api.shop.example/api/user/message_list?";
    }
}
