/*
 * Payment screen for one order. It reads the order id, total price and a flag from the launching
 * intent, and lets the user pick Alipay or WeChat by tapping one of two rows. The pay button asks
 * a presenter for signed payment data. In onRequestComplete, Alipay data is handed to PayTask on a
 * worker thread, and that result comes back to the main thread through mHandler. WeChat data is
 * copied into a PayReq and sent through IWXAPI. The back key and the back button ask for
 * confirmation first, pausing finishes the screen outright, and destroying it cancels the two
 * request tags.
 */
package com.zt.xique.view.cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zt.xique.R;
import com.zt.xique.model.AlipayModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.PayResult;
import com.zt.xique.model.WechatPayModel;
import com.zt.xique.mvp.presenter.GetPayInfoPresenter;
import com.zt.xique.mvp.presenter.GetWechatPayInfoPresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.widget.MessageInfoDialog;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.alipay_layout)
    LinearLayout mAlipayLayout;
    @InjectView(R.id.wetpay_layout)
    LinearLayout mWetpayLayout;
    @InjectView(R.id.alipay_checkbox)
    CheckBox mAlipayCheckbox;
    @InjectView(R.id.wetpaycheckbox)
    CheckBox mWetPayCheckbox;
    @InjectView(R.id.pay_goto_pay)
    TextView mPay;
    @InjectView(R.id.pay_total_price)
    TextView mTotalPriceTextView;

    @InjectView(R.id.back)
    LinearLayout mBack;
    /**
     * Written on the main thread in onRequestComplete just before payThread starts, then read by
     * payRunnable. Thread.start makes the write visible to that thread.
     */
    private String mPayInfo;
    /**
     * Message code that payRunnable sends and mHandler matches.
     */
    private static final int SDK_PAY_FLAG = 1;
    private GetPayInfoPresenter mGetPayInfoPresenter;
    private GetWechatPayInfoPresenter mGetWechatPayInfoPresenter;
    private IWXAPI api;
    private String mToken;
    private String mOrderId;
    private String mTotalPrice;
    /**
     * Picks the order key in getPayParams: 0 sends orderunique, 1 sends orderId, and any other
     * value sends neither.
     */
    private int mFlag;
    /**
     * 0 selects Alipay and 1 selects WeChat. It starts at 0, so pressing pay before tapping either
     * row takes the Alipay path.
     */
    private int mPayType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // Must follow setContentView so the ids resolve. The listeners below use the fields it
        // fills.
        ButterKnife.inject(PayActivity.this);
        mOrderId = getIntent().getStringExtra("order_id");
        mTotalPrice = getIntent().getStringExtra("total_price");
        // Defaults to 2 when the extra is absent. With 2, getPayParams sends only the token and no
        // order key.
        mFlag = getIntent().getIntExtra("flag", 2);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Falls back to the literal shown when no token is stored. The value is sent as the
        // x-token parameter.
        mToken = getSharedPreferences("xique_info", MODE_PRIVATE).getString("token", "Xique123");
        mAlipayLayout.setOnClickListener(this);
        mWetpayLayout.setOnClickListener(this);
        mPay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Shows the total price extra exactly as passed, with no number formatting.
        mTotalPriceTextView.setText("合计：￥"+mTotalPrice);
    }

    //开始加载数据
    protected void loadData() {
        // Created lazily and then reused for every later tap on pay.
        if (mGetPayInfoPresenter == null) {
            mGetPayInfoPresenter = new GetPayInfoPresenter(PayActivity.this);
        }
        mGetPayInfoPresenter.loadData(getPayParams());
        // Stopped in onRequestComplete, which is where the presenter's response arrives.
        wating.startProgressDialog(this);
    }


    //开始加载微信数据
    protected void loadWechatPayData() {
        if (mGetWechatPayInfoPresenter == null) {
            mGetWechatPayInfoPresenter = new GetWechatPayInfoPresenter(PayActivity.this);
        }
        mGetWechatPayInfoPresenter.loadData(getPayParams());
        wating.startProgressDialog(this);
    }


    //获取订单支付信息参数
    private Map<String, String> getPayParams() {
        // A new map is built on each call. Example: with mFlag 1 and order id "A7" it holds
        // x-token and orderId="A7".
        Map<String, String> params = new HashMap<>();
        params.put("x-token", mToken);
        if (mFlag == 0) {
            params.put("orderunique", mOrderId);
        } else if (mFlag == 1) {
            params.put("orderId", mOrderId);
        }
        return params;
    }

    /**
     * One progress dialog shared by both load methods and closed by onRequestComplete.
     */
    Wating wating = new Wating();

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        // Stopped before the result type is checked, so the dialog also closes for types not
        // handled below.
        wating.stopProgressDialog();
        if (data instanceof AlipayModel) {
            if (((AlipayModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mPayInfo = ((AlipayModel) data).getResult().getPay_str();
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread
                // instead of the main thread.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                // A non-success result code shows the server's reason and leaves the screen open
                // for another try.
                ToastUtil.showToast(this, ((AlipayModel) data).getReason());
            }
        } else if (data instanceof WechatPayModel) {
            if (((WechatPayModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                wechatPay(((WechatPayModel) data).getResult());
            } else {
                ToastUtil.showToast(this, ((WechatPayModel) data).getReason());
            }
        }
    }


    private void wechatPay(WechatPayModel.ResultEntity appPayWxEntity) {
        if (api != null) {
            PayReq req = new PayReq();
            req.appId = appPayWxEntity.getAppid();
            req.partnerId = appPayWxEntity.getPartnerid();
            req.prepayId = appPayWxEntity.getPrepayid();
            req.nonceStr = appPayWxEntity.getNoncestr();
            // The timestamp is turned into a string by concatenation, so 1500 becomes "1500".
            req.timeStamp = appPayWxEntity.getTimestamp() + "";
            req.packageValue = appPayWxEntity.getPackage_str();
            req.sign = appPayWxEntity.getSign();
            // Only sends the request; this class handles no WeChat payment result.
            api.sendReq(req);
        }
    }


    /**
     * Confirming dismisses the dialog and finishes the activity, while cancelling only dismisses
     * it. Both handlers act only when the dialog is still showing.
     */
    private void showBackDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    PayActivity.this.finish();
                }

            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("确认放弃本次支付？", getString(R.string.sign_sure), getString(R.string.cancel));
        messageInfoDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                showBackDialog();
                break;
            case R.id.alipay_layout:
                // Each row tap checks its own box and clears the other, so after a tap just one
                // method is marked.
                mAlipayCheckbox.setChecked(true);
                mWetPayCheckbox.setChecked(false);
                mPayType = 0;
                break;
            case R.id.wetpay_layout:
                mAlipayCheckbox.setChecked(false);
                mWetPayCheckbox.setChecked(true);
                mPayType = 1;
                break;
            case R.id.pay_goto_pay:
                // Every tap issues a new request for the selected method.
                if (mPayType == 0) {
                    loadData();
                } else if (mPayType == 1) {
                    loadWechatPayData();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 支付宝支付业务
     */
    Runnable payRunnable = new Runnable() {
        // Runs on payThread.
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(mPayInfo, true);
            // The result goes back through mHandler so that the toast and finish() run on the main
            // thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };


    /**
     * A Handler built with no arguments attaches to the Looper of the thread that creates it. Here
     * that is the activity's thread, so handleMessage runs on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Parses the raw string from PayTask.pay into a status and other parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" counts as success and finishes the screen. "8000" and every
                    // other status show the same failure toast and keep the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功啦，快去订单里查看您的宝贝吧！");
                        PayActivity.this.finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付失败！");
                        } else {
                            ToastUtil.showToast("支付失败！");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key means back never closes the screen directly; only
        // confirming the dialog does. The back key skips super, which would track it and finish
        // the screen when the key is released.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
        } else {
            super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as another activity coming to the front, ends this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued requests that carry these tags, so no response arrives after the screen
        // is gone.
        GlobalVar.getRequestQueue().cancelAll("tag_get_alipay");
        GlobalVar.getRequestQueue().cancelAll("tag_get_wechatpay");
    }
}
