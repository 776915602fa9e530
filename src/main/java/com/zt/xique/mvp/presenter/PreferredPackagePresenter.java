/*
 * Loads one page of the package list with mark and msort filters, and forwards a BaseData reply to
 * the weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class PreferredPackagePresenter  extends Presenter {

    private WeakReference<BaseView> mBaseViewWeakReference;

    public PreferredPackagePresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }

    /**
     * Unlike GoodsListPresenter, the argument order here is token, page, mark, msort. For example,
     * ("t","1","0","2") gives ?x-token=t&page=1&mark=0&msort=2.
     */
    public void loadData(String token,String page,String mark,String msort) {
        XiqueApi.requestPreferredPackageJson(getUrl()+"?x-token="+token+"&page="+page+"&mark="+mark+"&msort="+msort,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    /**
     * Called only for non-null results, and only while the view and its context exist.
     */
    @Override
    public void success(Object object) {
        if(object instanceof  BaseData){
            mBaseViewWeakReference.get().onRequestComplete((BaseData)object);
        }
    }
    private String getUrl(){
        return "http://api.shop.example/api/goods/package_list";
    }
}
