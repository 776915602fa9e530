/*
 * Shows the signed-in user's shipping addresses and lets them edit, delete or mark one as default,
 * or pick one when the screen is opened from checkout. onCreate reads the stored token, and three
 * lazily created presenters send it with each request. Every reply comes back through
 * onRequestComplete, which branches on the model type. A list reply rebuilds the adapter and its
 * row callbacks, while a successful delete or default reply resets paging and reloads. loadData
 * runs on every onResume, so the list also refreshes when the add/edit screen returns.
 */
package com.zt.xique.view.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.AddressManagementModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.DefaultAddressModel;
import com.zt.xique.mvp.presenter.AddressManagementPresenter;
import com.zt.xique.mvp.presenter.DefaultAddressPresenter;
import com.zt.xique.mvp.presenter.DeleteAddressPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.AddressManagentAdapter;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;

public class AddressManagementActivity extends BaseLoadingActivity implements XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Read from the "xique_info" preferences in onCreate, defaulting to an empty string, and sent
     * with every request from this screen.
     */
    private String token;
    @InjectView(R.id.address_management_xlistview)
    XListView xlistview;
    @InjectView(R.id.write)
    TextView write;
    private int page = 1;
    private int pagesize = 20;
    private Boolean canLoadMore = false;
    private Boolean isLoadMore = false;
    /**
     * Row count taken just before a load-more, so the reply can scroll to the first appended row.
     */
    private int showposition;
    private Wating wating = new Wating();

    private AddressManagentAdapter adapter;
    private List<AddressManagementModel.ResultBean> mList;
    /**
     * During a load-more this holds the list the adapter is already bound to, so new rows can be
     * appended to it in place.
     */
    private List<AddressManagementModel.ResultBean> mList_all;
    private AddressManagementPresenter mAddressManagementPresenter;
    private DeleteAddressPresenter mDeleteAddressPresenter;
    private DefaultAddressPresenter mDefaultAddressPresenter;

    /**
     * Set by the delete and default row callbacks just before the request that sends it, so it
     * always holds the most recently tapped row's id.
     */
    private String addressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_managent);
        ButterKnife.inject(this);
        setBrandTitle(R.string.address_management);
        setWriteTitle(R.string.new_add);
        SharedPreferences sharedPreferences = getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        initdata();
    }

    /**
     * With pull-to-refresh and pull-to-load both off, the list fills only through loadData. The
     * write title view opens the add-address screen.
     */
    private void initdata() {
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        write.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Started for every request that goes through here and stopped at the top of
        // onRequestComplete, whatever the reply type.
        wating.startProgressDialog(getContext());
        if (mAddressManagementPresenter == null) {
            mAddressManagementPresenter = new AddressManagementPresenter(this);
        }
        mAddressManagementPresenter.loadData(token);
    }

//    删除地址
    private void deleteData() {
        if(mDeleteAddressPresenter == null){
            mDeleteAddressPresenter = new DeleteAddressPresenter(this);
        }
        mDeleteAddressPresenter.loadData(token,addressId);
    }
