/*
 * Shows the user's coupons as a paged list and deletes one after the user confirms. onCreate reads
 * the token and user id from preferences and calls loadData, which asks CouponPresenter for the
 * current page. onRequestComplete uses the reported total and page size to decide whether more
 * pages exist. It then builds a new adapter over either the first page or all rows loaded so far.
 * A delete button stores the coupon id, the confirmation dialog calls deleteData, and a successful
 * delete reply resets paging to page one and reloads.
 */
package com.zt.xique.view.personal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.ActivityCenterSignUpModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CouponModel;
import com.zt.xique.mvp.presenter.CouponPresenter;
import com.zt.xique.mvp.presenter.DeleteCouponPresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MyCouponActivity;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *我的优惠券
 */
public class MyCouponActivity extends BaseLoadingActivity implements XListView.IXListViewListener{

    @InjectView(R.id.xlistview_my_coupon)
    XListView xlistview;

    private CouponPresenter mCouponPresenter;
    private DeleteCouponPresenter mDeleteCouponPresenter;

    Adapter_MyCouponActivity adapter;
    private List<CouponModel.ResultBean> mList,mList_all;
    /**
     * Sent as the list type on every coupon request.
     */
    private String type = "mine";
    private int page= 1;
    /**
     * Starts at 20 and is overwritten by the limit from each successful list response.
     */
    private int pagesize = 20;
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    private int showposition;
    /**
     * Set by the delete button listener before the dialog opens, then read when the request
     * parameters are built.
     */
    private String coupon_id;
    private String user_id;
    private Wating wating = new Wating();
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.inject(this);

        setBrandTitle(R.string.my_coupon);
        setWriteTitle(true);

        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);

        SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", Activity.MODE_PRIVATE);
        token= mySharedPreferences.getString("token", "Xique123");
        user_id= mySharedPreferences.getString("user_id", "");
        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (mCouponPresenter == null) {
            mCouponPresenter = new CouponPresenter(this);
        }
        // Parameters go in the order user id, type, page as a string, token.
        mCouponPresenter.loadData(user_id,type,page+"",token);
    }

    @Override
    public void onRefresh() {
    }

    private void deleteData(){
        wating.startProgressDialog(getContext());
        if (mDeleteCouponPresenter == null) {
            mDeleteCouponPresenter = new DeleteCouponPresenter(this);
        }
        mDeleteCouponPresenter.loadData(getDeleteParams());
    }

    /**
     * The token travels as an ordinary form parameter named "x-token", next to the coupon id.
     */
    private Map<String,String> getDeleteParams() {
        Map<String,String> params = new HashMap<>();
        params.put("coupon_id",coupon_id);
        params.put("x-token",token);
        return params;
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            // keep the accumulated list once paging has started
            if (!isLoadMore) {
                mList_all = mList;
            }
            page++;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is closed before base handling, whatever the reply type.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof CouponModel){
            if (((CouponModel)data).getResultcode()==XqStatic.RESULT_CODE){
                pagesize = ((CouponModel)data).getLimit();
                // More pages exist while total minus page times limit is positive. For example,
                // total 45 with limit 20 gives 5 on page 2, so load-more stays on, and -15 on page
                // 3, so it turns off. A non-numeric total throws NumberFormatException.
                if (Integer.parseInt(((CouponModel)data).getTotal())-(page*pagesize) > 0) {
                    canLoadMore = true;
                    xlistview.setPullLoadEnable(true);
                } else {
                    canLoadMore = false;
                    xlistview.setPullLoadEnable(false);
                }
                mList = ((CouponModel)data).getResult();
                if (isLoadMore) {
                    mList_all.addAll(mList);
                    // Each append rebuilds the adapter over all accumulated rows, so setSelection
                    // restores the scroll point. The new delete listener indexes mList_all to
                    // match.
                    adapter= new Adapter_MyCouponActivity(getContext(),mList_all);
                    xlistview.setAdapter(adapter);
                    xlistview.setSelection(showposition);
                    adapter.setDeleteClickListener(new Adapter_MyCouponActivity.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            // Held in a field until the dialog is confirmed; getDeleteParams
                            // reads it.
                            coupon_id = mList_all.get(position).getId();
                            showDeleteDialog();
                        }
                    });
                } else {
                    // First page or post-delete reload, so the listener indexes just this page's
                    // rows.
                    adapter = new Adapter_MyCouponActivity(getContext(), mList);
                    xlistview.setAdapter(adapter);
                    adapter.setDeleteClickListener(new Adapter_MyCouponActivity.MyOnclickListener() {
                        @Override
                        public void myOnclick(int position) {
                            coupon_id = mList.get(position).getId();
                            showDeleteDialog();
                        }
                    });
                }
            }else {
                ToastUtil.showToast(((CouponModel)data).getReason());
            }
        }else if (data instanceof ActivityCenterSignUpModel){
            if (((ActivityCenterSignUpModel) data).getResultcode()==XqStatic.RESULT_CODE){
                // Clearing isLoadMore makes the reload replace the list, and the next onLoadMore
                // re-aliases mList_all.
                page = 1;
                isLoadMore = false;
                loadData();
                ToastUtil.showToast("删除成功！");
            }else {
                // Shows a fixed failure text, not the server's reason.
                ToastUtil.showToast("删除失败！");
            }
        }
    }

    //删除Dialog
    private void showDeleteDialog(){
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // Runs with the coupon_id stored when the button was tapped.
                deleteData();

                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认删除优惠券？",getString(R.string.sign_sure),getString(R.string.cancel));
        messageInfoDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under the delete and list tags when the screen is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_delete_coupon");
        GlobalVar.getRequestQueue().cancelAll("tag_coupon");
    }
}
