/*
 * Builds a buy-now query in one of two shapes, with or without an attribute id, hands it to
 * XiqueApi with itself as callback, and forwards a BaseData result to a weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;
import com.zt.xique.view.GlobalVar;

import java.lang.ref.WeakReference;

public class BuyNowPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public BuyNowPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String token,String goodsId,String goodsAttrId,String gcount) {
        // getUrl already ends in ?, so the query starts with x-token= directly, e.g.
        // buy_now?x-token=t&goodsId=8&goodsAttrId[]=3&gcount=1&device=...
        XiqueApi.requestBuyNowJson(getUrl()+"x-token="+token+"&goodsId="+goodsId+"&goodsAttrId[]="+goodsAttrId+"&gcount="+gcount+"&device="+GlobalVar.MD5, this);
    }

    public void loadData(String token,String goodsId,String gcount) {
        // Same query without the goodsAttrId[] pair.
        XiqueApi.requestBuyNowJson(getUrl()+"x-token="+token+"&goodsId="+goodsId+"&gcount="+gcount+"&device="+GlobalVar.MD5, this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object data) {
        if (data instanceof BaseData) {
            mBaseViewWeakReference.get().onRequestComplete((BaseData) data);
        }
    }

    private String getUrl() {
        return "http://shop-api.example/api/goods/buy_now?";
    }
}
