/*
 * Adds goods or a package to the cart through XiqueApi, via a hand-built query or a parameter map,
 * and forwards a BaseData result to a weakly held view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;
import com.zt.xique.view.GlobalVar;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AddCartPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public AddCartPresenter(BaseView baseView) {
        mBaseViewWeakReference = new WeakReference<>(baseView);
    }

    public void loadData(String goodsId,String goodsAttrId,String gcount,String token) {
        // For token t, count 1, goods 8, attribute 3 the query is
        // ?x-token=t&gcount=1&goodsId=8&goodsAttrId[]=3 followed by the GlobalVar.MD5 value as
        // device.
        XiqueApi.requestAddCartJson(getUrl()+"?x-token="+token+"&gcount="+gcount+"&goodsId="+goodsId+"&goodsAttrId[]="+goodsAttrId+"&device="+GlobalVar.MD5, this);
    }

    public void loadPData(String packageId,String goodsAttrIds,String gcount,String token){
        // goodsAttrIds is appended straight after packageId, so it must carry its own leading
        // ampersands, e.g. &goodsAttrId[]=3&goodsAttrId[]=4.
        XiqueApi.requestAddCartJson(getUrl()+"?x-token="+token+"&gcount="+gcount+"&packageId="+packageId+goodsAttrIds+"&device="+GlobalVar.MD5,this);
    }

    public void loadData(Map<String,String> pramas) {
        XiqueApi.requestAddCartJson(getUrl(), pramas, this);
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
        return "http://shop-api.example/api/goods/add_cart";
    }
}
