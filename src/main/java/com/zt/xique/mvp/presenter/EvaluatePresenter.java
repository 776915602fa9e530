/*
 * Submits a goods evaluation by sending caller-built parameters to the appraises endpoint through
 * XiqueApi, and forwards any BaseData reply to the view.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;
import java.util.Map;

public class EvaluatePresenter extends Presenter {
    /**
     * 弱引用持有对象防止内存泄漏
     */
    private WeakReference<BaseView> mBaseViewWeakReference;

    public EvaluatePresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }
    /**
     * The caller supplies every field in the map, and nothing is added here.
     */
    public void loadData(Map<String, String> pramas) {
        XiqueApi.requestEvaluateJson(getUrl(),pramas, this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object object) {
        if (object instanceof BaseData) {
            // Any other result type is ignored, so the view is notified only for BaseData.
            mBaseViewWeakReference.get().onRequestComplete((BaseData) object);
        }
    }
    /**
     * This is the only value that sets this class apart from the other map-based presenters.
     */
    private String getUrl(){
        return "http://api.shop.example/api/goods/appraises";
    }
}
