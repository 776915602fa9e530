/*
 * Shows a paged list of activities for the stored user through ActivityCenterListPresenter, and
 * opens a detail screen for a tapped row. onCreateView binds the list and reads user_id and token
 * from the "xique_info" preferences, which onResume needs before it sends the first request. Each
 * reply reaches onRequestComplete, which works out from total, page and limit whether more pages
 * exist and then rebuilds the adapter. onLoadMore moves to the next page and marks the next reply
 * to be appended to the rows already shown.
 */
package com.zt.xique.view.xiquequan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterListModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.mvp.presenter.ActivityCenterListPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_ActivityCenterFragment;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

/**
 * 活动参与
 */
public class ActivityCenterJoinFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
    private ActivityCenterListPresenter mActivityCenterListPresenter;

    @InjectView(R.id.xlv_activity_center)
    XListView xlistview;

    Adapter_ActivityCenterFragment adapter;

    private String user_id;
    private String token;
    /**
     * Page numbers start at 1 and are sent as strings. Each list reply overwrites pagesize with
     * its limit.
     */
    private int page = 1;
    private int pagesize = 20;
    private List<ActivityCenterListModel.ResultBean> mList;
    private List<ActivityCenterListModel.ResultBean> mList_all;
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private int showposition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_activity_center_fragment, container, false);
        ButterKnife.inject(this,view);

        xlistview.setXListViewListener(this);
        // Pull-to-refresh stays off and only pull-up loading is offered; a reply turns pull-up off
        // once no rows remain.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);

        xlistview.setOnItemClickListener(this);

        SharedPreferences mySharedPreferences = getActivity()
                .getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        user_id = mySharedPreferences.getString("user_id", "");
        // An empty user_id means onResume treats the user as not logged in. The token falls back
        // to a fixed default.
        token=mySharedPreferences.getString("token", "Xique123");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests run only when a user id is stored. Loading repeats on every resume, starting
        // again from page 1.
        if (!TextUtils.isEmpty(user_id)) {
            page = 1;
            isLoadMore = false;
            loadData();
        } else {
            ToastUtil.showToast(getContext(), "未登录无法获取信息！");
        }
    }

    private void loadData() {
        if(mActivityCenterListPresenter == null){
            mActivityCenterListPresenter = new ActivityCenterListPresenter(this);
        }
        mActivityCenterListPresenter.loadData(user_id,"mine",page+"",token);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);

        if (data instanceof ActivityCenterListModel) {
            if(((ActivityCenterListModel) data).getResultcode()== XqStatic.RESULT_CODE){

                pagesize= ((ActivityCenterListModel) data).getLimit();

                // Example with total "45" and limit 20: on page 2, 45-40=5 > 0, so pull-up stays
                // on; on page 3, 45-60 < 0, so it is turned off. getTotal must return an integer
                // string, or parseInt throws.
                if (Integer.parseInt(((ActivityCenterListModel) data).getTotal())-page*pagesize>0){
                    canLoadMore =true;
                    xlistview.setPullLoadEnable(true);
                }else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }


                mList = ((ActivityCenterListModel) data).getResult();

                // When appending, the new page is added to mList_all, which holds the rows shown
                // before. setSelection then scrolls to showposition, the old row count, which is
                // the first new row.
                if (isLoadMore){
                    mList_all.addAll(mList);
                    mList = mList_all;
                    adapter = new Adapter_ActivityCenterFragment(getActivity(),mList_all);
                    xlistview.setAdapter(adapter);
                    xlistview.setSelection(showposition);
                }else {
                    adapter = new Adapter_ActivityCenterFragment(getActivity(),mList);
                    xlistview.setAdapter(adapter);
                }

            }else{
                ToastUtil.showToast(((ActivityCenterListModel) data).getReason());
            }
        }
    }



    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Acts only when the last reply reported more rows. mList_all takes a reference to the
        // current rows, and showposition records their count.
        if (canLoadMore){
            mList_all = mList;
            page++;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are looked up at position minus one, so position 1 opens mList.get(0). Nothing
        // happens until a successful reply has set mList.
        if (mList !=null){
            IntentUtils.startActivityDetailsActivity(getContext(),mList.get(position - 1).getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_activity_center");
    }
}