//    默认
    private void defaultData(){
        if(mDefaultAddressPresenter == null){
            mDefaultAddressPresenter = new DefaultAddressPresenter(this);
        }
        mDefaultAddressPresenter.loadData(token,addressId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after the add/edit screen closes,
        // because no activity result is read from it.
        loadData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Only acts when canLoadMore is true. It captures the bound list and its size before the
        // request so the reply can append to it and scroll to the first new row.
        if (canLoadMore) {
            mList_all = mList;
            page++;
            loadData();
            isLoadMore = true;
            showposition = mList_all.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write:
                // Passes type "0" with no address fields. Editing passes "1" together with every
                // field of the selected row.
                IntentUtils.startAddAddressActivity(getContext(), "0");
                break;
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // Stopped before the type dispatch so the dialog closes on every reply, including failures
        // and unknown types.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof AddressManagementModel) {
            if (((AddressManagementModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mList = ((AddressManagementModel) data).getResult();
                // Copies this page's rows into the bound list and clears the page list, then
                // points mList at the combined list so the row callbacks index into it.
                // setSelection jumps to the first new row: with 20 rows shown, it scrolls to index
                // 20.
                if (isLoadMore) {
                    mList_all.addAll(mList);
                    mList.clear();
                    mList = mList_all;
                    adapter.notifyDataSetChanged();
                    xlistview.setSelection(showposition);
                } else {
                    // On a first or reset load, a new adapter wraps this reply's list. The
                    // callbacks below read mList when a row is tapped, not when they are attached.
                    adapter = new AddressManagentAdapter(getContext(), mList);
                    xlistview.setAdapter(adapter);
                    //编辑
                    adapter.SetEditaddressListener(new AddressManagentAdapter.EditAddressClickListener() {
                        @Override
                        public void editaddress(int position) {
                            // Type "1" together with the row's ids, area names and contact fields
                            // opens the add-address screen prefilled for editing that address.
                            String type = "1";
                            String addressId = mList.get(position).getAddressId();
                            String areaId1 = mList.get(position).getAreaId1();
                            String areaId2 = mList.get(position).getAreaId2();
                            String areaId3 = mList.get(position).getAreaId3();
                            String areaName1 = mList.get(position).getAreaName1();
                            String areaName2 = mList.get(position).getAreaName2();
                            String areaName3 = mList.get(position).getAreaName3();
                            String userPhone = mList.get(position).getUserPhone();
                            String userName = mList.get(position).getUserName();
                            String address = mList.get(position).getAddress();
                            IntentUtils.startAddAddressActivity(getContext(), type, addressId, areaId1, areaId2, areaId3, areaName1, areaName2, areaName3, userPhone, userName, address);
                        }
                    });
                    //删除
                    adapter.SetDeleteAddressListener(new AddressManagentAdapter.DeleteAddressClickListener() {
                        @Override
                        public void deleteaddress(int position) {
                            // Only stores the id here. The delete request is sent later, if the
                            // user confirms the dialog.
                            addressId = mList.get(position).getAddressId();
                            ShowDeleteDialog();
                        }
                    });

                    //设为默认
                    adapter.SetDefaultAddressListener(new AddressManagentAdapter.DefaultaddressClickListener() {
                        @Override
                        public void defaultaddress(int position) {
                            addressId = mList.get(position).getAddressId();
                            defaultData();
                        }
                    });
                }
                //如果是结算时过来的
                if(getIntent().getBooleanExtra("is_checkout",false)){
                    xlistview.setOnItemClickListener(this);
                }
            } else {
                ToastUtil.showToast(((AddressManagementModel) data).getReason());
            }
        }

        //删除地址
        else if (data instanceof CurrencyModel) {
            if (((CurrencyModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // Going back to page 1 with isLoadMore false makes the reload reply rebuild the
                // adapter instead of appending, so the deleted address disappears.
                page = 1;
                loadData();
                isLoadMore = false;
            } else {
                ToastUtil.showToast(((CurrencyModel) data).getReason());
            }
        }
//        设置为默认地址
        else if(data instanceof  DefaultAddressModel){
            if(((DefaultAddressModel) data).getResultcode() == XqStatic.RESULT_CODE){
                // Same reset as after a delete, so the list is redrawn with the new default.
                page = 1;
                loadData();
                isLoadMore = false;
            } else {
                ToastUtil.showToast(((DefaultAddressModel) data).getReason());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests under these three tags on the app-wide request queue, so no
        // reply under them is delivered after the activity is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_address_management");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_address");
        GlobalVar.getRequestQueue().cancelAll("tag_default_address");
    }

    /**
     * Only the confirm button calls deleteData, and only while the dialog is still showing. Cancel
     * just dismisses the dialog.
     */
    private void ShowDeleteDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    deleteData();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认删除地址？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();

    }

    //结算时，选中地址后直接跳出该页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Subtracting 1 accounts for a row ahead of the data in XListView, so tapping the first
        // address (position 1) returns mList index 0.
        bundle.putParcelable("select_address", mList.get(position - 1));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller receives result code 101 with the chosen address under "select_address", and
        // the screen closes.
        setResult(101, intent);
        finish();
    }
}
