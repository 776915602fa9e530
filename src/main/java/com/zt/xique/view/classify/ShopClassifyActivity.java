/*
 * Shows one shop's categories in a list. onCreate reads the shop id from the "shop_id" extra and
 * calls loadData, which creates the presenter on first use and requests the categories. The
 * response comes back through onRequestComplete, which installs a new adapter when the result code
 * matches. Both pull gestures are off, so onRefresh and onLoadMore do nothing, and onDestroy
 * cancels pending requests tagged tag_shop_classify.
 */
package com.zt.xique.view.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.ShopClassifyModel;
import com.zt.xique.mvp.presenter.ShopClassifyPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.ShopClassifyAdapter;
import com.zt.xique.view.widget.xListview.XListView;

public class ShopClassifyActivity extends BaseLoadingActivity implements XListView.IXListViewListener, View.OnClickListener {
    private ShopClassifyPresenter mShopClassifyPresenter;

    @InjectView(R.id.shop_classify_listview)
    XListView mListView;

    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_classify);
        ButterKnife.inject(this);
        setBrandTitle(R.string.shop_classify);
        setWriteTitle(true);

        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);

        Intent intent = getIntent();
        // A missing extra leaves mShopId null, and that null is passed on to both the presenter
        // and the adapter.
        mShopId = intent.getStringExtra("shop_id");

        loadData();
    }

    @Override
    protected void loadData() {
        if(mShopClassifyPresenter == null){
            mShopClassifyPresenter = new ShopClassifyPresenter(this);
        }
        // The second argument is the same fixed token that ShopCouponActivity falls back to when
        // no login token is stored.
        mShopClassifyPresenter.loadData(mShopId, "Xique123");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);

        if(data instanceof ShopClassifyModel){
            if(((ShopClassifyModel)data).getResultcode() == XqStatic.RESULT_CODE){
                // Each successful response replaces the adapter instead of updating it, and the
                // shop id is handed along with the results.
                mListView.setAdapter(new ShopClassifyAdapter(ShopClassifyActivity.this, ((ShopClassifyModel)data).getResult(), mShopId));
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_shop_classify");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_login_button:
                IntentUtils.startLoginActivity(this);
                break;
        }
    }
}
