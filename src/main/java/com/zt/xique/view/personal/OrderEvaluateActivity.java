/*
 * Collects a score and a comment for each item of an order and submits them as one evaluation
 * request. The intent supplies the order id, a type flag and the goods list. Type "0" reads the
 * list as order-list goods shown by EvaluateAdapter; any other type reads it as order-details
 * goods shown by EvaluateDetailsAdapter. Both adapters report scores and texts by row position
 * into two shared maps. Submitting checks that every row has both, builds a JSON array from them
 * and sends it through the presenter, and a successful result closes the screen.
 */
package com.zt.xique.view.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.model.MyOrderListModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.EvaluatePresenter;
import com.zt.xique.third.fastjson.JSONArray;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.adapter.EvaluateAdapter;
import com.zt.xique.view.adapter.EvaluateDetailsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluateActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.evaluate_listView)
    ListView mListView;
    @InjectView(R.id.write)
    TextView mCommit;
    private EvaluateAdapter mAdapter;
    private String mOrderId;
    private List<MyOrderListModel.ResultBean.RootBean.GoodsListBean> mGoodsList;
    /**
     * Keyed by row position as a string, e.g. "0" for the first item; a later report for the same
     * row overwrites the earlier one, so the map's size counts distinct rated rows.
     */
    private Map<String,String> mScoreMap=new HashMap<>();
    private Map<String,String> mContentMap=new HashMap<>();
    private String mToken;
    /**
     * Built in onClick just before loadData, which reads it through getEvaluateParams.
     */
    private JSONArray jsonArray;
    private EvaluatePresenter mEvaluatePresenter;
    private Wating wating=new Wating();
    private String mType;
    private EvaluateDetailsAdapter mDetailsAdapter;
    private List<MyOrderDetailsModel.ResultEntity.GoodsListEntity> mGoodsDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.inject(this);
        setBrandTitle(R.string.evaluate);
        setWriteTitle(R.string.commit_suggestions);
        mOrderId=getIntent().getStringExtra("order_id");
        mType=getIntent().getStringExtra("type");
        // The type flag decides which model class the goods list is read as and which adapter
        // shows it; onClick follows the same branch.
        if(mType.equals("0")){
            mGoodsList= getIntent().getExtras().getParcelableArrayList("goods_list");
            initView();
        }else {
            mGoodsDetailsList=getIntent().getExtras().getParcelableArrayList("goods_list");
            detailsView();
        }

        // The token is only needed when submitting, so reading it after the adapters are set up is
        // soon enough.
        mToken=getSharedPreferences("xique_info",MODE_PRIVATE).getString("token","Xique123");

        mCommit.setOnClickListener(this);
    }

    private void initView(){
        mAdapter=new EvaluateAdapter(this,mGoodsList);
        mListView.setAdapter(mAdapter);

        mAdapter.setmEvaluateListener(new EvaluateAdapter.EvaluateListener() {
            @Override
            public void getEvaluateScore(int score, int position) {
                // Position and score are stored as strings so they can be looked up by index when
                // the JSON array is built.
                mScoreMap.put(""+position,""+score);
            }

            @Override
            public void getEvaluateContent(String content, int position) {
                mContentMap.put(""+position,content);
            }
        });
    }

    private void detailsView(){
        mDetailsAdapter=new EvaluateDetailsAdapter(this,mGoodsDetailsList);
        mListView.setAdapter(mDetailsAdapter);

        mDetailsAdapter.setmEvaluateListener(new EvaluateDetailsAdapter.EvaluateListener() {
            @Override
            public void getEvaluateScore(int score, int position) {
                mScoreMap.put(""+position,""+score);
            }

            @Override
            public void getEvaluateContent(String content, int position) {
                mContentMap.put(""+position,content);
            }
        });
    }

    @Override
    protected void loadData() {
        if(mEvaluatePresenter==null){
            mEvaluatePresenter=new EvaluatePresenter(this);
        }
        // Requires jsonArray to be built already, as onClick does right before this call.
        mEvaluatePresenter.loadData(getEvaluateParams());
        wating.startProgressDialog(this);
    }

    private Map<String,String> getEvaluateParams(){
        Map<String,String> params=new HashMap<>();
        // Sends three fields: the token, the order id, and the evaluations serialized as a JSON
        // array string.
        params.put("x-token",mToken);
        params.put("orderId",mOrderId);
        params.put("appraisesInfo",jsonArray.toString());
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if(data instanceof SendMessageModel){
            if(((SendMessageModel) data).getResultcode()==XqStatic.RESULT_CODE){
                // On success the server's message is shown and the screen closes; on failure the
                // message is shown and the entered ratings remain for another try.
                ToastUtil.showToast(((SendMessageModel) data).getReason());
                finish();
            }else{
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }
        // The progress dialog is closed after any response, including types other than
        // SendMessageModel.
        wating.stopProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.write:
                if(mType.equals("0")){
                    // Submitting requires as many scored rows and as many commented rows as there
                    // are goods; e.g. 3 goods with scores only for rows 0 and 1 fails and shows a
                    // hint instead.
                    if(mScoreMap.size()==mGoodsList.size()&&mContentMap.size()==mGoodsList.size()){
                        jsonArray=new JSONArray();
                        // Each index i pairs goods i with the score and comment stored under key
                        // "i", giving one object with goodsId, Score and content per item.
                        for(int i=0;i<mGoodsList.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("goodsId",mGoodsList.get(i).getGoodsId());
                            map.put("Score",mScoreMap.get(""+i));
                            map.put("content",mContentMap.get(""+i));
                            jsonArray.add(map);
                        }
                        loadData();
                    }else{
                        ToastUtil.showToast(this,"还有商品未评价哦！");
                    }
                }else {
                    // Same check and JSON layout as the branch above, over the order-details goods
                    // list.
                    if(mScoreMap.size()==mGoodsDetailsList.size()&&mContentMap.size()==mGoodsDetailsList.size()){
                        jsonArray=new JSONArray();
                        for(int i=0;i<mGoodsDetailsList.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("goodsId",mGoodsDetailsList.get(i).getGoodsId());
                            map.put("Score",mScoreMap.get(""+i));
                            map.put("content",mContentMap.get(""+i));
                            jsonArray.add(map);
                        }
                        loadData();
                    }else{
                        ToastUtil.showToast(this,"还有商品未评价哦！");
                    }
                }

                break;
        }
    }
}
