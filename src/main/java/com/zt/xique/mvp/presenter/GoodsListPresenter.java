/*
 * Builds goods-list queries either for a category or for a shop and passes each one to XiqueApi,
 * with this presenter as the callback. The view is held weakly, and it only receives results that
 * are BaseData. Presenter.onSuccess calls success only when the view and its context exist and the
 * result is non-null.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class GoodsListPresenter extends Presenter{

    private WeakReference<BaseView> mBaseViewWeakReference;

    public GoodsListPresenter(BaseView baseView ){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }

    /**
     * This five-argument form filters by category. For example, ("t","3","1","0","2") gives
     * ?x-token=t&catId=3&mark=1&msort=0&page=2, with each value concatenated exactly as given.
     */
    public void loadData(String token, String catId, String mark, String msort, String page) {
        XiqueApi.requesGoodsListJson(getUrl()+"?x-token="+token+"&catId="+catId+"&mark="+mark+"&msort="+msort+"&page="+page,this);
    }

    /**
     * Java picks this overload because it has six arguments; it replaces catId with shopId
     * followed by shopCat.
     */
    public void loadData(String token, String shopId, String shopCat, String mark, String msort,String page) {
        XiqueApi.requesGoodsListJson(getUrl()+"?x-token="+token+"&shopId="+shopId+"&shopCat="+shopCat+"&mark="+mark+"&msort="+msort+"&page="+page,this);
    }

    /**
     * Same as the shop overload, but with no shopCat, so the query covers the whole shop.
     */
    public void loadshopData(String token, String shopId, String mark, String msort,String page) {
        XiqueApi.requesGoodsListJson(getUrl()+"?x-token="+token+"&shopId="+shopId+"&mark="+mark+"&msort="+msort+"&page="+page,this);
    }
    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object object) {
        if(object instanceof  BaseData){
            mBaseViewWeakReference.get().onRequestComplete((BaseData)object);
        }
    }

    private String getUrl(){
        return "http://api.shop.example/api/goods/goods_list";
    }
}
