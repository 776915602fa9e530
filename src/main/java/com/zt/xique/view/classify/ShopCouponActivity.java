/*
 * Lists one shop's coupons page by page and lets a logged-in user claim one. loadData asks
 * CouponPresenter for the current page, using the token and user id read from the "xique_info"
 * preferences and the shop id from the "shopId" extra. A row click calls getCoupon through
 * GetCouponPresenter. onRequestComplete tells the two response types apart: a list response either
 * builds the adapter or is appended to the shown list, and a successful claim marks the clicked
 * row as owned.
 */
package com.zt.xique.view.classify;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CouponModel;
import com.zt.xique.model.GetCouponModel;
import com.zt.xique.mvp.presenter.CouponPresenter;
import com.zt.xique.mvp.presenter.GetCouponPresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MerchantThreeFragment;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCouponActivity extends BaseLoadingActivity implements XListView.IXListViewListener, View.OnClickListener {
    private CouponPresenter mCouponPresenter;
    private GetCouponPresenter mGetCouponPresenter;

    @InjectView(R.id.xlistview_shop_coupon)
    XListView listView;

    private String token;
    private String user_id;
    private String shop_id;
    private String coupon_id;
    /**
     * page starts at 1 and goes up by one per load-more; pagesize is overwritten by the limit that
     * each list response reports.
     */
    private String type = "all";
    private int page = 1;
    private int pagesize = 20;
    /**
     * Row of the coupon last clicked for claiming; it stays -1 until a click happens.
     */
    private int claimPosition = -1;

    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;

    private Adapter_MerchantThreeFragment adapter;
    private List<CouponModel.ResultBean> mList;

    private List<CouponModel.ResultBean> mList_all;

    private Wating wating = new Wating();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_coupon);
        ButterKnife.inject(this);
        setBrandTitle(R.string.coupon);
        setWriteTitle(true);

        SharedPreferences mySharedPreferences = getContext().getSharedPreferences("xique_info", MODE_PRIVATE);
        // The click handler treats this fallback token as the not-logged-in case.
        token = mySharedPreferences.getString("token", "Xique123");
        user_id = mySharedPreferences.getString("user_id", "");
        shop_id = getIntent().getStringExtra("shopId");

        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);

        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(this);
        if (mCouponPresenter == null) {
            mCouponPresenter = new CouponPresenter(this);
        }
        mCouponPresenter.loadData(user_id, type, "" + page, shop_id, token);
    }


    /**
     * A claim sends only the coupon chosen in the click handler and the user's token as x-token.
     */
    private Map<String, String> getCouponParams() {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", coupon_id);
        params.put("x-token", token);
        return params;
    }

    private void getCoupon() {
        if (mGetCouponPresenter == null) {
            mGetCouponPresenter = new GetCouponPresenter(this);
        }
        mGetCouponPresenter.loadData(getCouponParams());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // Keeps the list shown so far so that the next page can be appended to it. isLoadMore
            // is never cleared, so once it is set every later list response is appended.
            mList_all = mList;
            page++;
            loadData();
            isLoadMore = true;
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        wating.stopProgressDialog();

        if (data instanceof CouponModel) {
            if (((CouponModel) data).getResultcode() == XqStatic.RESULT_CODE) {

                pagesize = ((CouponModel) data).getLimit();
                // More pages exist while the total is larger than the pages loaded so far cover.
                // With total 45 and limit 20, page 1 gives 25 and page 2 gives 5, so loading
                // continues; page 3 gives -15, which stops loading and disables pull-up.
                if (Integer.parseInt(((CouponModel) data).getTotal()) - page * pagesize > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                    listView.setPullLoadEnable(false);
                }

                mList = ((CouponModel) data).getResult();

                if (isLoadMore) {
                    // The new page is appended to the accumulated list, the page list is emptied,
                    // and mList then points at the accumulated list. That list is the same object
                    // the adapter was built with, so notifyDataSetChanged shows the extra rows.
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();

                } else {
                    adapter = new Adapter_MerchantThreeFragment(this, mList);
                    listView.setAdapter(adapter);

                    adapter.setMyClickListener(new Adapter_MerchantThreeFragment.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            // mList is read at click time, so after a load-more the position
                            // indexes the accumulated list.
                            coupon_id = mList.get(position).getId();
                            claimPosition = position;
                            if (!token.equals("Xique123")) {
                                getCoupon();
                            } else {
                                ToastUtil.showToast(ShopCouponActivity.this, "还没有登录哦！");
                            }
                        }
                    });
                }

            } else {
                ToastUtil.showToast(((CouponModel) data).getReason());
            }
        } else if (data instanceof GetCouponModel) {
            if (((GetCouponModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // A successful claim sets HasOwn to "Y" on the row recorded in claimPosition and
                // redraws the list.
                mList.get(claimPosition).setHasOwn("Y");
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(((GetCouponModel) data).getReason());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_coupon");
        GlobalVar.getRequestQueue().cancelAll("tag_get_coupon");
    }
}
