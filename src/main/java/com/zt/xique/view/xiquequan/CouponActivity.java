/*
 * Lists coupons of type "all" for the stored user page by page, and lets the user claim one.
 * onCreate reads token and user_id from the "xique_info" preferences and requests page 1 straight
 * away. Pull-down starts over at page 1, and pull-up asks for the next page while the last reply
 * reported more rows. Each list reply rebuilds the adapter and attaches a click callback that
 * records the tapped row and sends a claim through GetCouponPresenter. A successful claim reply
 * marks that row as owned and lowers its usable count in place.
 */
package com.zt.xique.view.xiquequan;

import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CouponModel;
import com.zt.xique.model.GetCouponModel;
import com.zt.xique.mvp.presenter.CouponPresenter;
import com.zt.xique.mvp.presenter.GetCouponPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LogUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_CouponActivity;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */
public class CouponActivity extends BaseLoadingActivity implements XListView.IXListViewListener {

    /**
     * This stays "all" and is sent as the second argument of every list request.
     */
    private String type = "all";
    private CouponPresenter mCouponPresenter;

    Adapter_CouponActivity adapter;

    @InjectView(R.id.xlistview_coupon)
    XListView xlistview;

    private String user_id;
    private String token;
    private int page = 1;
    private int pagesize = 20;
    private List<CouponModel.ResultBean> mList;
    private List<CouponModel.ResultBean> mList_all;
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private int showposition;

    private Wating wating = new Wating();

    private GetCouponPresenter mGetCouponPresenter;//领取优惠券
    private String coupon_id;
    /**
     * This is the index in mList of the coupon last tapped for claiming; the claim reply updates
     * that row.
     */
    private int biaoji = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.inject(this);

        setBrandTitle(R.string.Coupon);
        setWriteTitle(true);

        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);

        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", MODE_PRIVATE);
        token = mySharedPreferences.getString("token", "Xique123");
        user_id = mySharedPreferences.getString("user_id", "");

        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (mCouponPresenter == null) {
            mCouponPresenter = new CouponPresenter(this);
        }
        mCouponPresenter.loadData(user_id, type, page + "", token);
    }

    private Map<String, String> getCouponParams(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("coupon_id", coupon_id);
        // The claim body carries only coupon_id and the token, keyed "x-token".
        params.put("x-token", token);

        return params;
    }

    private void getCoupon(){
        wating.startProgressDialog(getContext());
        if(mGetCouponPresenter == null){
            mGetCouponPresenter = new GetCouponPresenter(this);
        }
        mGetCouponPresenter.loadData(getCouponParams());
    }

    @Override
    public void onRefresh() {
        // Empties the rows shown (none before the first list reply) and restarts at page 1.
        // stopRefresh is called right away rather than when the data arrives.
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        loadData();
        xlistview.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd hh:mm:ss"));
        xlistview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore){
            // mList_all keeps the rows shown so far. isLoadMore is set before the request so the
            // reply knows to append. showposition is the old row count, which is the index of the
            // first new row.
            mList_all = mList;
            page++;
            isLoadMore = true;
            loadData();
            showposition = mList_all.size();
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is closed first, for every reply, whether it is a list reply or a claim
        // reply.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof CouponModel) {
            if (((CouponModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                pagesize = ((CouponModel) data).getLimit();

                // Example with total "45" and limit 20: after page 2, 5 rows remain, so pull-up
                // stays on; after page 3, 45-60 is negative, so it is turned off.
                if (Integer.parseInt(((CouponModel) data).getTotal()) - page * pagesize > 0) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }

                mList = ((CouponModel) data).getResult();
                LogUtils.e("");

                // When appending, the new rows are added to mList_all, the reply's own list is
                // cleared, and mList then points to the combined list. isLoadMore is reset so that
                // later replies replace the rows.
                if (isLoadMore){
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    isLoadMore = false;
                }
                adapter = new Adapter_CouponActivity(getContext(),mList);
                xlistview.setAdapter(adapter);
                // Only onLoadMore sets showposition; a page-1 reply reuses the value it last held,
                // which is 0 before any load-more.
                xlistview.setSelection(showposition);

                adapter.setMyClickListener(new Adapter_CouponActivity.MyOnclickListener() {
                    @Override
                    public void myOnclick(int position) {
                        //点击领取
                        coupon_id = mList.get(position).getId();
                        getCoupon();
                        biaoji = position;
                    }
                });
            } else {
                ToastUtil.showToast(((CouponModel) data).getReason());
            }
        }else if (data instanceof GetCouponModel){
            if (((GetCouponModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast("领取成功!");
                mList.get(biaoji).setHasOwn("Y");
                // Useable_num is stored as a string, so "3" becomes "2" after a successful claim;
                // a non-numeric value makes parseInt throw.
                int num = Integer.parseInt(mList.get(biaoji).getUseable_num());
                num = num-1;
                mList.get(biaoji).setUseable_num(num+"");
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showToast(((GetCouponModel) data).getReason());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_coupon");
        GlobalVar.getRequestQueue().cancelAll("tag_get_coupon");
    }
}
