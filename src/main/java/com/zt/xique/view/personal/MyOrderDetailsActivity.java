/*
 * Shows one order's details, fetched by the order id passed in the intent, and offers the actions
 * that fit its status: pay, confirm receipt, evaluate, delete or track shipping. Presenters are
 * created on first use and send their responses back through onRequestComplete, which tells them
 * apart by result type. Order details fill the views and set button visibility and labels, while
 * the other two result types show a toast and close the screen on success. The evaluate button's
 * label, written while handling the details response, decides what a click on it does.
 */
package com.zt.xique.view.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CheckGoodsStatusModel;
import com.zt.xique.model.MyOrderDetailsModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.ConfirmOrderPresenter;
import com.zt.xique.mvp.presenter.DeleteOrderPresenter;
import com.zt.xique.mvp.presenter.MyOrderDetalisPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_Mylistview_Order_Details;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.MyListView;

public class MyOrderDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.tv_my_order_details_goods_name)
    TextView tv_my_order_details_goods_name;
    @InjectView(R.id.tv_my_order_details_state)
    TextView tv_my_order_details_state;
    @InjectView(R.id.tv_my_order_details_goods_all_details)
    TextView tv_my_order_details_goods_all_details;
    @InjectView(R.id.tv_my_order_details_address)
    TextView tv_my_order_details_address;
    @InjectView(R.id.tv_my_order_details_addressee)
    TextView tv_my_order_details_addressee;
    @InjectView(R.id.tv_my_order_details_tel)
    TextView tv_my_order_details_tel;
    @InjectView(R.id.tv_my_order_details_logistics)
    TextView tv_my_order_details_logistics;
    @InjectView(R.id.tv_my_order_details_order_time)
    TextView tv_my_order_details_order_time;
    @InjectView(R.id.tv_my_order_details_order_num)
    TextView tv_my_order_details_order_num;
    @InjectView(R.id.mlv_my_order_details_goods)
    MyListView mlv_my_order_details_goods;
    @InjectView(R.id.tv_my_order_goods_evaluate)
    TextView mGoodsEvaluate;//评价
    @InjectView(R.id.delete_order)
    TextView mDeleteOrder;//删除订单
    @InjectView(R.id.tv_my_order_details_ship)
    TextView mShip;//快递方式
    @InjectView(R.id.logistics_order)
    TextView mLogistics;//快递查询
    /**
     * Read from shared preferences in onCreate and sent with every request; a fixed fallback is
     * used when none is stored.
     */
    private String token;
    /**
     * Progress dialog started before the details and delete requests and stopped when any response
     * arrives.
     */
    private Wating wating = new Wating();
    /**
     * Kept from the last successful details response; the confirm and evaluate actions read the
     * order id and goods list from it.
     */
    private MyOrderDetailsModel.ResultEntity mOrderDetail;
    /**
     * Order id from the launching intent, used for loading, deleting, paying and opening the
     * logistics screen.
     */
    private String orderId;
    private MyOrderDetalisPresenter mMyOrderDetalisPresenter;
    private DeleteOrderPresenter mDeleteOrderPresenter;
    private Adapter_Mylistview_Order_Details adapter;
    private ConfirmOrderPresenter mConfirmOrderPresenter;
    /**
     * Total amount from the details response, handed on to the pay screen.
     */
    private String mTotalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        ButterKnife.inject(this);
        setBrandTitle(R.string.order_details);
        // Null if the intent carries no "OrderId" extra; the value goes to the presenters
        // unchanged.
        orderId = getIntent().getStringExtra("OrderId");
        SharedPreferences sp = getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        token = sp.getString("token", "Xique123");
        setWriteTitle(true);
        // The ship row gets no listener; only these three views react to clicks, all handled in
        // onClick.
        mDeleteOrder.setOnClickListener(this);
        mGoodsEvaluate.setOnClickListener(this);
        mLogistics.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here instead of in onCreate refreshes the order each time the screen becomes
        // visible again, for example after returning from paying or evaluating, so status and
        // buttons stay current.
        loadData();
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (mMyOrderDetalisPresenter == null) {
            mMyOrderDetalisPresenter = new MyOrderDetalisPresenter(this);
        }
        // Argument order here is token then order id, unlike the delete and confirm presenters,
        // which take the order id first.
        mMyOrderDetalisPresenter.loadData(token, orderId);
    }

    private void loadDeleteOrderData() {
        wating.startProgressDialog(getContext());
        if (mDeleteOrderPresenter == null) {
            mDeleteOrderPresenter = new DeleteOrderPresenter(this);
        }
        mDeleteOrderPresenter.loadData(orderId, token);
    }

    /**
     * Unlike the other two loaders this one starts no progress dialog, though its response still
     * stops the dialog in onRequestComplete.
     */
    private void loadConfirmOrder(String orderId) {
        if (mConfirmOrderPresenter == null) {
            mConfirmOrderPresenter = new ConfirmOrderPresenter(this);
        }
        mConfirmOrderPresenter.loadData(orderId, token);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is stopped before anything else so it closes for every response, including
        // ones that match none of the branches below.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof MyOrderDetailsModel) {
            // Only a result code equal to XqStatic.RESULT_CODE updates the screen; any other code
            // leaves the views as they were.
            if (((MyOrderDetailsModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mOrderDetail = ((MyOrderDetailsModel) data).getResult();
                mTotalPrice = ((MyOrderDetailsModel) data).getResult().getTotalMoney();
                tv_my_order_details_goods_name.setText(((MyOrderDetailsModel) data).getResult().getShopName());
                // Example: three goods with a total of 59.00 gives 共3件商品，合计￥59.00.
                tv_my_order_details_goods_all_details.setText("共" + ((MyOrderDetailsModel) data).getResult().getGoodsList().size() + "件商品，合计￥" + ((MyOrderDetailsModel) data).getResult().getTotalMoney());
                tv_my_order_details_address.setText("收货地址：" + ((MyOrderDetailsModel) data).getResult().getUserAddress());
                tv_my_order_details_addressee.setText("收件人：" + ((MyOrderDetailsModel) data).getResult().getUserName());
                tv_my_order_details_tel.setText("手机号码：" + ((MyOrderDetailsModel) data).getResult().getUserPhone());
                // With no express number both the ship method and tracking number rows are hidden;
                // otherwise both are filled.
                if ((((MyOrderDetailsModel) data).getResult().getExpressNumber() == null)) {
                    tv_my_order_details_logistics.setVisibility(View.GONE);
                    mShip.setVisibility(View.GONE);
                } else {
                    mShip.setText("快递方式：" + ((MyOrderDetailsModel) data).getResult().getShippingMethod());
                    tv_my_order_details_logistics.setText("物流单号：" + ((MyOrderDetailsModel) data).getResult().getExpressNumber());
                }
                tv_my_order_details_order_time.setText("创建时间" + ((MyOrderDetailsModel) data).getResult().getCreateTime());
                tv_my_order_details_order_num.setText("订单编号:" + ((MyOrderDetailsModel) data).getResult().getOrderNo());
                // Status decides the buttons: 1 shows pay and delete, 3 shows confirm receipt and
                // tracking and hides delete, and 4 shows delete and tracking and shows evaluate
                // unless the appraised flag is 1. The -1 and 2 statuses and any unlisted value
                // only change the label text or nothing, leaving buttons as the layout set them.
                switch (((MyOrderDetailsModel) data).getResult().getOrderStatus()) {
                    case -1://已取消
                        tv_my_order_details_state.setText("已取消");
                        break;
                    case 1://未付款
                        tv_my_order_details_state.setText("未付款");
                        mGoodsEvaluate.setVisibility(View.VISIBLE);
                        mDeleteOrder.setVisibility(View.VISIBLE);
                        mGoodsEvaluate.setText("支付");
                        break;
                    case 2: //待发货
                        tv_my_order_details_state.setText("待发货");
                        break;
                    case 3: //待收货
                        tv_my_order_details_state.setText("待收货");
                        mGoodsEvaluate.setText("确认收货");
                        mGoodsEvaluate.setVisibility(View.VISIBLE);
                        mDeleteOrder.setVisibility(View.GONE);
                        mLogistics.setVisibility(View.VISIBLE);
                        break;
                    case 4:  //已完成
                        tv_my_order_details_state.setText("已完成");
                        if (((MyOrderDetailsModel) data).getResult().getIsAppraises() == 1) {
                            mGoodsEvaluate.setVisibility(View.GONE);
                        } else {
                            mGoodsEvaluate.setVisibility(View.VISIBLE);
                        }
                        mDeleteOrder.setVisibility(View.VISIBLE);
                        mLogistics.setVisibility(View.VISIBLE);
                        break;
                }
                // A new adapter is built on every successful load so the list shows the latest
                // goods.
                adapter = new Adapter_Mylistview_Order_Details(getContext(), ((MyOrderDetailsModel) data).getResult().getGoodsList());
                mlv_my_order_details_goods.setAdapter(adapter);
            }
        } else if (data instanceof CheckGoodsStatusModel) {
            // This response type ends with the delete-success toast, so it comes back from the
            // delete request; on failure the server's reason is shown and the screen stays open.
            if (((CheckGoodsStatusModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast(R.string.cart_delete_success);
                finish();
            } else {
                ToastUtil.showToast(((CheckGoodsStatusModel) data).getReason());
            }
        } else if (data instanceof SendMessageModel) {
            // Success and failure both show the server's reason, but only success closes the
            // screen.
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
                finish();
            } else {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_order: ///删除
                showDeleteDialog();
                break;
            case R.id.logistics_order://快递查询
                IntentUtils.startLogisticDetailsActivity(MyOrderDetailsActivity.this, orderId);
                break;
            case R.id.tv_my_order_goods_evaluate: //支付，评价，确认收货
                // The action is chosen by the label text set in onRequestComplete, so these
                // strings must match the ones written there exactly; a label matching none of them
                // does nothing.
                if (mGoodsEvaluate.getText().equals("支付")) {
                    IntentUtils.startPayTypeActivity(MyOrderDetailsActivity.this, orderId, mTotalPrice, 1);
                } else if (mGoodsEvaluate.getText().equals("评价")) {
                    // Reads mOrderDetail, which a successful details response must have filled
                    // first.
                    IntentUtils.startMyOrderEvaluateActivity(MyOrderDetailsActivity.this, mOrderDetail.getGoodsList(), mOrderDetail.getOrderId());
                } else if (mGoodsEvaluate.getText().equals("确认收货")) {
                    showConfirmDialog();
                }

                break;
        }
    }

    /**
     * 删除提示
     */
    private void showDeleteDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(MyOrderDetailsActivity.this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                //删除订单数据
                loadDeleteOrderData();
                // The delete request is sent before the dialog closes; the null and showing checks
                // keep dismiss from running on a dialog already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认删除订单吗？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }

    /**
     * 确认收货
     */
    private void showConfirmDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(MyOrderDetailsActivity.this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                // Uses the order id from the loaded details, not the one from the intent.
                loadConfirmOrder(mOrderDetail.getOrderId());

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认收货吗？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests queued under these three tags so their responses do not reach a
        // destroyed activity; a request sent under a new tag would need its own line here.
        GlobalVar.getRequestQueue().cancelAll("tag_my_order_details");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_order");
        GlobalVar.getRequestQueue().cancelAll("tag_confirm_order");
    }
}
