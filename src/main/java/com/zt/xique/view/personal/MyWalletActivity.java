/*
 * Shows the user's wallet: a total amount and a paged list of entries that grows only through
 * load-more. onCreate binds the views, reads the token and requests page 1. Each response in
 * onRequestComplete appends its rows to mList and updates the total, and on page 1 it also
 * attaches the adapter.
 */
package com.zt.xique.view.personal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MyWalletModel;
import com.zt.xique.mvp.presenter.MyWalletPresenter;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.Adapter_MyWalletActivity;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseLoadingActivity implements XListView.IXListViewListener {

    @InjectView(R.id.xlv_My_wallet)
    XListView xlistview;
    @InjectView(R.id.tv_my_wallet_money)
    TextView mTotal;
    private int page = 1;
    private List<MyWalletModel.ResultEntity.RootEntity> mList;
    private Adapter_MyWalletActivity adapter;
    private String token;
    private MyWalletPresenter mMyWalletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mywallet);
        ButterKnife.inject(this);
        setBrandTitle(R.string.my_wallet);
        setWriteTitle(true);
        token = getSharedPreferences("xique_info", MODE_PRIVATE).getString("token", "Xique123");
        xlistview.setXListViewListener(this);
        // Pull-to-refresh is turned off, so paging runs through onLoadMore only.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        mList = new ArrayList<>();
        loadData();
    }


    @Override
    protected void loadData() {
        if (mMyWalletPresenter == null) {
            mMyWalletPresenter = new MyWalletPresenter(this);
        }
        mMyWalletPresenter.loadData(token, "" + page);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if (data instanceof MyWalletModel) {
            // Responses with any other result code are ignored without feedback.
            if (((MyWalletModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mList.addAll(((MyWalletModel) data).getResult().getRoot());
                // The total text is overwritten by each successful page, so it shows the value
                // from the latest response.
                mTotal.setText(((MyWalletModel) data).getResult().getTotal());
                if (page == 1) {
                    initView();
                }
                // When currPage equals totalPage, e.g. page 2 of 2, load-more is turned off; on
                // earlier pages it is left as it is.
                if (((MyWalletModel) data).getResult().getTotalPage() == ((MyWalletModel) data).getResult().getCurrPage()) {
                    adapter.notifyDataSetChanged();
                    xlistview.setPullLoadEnable(false);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initView() {
        adapter = new Adapter_MyWalletActivity(this, mList);
        xlistview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; the response adds its rows to the ones already loaded.
        page++;
        loadData();
    }
}
