/*
 * Shows a paged list of sign-in records together with the total count of signed days. Each start
 * reloads page one through the presenter. onRequestComplete updates the paging flags from the
 * server's total and limit and replaces the adapter, and onLoadMore requests the next page to be
 * appended to an accumulated list. page, canLoadMore, isLoadMore, mList_all and showposition are
 * shared between these methods, and a progress dialog covers each request.
 */
package com.zt.xique.view.personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.SignDetailsModel;
import com.zt.xique.mvp.presenter.SignDetailsPresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.SignDetailsAdapter;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class SignDetailsActivity extends BaseLoadingActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {


    @InjectView(R.id.xlistview_sign_details)
    XListView xlistview;
    @InjectView(R.id.tv_sign_days)
    TextView tv_sign_days;

    private List<SignDetailsModel.ResultBean> mList;
    private SignDetailsAdapter adapter;
    private SignDetailsPresenter mSignDetailsPresenter;
    private int page = 1;
    /**
     * Overwritten with the server's limit on every successful response before it is used.
     */
    private int pagesize = 20;
    /**
     * Set from each response; onLoadMore does nothing while it is false.
     */
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private String token;
    private List<SignDetailsModel.ResultBean> mList_all;
    /**
     * Size of the accumulated list when the next page was requested, used as the row to scroll to
     * once new rows are shown.
     */
    private int showposition;
    private Wating wating = new Wating();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details);
        ButterKnife.inject(this);
        setBrandTitle(R.string.sign_details);
        setWriteTitle(true);

        initview();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start loads again from the first page, which replaces the list.
        page = 1;
        isLoadMore = false;
        loadData();
    }

    private void initview() {
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        xlistview.setOnItemClickListener(SignDetailsActivity.this);
        SharedPreferences prefs = getSharedPreferences(
                "xique_info", MODE_PRIVATE);
        // An empty string is the default here when no token is stored.
        token = prefs.getString("token", "");
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (mSignDetailsPresenter == null) {
            mSignDetailsPresenter = new SignDetailsPresenter(this);
        }
        mSignDetailsPresenter.loadData(token, page + "");
    }

    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof SignDetailsModel){
            if (((SignDetailsModel) data).getResultcode() == XqStatic.RESULT_CODE){
                pagesize = ((SignDetailsModel) data).getLimit();
                // Uses the total as a count of records: with total 45 and limit 20, page 2 leaves
                // 45 - 40 = 5, so loading stays on, while page 3 gives 45 - 60 < 0 and turns it
                // off. A total that is not a number makes parseInt throw.
                if (Integer.parseInt(((SignDetailsModel) data).getTotal()) - page * pagesize > 0) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((SignDetailsModel) data).getResult();
                tv_sign_days.setText("已签到" + ((SignDetailsModel) data).getTotal() + "天");
                if (isLoadMore) {
                    mList_all.addAll(mList);
                    // A new adapter is built over the whole accumulated list each time, and the
                    // selection then moves to showposition, since setting an adapter starts the
                    // list at the top.
                    adapter = new SignDetailsAdapter(getContext(), mList_all);
                    xlistview.setAdapter(adapter);
                    xlistview.setSelection(showposition);
                } else {
                    adapter = new SignDetailsAdapter(getContext(), mList);
                    xlistview.setAdapter(adapter);
                }
            }else {
                ToastUtil.showToast(((SignDetailsModel) data).getReason());
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // keep the accumulated list once paging has started
            if (!isLoadMore) {
                // On the first load-more the current page becomes the base of the accumulated
                // list; after onStart resets isLoadMore it is rebuilt from page one.
                mList_all = mList;
            }
            page += 1;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests left in the shared request queue under this tag when the screen is
        // destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_sign_details");
    }
}
