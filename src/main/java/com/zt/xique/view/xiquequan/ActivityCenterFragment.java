/*
 * Shows a paged list of activities in a pull-to-refresh XListView. Each resume or pull-down
 * reloads page 1. A pull-up requests the next page and appends it, but only if the last response
 * reported more items. Requests go through ActivityCenterListPresenter with the user id and token
 * from shared preferences. Results come back in onRequestComplete, which replaces or extends the
 * adapter and decides whether load-more stays on. Tapping a row opens that activity's details.
 */
package com.zt.xique.view.xiquequan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_ActivityCenterFragment;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class ActivityCenterFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.xlv_activity_center)
    XListView xlistview;
    Adapter_ActivityCenterFragment adapter;
    /**
     * The type is sent only with requests that carry a user id.
     */
    private String type = "all";
    private String user_id;
    /**
     * Page numbers start at 1; resume and refresh both set the page back to 1.
     */
    private int page = 1;
    /**
     * This is a default; each successful response replaces it with the server's limit.
     */
    private int pagesize = 20;
    /**
     * The item count before a load-more, used to scroll to where the appended rows begin.
     */
    private int showposition;
    private ActivityCenterListPresenter mActivityCenterListPresenter;
    /**
     * Set from each response, and onLoadMore does nothing while it is false.
     */
    private Boolean canLoadMore = false;
    /**
     * Tells onRequestComplete to append the next response instead of replacing the list.
     */
    private Boolean isLoadMore = false;
    /**
     * Holds the rows gathered across pages. onLoadMore makes it the same list object as mList, so
     * adding to it extends the shown list.
     */
    private List<ActivityCenterListModel.ResultBean> mList_all;
    private List<ActivityCenterListModel.ResultBean> mList;
    private Wating wating = new Wating();
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_activity_center_fragment, container, false);
        ButterKnife.inject(this, view);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from page 1, as a refresh.
        page = 1;
        loadData();
    }

    private void loadData() {
        // This progress dialog is stopped in onRequestComplete.
        wating.startProgressDialog(getActivity());
        if (mActivityCenterListPresenter == null) {
            mActivityCenterListPresenter = new ActivityCenterListPresenter(this);
        }
        // The user id and token are reread on every load, so a changed login applies to the next
        // request.
        SharedPreferences mySharedPreferences = getActivity().getSharedPreferences("xique_info", Activity.MODE_PRIVATE);
        user_id = mySharedPreferences.getString("user_id", "");
        token = mySharedPreferences.getString("token", "DEFAULT_TOKEN_PLACEHOLDER");
        // With no stored user id, the shorter call sends only the page and token; otherwise the
        // user id and type go too.
        if (user_id.equals("")) {
            mActivityCenterListPresenter.loadData("" + page, token);
        } else {
            mActivityCenterListPresenter.loadData(user_id, type, "" + page, token);
        }

    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        wating.stopProgressDialog();
        if (data instanceof ActivityCenterListModel) {
            if (((ActivityCenterListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                pagesize = ((ActivityCenterListModel) data).getLimit();
                // More pages exist while the total exceeds the rows fetched so far. With total 45
                // and limit 20, page 2 leaves 45-40 = 5 > 0, so load-more stays on; page 3 gives
                // 45-60 < 0 and turns it off. A non-numeric total makes parseInt throw
                // NumberFormatException.
                if ((Integer.parseInt(((ActivityCenterListModel) data).getTotal()) - (page * pagesize)) > 0) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((ActivityCenterListModel) data).getResult();
                // The new page is appended, the adapter is rebuilt on the combined list, and the
                // view jumps to showposition. The flag is then cleared, so the next response
                // replaces the list.
                if (isLoadMore) {
                    mList_all.addAll(mList);
                    // keep mList in step with the list shown in the adapter
                    mList = mList_all;
                    adapter = new Adapter_ActivityCenterFragment(getActivity(), mList_all);
                    xlistview.setAdapter(adapter);
                    xlistview.setSelection(showposition);
                    isLoadMore = false;
                } else {
                    // Without a load-more pending, the new page replaces the shown list.
                    adapter = new Adapter_ActivityCenterFragment(getActivity(), mList);
                    xlistview.setAdapter(adapter);
                }
            } else {
                ToastUtil.showToast(((ActivityCenterListModel) data).getReason());
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onRefresh() {
        // The refresh time is set and the header stopped right away, without waiting for the
        // response.
        page = 1;
        loadData();
        xlistview.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd hh:mm:ss"));
        xlistview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // Aliasing keeps one list for the append. showposition keeps the size before
            // appending, e.g. 20 after page 1.
            mList_all = mList;
            page += 1;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mList != null) {
            // The position is reduced by one before indexing mList, so position 1 opens item 0.
            IntentUtils.startActivityDetailsActivity(getContext(),mList.get(position-1).getId());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged tag_activity_center on the shared queue, so no response
        // reaches this fragment after it is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_activity_center");
    }
}
