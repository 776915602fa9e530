/*
 * Loads pages of forum posts from the search endpoint through two loadData overloads, one with a
 * sort order and one without. Any BaseData reply from either goes to the view held by weak
 * reference.
 */
package com.zt.xique.mvp.presenter;

import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.views.BaseView;
import com.zt.xique.network.XiqueApi;

import java.lang.ref.WeakReference;

public class ForumVpFragmentPresenter extends Presenter {
    private WeakReference<BaseView> mBaseViewWeakReference;

    public ForumVpFragmentPresenter(BaseView baseView){
        mBaseViewWeakReference=new WeakReference<>(baseView);
    }
    /**
     * Adds an order parameter, so token t, order hot, suggest 1 and page 2 give
     * search?x-token=t&order=hot&is_suggest=1&p=2.
     */
    public void loadData(String token, String order,String is_suggest,String page) {
        XiqueApi.requestForumVpListJson(getUrl()+"?x-token="+token+"&order="+order+"&is_suggest="+is_suggest+"&p="+page,this);
    }
    /**
     * Leaves out order entirely, so the query holds only the token, is_suggest and p.
     */
    public void loadData(String token, String is_suggest,String page) {
        XiqueApi.requestForumVpListJson(getUrl()+"?x-token="+token+"&is_suggest="+is_suggest+"&p="+page,this);
    }

    @Override
    public BaseView getMvpView() {
        return mBaseViewWeakReference.get();
    }

    @Override
    public void success(Object object) {
        if (object instanceof BaseData) {
            // Both overloads report here, and no record is kept of which one was used.
            mBaseViewWeakReference.get().onRequestComplete((BaseData) object);
        }
    }
    private String getUrl(){
        return "http://api.shop.example/api/forum/search";
    }

}
