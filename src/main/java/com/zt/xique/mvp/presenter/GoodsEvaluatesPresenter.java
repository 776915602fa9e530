/*
 * Loads one page of goods evaluations: it builds a query string whose key is chosen by the caller,
 * then relays any BaseData reply to the view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class GoodsEvaluatesPresenter extends Presenter {
    /**
     * 弱引用持有对象防止内存泄漏
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public GoodsEvaluatesPresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }
    /**
     * The type argument becomes the query key rather than a value, so type a, id 9 and page 2 give
     * appraises_list?a=9&page=2 followed by the x-token.
     */
    public void loadData(String type,String good_id,String page) {
        // The x-token value is a fixed literal here rather than a parameter, and no question mark
        // is added because getUrl already ends with one.
        XiqueApi.requestGoodsEvaluatesJson(getUrl()+type+"="+good_id+"&page="+page+"&x-token=X_TOKEN_PLACEHOLDER",this);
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
    private String getUrl(){
        return "http://api.shop.example/api/goods/appraises_list?";
    }
}
