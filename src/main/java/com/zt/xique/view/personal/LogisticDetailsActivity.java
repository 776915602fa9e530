/*
 * Shows the tracking history of one order. onCreate reads the token and the "order_id" extra and
 * calls loadData, which asks LogisticsPresenter for that order's logistics. A successful
 * LogisticsModel reply fills the list with its express entries; any other result code leaves the
 * list as it was, with no message. Requests tagged "tag_logistics" are cancelled on destroy.
 */
package com.zt.xique.view.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.LogisticsModel;
import com.zt.xique.mvp.presenter.LogisticsPresenter;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.LogisticAdapter;

public class LogisticDetailsActivity extends BaseLoadingActivity {

    @InjectView(R.id.logistic_listview)
    ListView mListView;

    private String token;
    private LogisticsPresenter mLogisticsPresenter;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_details);
        ButterKnife.inject(this);
        setBrandTitle(R.string.logistic_details);
        setWriteTitle(true);
        SharedPreferences sharedPreferences = getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        // Falls back to "Xique123" when no token is stored.
        token = sharedPreferences.getString("token", "Xique123");
        mOrderId = getIntent().getStringExtra("order_id");
        loadData();
    }

    @Override
    protected void loadData() {
        // The presenter is created once and reused if loadData runs again.
        if(mLogisticsPresenter == null){
            mLogisticsPresenter = new LogisticsPresenter(this);
        }
        mLogisticsPresenter.loadData(token,mOrderId);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        if(data instanceof LogisticsModel){
            if(((LogisticsModel) data).getResultcode() == XqStatic.RESULT_CODE){
                // A fresh adapter is built for each successful reply, so a repeat load replaces
                // the entries rather than adding to them.
                mListView.setAdapter(new LogisticAdapter(this,((LogisticsModel) data).getResult().getExpressInfo()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_logistics");
    }
}
