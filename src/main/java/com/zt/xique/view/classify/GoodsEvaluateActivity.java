/*
 * Lists the reviews of a goods item or package page by page. onCreate reads the id and type from
 * the intent and calls loadData, which asks GoodsEvaluatesPresenter for the current page. Each
 * reply reaches onRequestComplete, which appends its rows to mList, builds the adapter on page 1
 * and turns off pull-to-load on the last page. onLoadMore and onRefresh change the shared page
 * counter before loading again.
 */
package com.zt.xique.view.classify;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.GoodsEvaluatesModel;
import com.zt.xique.mvp.presenter.GoodsEvaluatesPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_GoodsEvaluateActivity;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoodsEvaluateActivity extends BaseLoadingActivity implements XListView.IXListViewListener{
    /**
     * 商品评价
     */

    @InjectView(R.id.xlv_goods_evaluate)
    XListView xlistview;

    private GoodsEvaluatesPresenter mGoodsEvaluatesPresenter;
    private List<GoodsEvaluatesModel.ResultEntity.RootEntity> mList = new CopyOnWriteArrayList<>();
    private Adapter_GoodsEvaluateActivity adapter;
    /**
     * 1-based page sent with the next request; onRequestComplete uses page == 1 to decide whether
     * to create the adapter.
     */
    private int page = 1;
    private Wating wating = new Wating();

    private String mGoodsId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate);
        ButterKnife.inject(this);

        setWriteTitle(true);
        setBrandTitle(R.string.evaluate);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);

        mGoodsId = getIntent().getStringExtra("good_id");
        mType = getIntent().getStringExtra("type");

        loadData();
    }

    @Override
    protected void loadData() {
        if(mGoodsEvaluatesPresenter == null){
            mGoodsEvaluatesPresenter = new GoodsEvaluatesPresenter(this);
        }

        // Type "3" queries by goodsId and "2" by packageId; any other value sends no request,
        // though the progress dialog below still starts.
        if(mType.equals("3")){
            mGoodsEvaluatesPresenter.loadData("goodsId",mGoodsId,""+page);
        }else if(mType.equals("2")){
            mGoodsEvaluatesPresenter.loadData("packageId",mGoodsId,""+page);
        }

        wating.startProgressDialog(this);
    }

    @Override
    public void onRequestComplete(BaseData baseData) {
        super.onRequestComplete(baseData);

        if(baseData instanceof GoodsEvaluatesModel){

            if(((GoodsEvaluatesModel) baseData).getResultcode() == XqStatic.RESULT_CODE){
                mList.addAll(((GoodsEvaluatesModel) baseData).getResult().getRoot());

                // The adapter exists only after the first page, and notifyDataSetChanged below
                // needs it; later pages reuse it because their rows are already in mList.
                if (page == 1) {
                    initView();
                }

                // Example: with totalPage 3, once the reply for currPage 3 arrives pull-to-load is
                // switched off, so onLoadMore stops firing.
                if (((GoodsEvaluatesModel) baseData).getResult().getTotalPage() == ((GoodsEvaluatesModel) baseData).getResult().getCurrPage()) {
                    adapter.notifyDataSetChanged();
                    xlistview.setPullLoadEnable(false);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }



        }

        // Runs for every reply, including other data types and failing result codes.
        wating.stopProgressDialog();
    }

    private void initView() {

        adapter = new Adapter_GoodsEvaluateActivity(this,mList);
        xlistview.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next reply build a fresh adapter over the cleared list;
        // stopRefresh runs right after the request is sent, not when its reply arrives.
        page = 1;
        mList.clear();
        loadData();

        xlistview.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(),"yyyy-MM-dd hh:mm:ss"));
        xlistview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued network requests tagged "tag_evaluate" when the screen is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_evaluate");
    }
}
