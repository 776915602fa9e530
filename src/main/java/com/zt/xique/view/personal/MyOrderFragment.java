/*
 * Shows one category of the user's orders in a paged pull-to-refresh list and lets the user pay
 * for an order or confirm its receipt. The type string given to getInstance is stored in the
 * arguments and read back in onCreate. Each load sends that type, the stored token and the current
 * page to the list presenter. Responses arrive in onRequestComplete, which fills mList, builds the
 * adapter on page 1 and switches load-more by page count. Confirming receipt goes through a dialog
 * and then the confirm presenter, and a successful result reloads from page 1.
 */
package com.zt.xique.view.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.MyOrderListModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.ConfirmOrderPresenter;
import com.zt.xique.mvp.presenter.MyOrderListPresenter;
import com.zt.xique.utils.DateUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_MyOrderFragment;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyOrderFragment extends BaseFragment implements XListView.IXListViewListener {
    private MyOrderListPresenter mMyOrderListPresenter;
    private String mType;
    private static final String KEY_TYPE = "type";
    private Wating wating = new Wating();
    @InjectView(R.id.xlistview_my_order)
    XListView xlistview;
    /**
     * Pages start at 1; the page is reset to 1 before every reload and advanced by one on each
     * load-more.
     */
    private int page = 1;
    /**
     * Holds every row loaded so far across pages; item clicks and the pay callback index into it.
     */
    private List<MyOrderListModel.ResultBean.RootBean> mList = new CopyOnWriteArrayList<MyOrderListModel.ResultBean.RootBean>();
    private Adapter_MyOrderFragment mAdapter;
    private String token;
    /**
     * Set in the confirm callback and read later by loadConfirmOrder once the dialog is accepted.
     */
    private String mOrderId;
    private ConfirmOrderPresenter mConfirmOrderPresenter;

    public MyOrderFragment() {
    }

    /**
     * Storing the type in the arguments bundle keeps it available in onCreate when the system
     * recreates the fragment.
     */
    public static MyOrderFragment getInstance(String type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_my_order_fragment, container, false);
        ButterKnife.inject(this, view);
        xlistview.setXListViewListener(this);
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        // The token comes from the private preferences file, with a fixed fallback when none is
        // stored, and goes out with both list and confirm requests.
        token = getActivity().getSharedPreferences("xique_info", Context.MODE_PRIVATE).getString("token", "Xique123");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment drops the shown rows and loads again from page 1, which also
        // gives a recreated view its adapter.
        page = 1;
        mList.clear();
        loadData();
    }

    private void loadData() {
        // The progress dialog opens before the request and is closed at the top of
        // onRequestComplete.
        wating.startProgressDialog(getActivity());
        // The presenter is created once and reused for later pages and reloads.
        if (mMyOrderListPresenter == null) {
            mMyOrderListPresenter = new MyOrderListPresenter(MyOrderFragment.this);
        }
        // Only the types "0" to "4" issue a request; each passes its type unchanged, with the page
        // as a string, e.g. page 2 is sent as "2".
        if (mType.equals("0")) {
            mMyOrderListPresenter.loadData(token, "0", "" + page);
        } else if (mType.equals("1")) {
            mMyOrderListPresenter.loadData(token, "1", "" + page);
        } else if (mType.equals("2")) {
            mMyOrderListPresenter.loadData(token, "2", "" + page);
        } else if (mType.equals("3")) {
            mMyOrderListPresenter.loadData(token, "3", "" + page);
        } else if (mType.equals("4")) {
            mMyOrderListPresenter.loadData(token, "4", "" + page);
        }
    }

    /**
     * 加载确认订单方法
     */
    private void loadConfirmOrder(){
        if(mConfirmOrderPresenter==null){
            mConfirmOrderPresenter=new ConfirmOrderPresenter(this);
        }
        // Relies on mOrderId having been set by the toConfirmOrder callback before the dialog was
        // accepted.
        mConfirmOrderPresenter.loadData(mOrderId,token);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is closed for every response type, before the base handling runs.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof MyOrderListModel) {
            if (((MyOrderListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // Clearing again on page 1 makes a first-page response replace the rows rather
                // than add to them.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(((MyOrderListModel) data).getResult().getRoot());
                // A new adapter and new listeners are built only for page 1; later pages just
                // append to mList and notify.
                if (page == 1) {
                    initView();
                }
                // Once the current page is the last one, e.g. currPage 3 of totalPage 3,
                // pull-to-load is turned off; below it, it is turned (back) on.
                if (((MyOrderListModel) data).getResult().getTotalPage() == ((MyOrderListModel) data).getResult().getCurrPage()) {
                    mAdapter.notifyDataSetChanged();
                    xlistview.setPullLoadEnable(false);
                } else {
                    mAdapter.notifyDataSetChanged();
                    xlistview.setPullLoadEnable(true);
                }
            } else {
                // A failed list result only shows the server's reason; mList and the adapter keep
                // their current contents.
                ToastUtil.showToast(((MyOrderListModel) data).getReason());
            }
        }else if(data instanceof SendMessageModel){
            // On success the list is loaded again from page 1 so it reflects the change.
            if(((SendMessageModel) data).getResultcode()==XqStatic.RESULT_CODE){
                ToastUtil.showToast(((SendMessageModel) data).getReason());
                page = 1;
                loadData();
            }else{
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }

    }

    private void initView() {
        mAdapter = new Adapter_MyOrderFragment(getActivity(), mList, mType);
        xlistview.setAdapter(mAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of mList indices, so position 1 opens the order at
                // index 0.
                IntentUtils.startMyOrderDetailsActivity(getContext(), mList.get(position - 1).getOrderId());
            }
        });

        mAdapter.setmPayOrder(new Adapter_MyOrderFragment.PayOrder() {
            @Override
            public void toPayOrder(int position, String orderId) {
                // The pay callback's position is used directly as an mList index to fetch the
                // total for the payment screen.
                IntentUtils.startPayTypeActivity(getContext(),orderId,mList.get(position).getTotalMoney(),1);
            }

            @Override
            public void toConfirmOrder(int position, String orderId) {
                // The id is kept in a field because the request is only sent later, when the user
                // accepts the dialog.
                mOrderId=orderId;
                showConfirmDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests under the list and confirm-order tags are dropped from the shared queue
        // when the fragment is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_my_order_list");
        GlobalVar.getRequestQueue().cancelAll("tag_confirm_order");
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1; the refresh header is stamped with the current
        // time and stopped right away, without waiting for the response.
        page = 1;
        mList.clear();
        loadData();
        xlistview.setRefreshTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd hh:mm:ss"));
        xlistview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page, and its response is appended to mList.
        page++;
        loadData();
    }

    private void showConfirmDialog() {
        final MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // Accepting sends the confirm request and closes the dialog; cancelling only
                // closes it.
                loadConfirmOrder();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        messageInfoDialog.setMessage("确认收货吗？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }
}
