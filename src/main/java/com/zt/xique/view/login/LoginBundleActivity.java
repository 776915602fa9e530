/*
 * Screen that links an account identified by an open id to a phone number verified by SMS code.
 * The user first requests a code through SendMessagePresenter, and a successful reply starts a
 * 60-second countdown on the code button. Submitting sends the phone number, code, open id and
 * source type through LoginBundlePresenter. A successful LoginModel reply stores the token and
 * user id in the "xique_info" preferences and closes the screen. Both replies arrive in
 * onRequestComplete, which also closes the progress dialog that each request opened.
 */
package com.zt.xique.view.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.LoginModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.LoginBundlePresenter;
import com.zt.xique.mvp.presenter.SendMessagePresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LoginUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginBundleActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.edit_code)
    EditText mCode;
    @InjectView(R.id.edit_phone_number)
    EditText mTel;
    @InjectView(R.id.bundle_now)
    TextView mBundle;
    @InjectView(R.id.login_title)
    TextView mLoginTitle;
    @InjectView(R.id.get_code)
    TextView mCodeBtn;
    @InjectView(R.id.back)
    LinearLayout mBack;
    @InjectView(R.id.cancel)
    TextView mCancel;

    private Wating wating = new Wating();
    private SendMessagePresenter mSendMessagePresenter;
    private LoginBundlePresenter mLoginBundlePresenter;

    private TimeCount time;

    /**
     * Both come from the launching intent and are sent unchanged; either stays null if the intent
     * lacks that extra.
     */
    private String mOpenId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_bundle);
        ButterKnife.inject(this);
        if (getIntent() != null) {
            mOpenId = getIntent().getStringExtra("open_id");
            mType = getIntent().getStringExtra("type");
        }
        mLoginTitle.setText(getResources().getText(R.string.bundle_register));
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mBundle.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        // 60000 ms total with 1000 ms ticks; the timer is created here but only started after an
        // SMS send succeeds.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void loadData() {

        // The dialog stays up until onRequestComplete runs, and the presenter is built once and
        // reused for repeat submissions.
        wating.startProgressDialog(getContext());
        if (null == mLoginBundlePresenter) {
            mLoginBundlePresenter = new LoginBundlePresenter(this);
        }
        mLoginBundlePresenter.loadData(getBundleParams());
    }

    /**
     * Reads the field text at call time; onClick only reaches this after the phone and code checks
     * pass. The push id is JPush's registration id for this device.
     */
    private Map<String, String> getBundleParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("smsCode",mCode.getText().toString());
        params.put("userFrom", mType);
        params.put("openId", mOpenId);
        params.put("x-token", "YOUR_X_TOKEN");
        params.put("platform", "android");
        params.put("pushId", JPushInterface.getRegistrationID(this));
        return params;
    }

    private void loadMsg() {

        wating.startProgressDialog(getContext());
        if (null == mSendMessagePresenter) {
            mSendMessagePresenter = new SendMessagePresenter(this);
        }
        mSendMessagePresenter.loadData(getSendMessageParams());

    }

    /**
     * smsType is fixed at "1" for this request, and only the phone number comes from input.
     */
    private Map<String, String> getSendMessageParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("smsType", "1");
        params.put("x-token", "YOUR_X_TOKEN");
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.cancel:
                this.finish();
                break;
            case R.id.get_code:
                // Empty input and an invalid number get different messages; only a number
                // LoginUtils accepts triggers the SMS request.
                if (!TextUtils.isEmpty(mTel.getText())) {
                    if (LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                        loadMsg();
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入手机号");
                }
                break;
            case R.id.bundle_now:
                // After the request starts, the button is disabled to block duplicate submissions;
                // only a failed LoginModel reply re-enables it.
                if (!TextUtils.isEmpty(mTel.getText()) && LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                    if (!TextUtils.isEmpty(mCode.getText())) {
                        loadData();
                        mBundle.setEnabled(false);
                    } else {
                        ToastUtil.showToast(this, "请输入验证码！");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听网络请求
     *
     * @param data :数据
     */
    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        // Replies are told apart by model type: SendMessageModel for the SMS request and
        // LoginModel for the bind request. Any other type is only passed to the base class.
        if (data instanceof SendMessageModel) {
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {

                ToastUtil.showToast("短信已发送！");
                // Starting the timer makes onTick disable the code button for the length of the
                // countdown.
                time.start();
            } else {
                ToastUtil.showToast(this, ((SendMessageModel) data).getReason());
            }
        } else if (data instanceof LoginModel) {
            if (((LoginModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast(((LoginModel) data).getReason());
                SharedPreferences mySharedPreferences = getSharedPreferences("xique_info",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("token", ((LoginModel) data).getResult().getToken());
                editor.putString("user_id", ((LoginModel) data).getResult().getUserId());
                // commit writes synchronously and returns before finish closes the screen.
                editor.commit();
                finish();
            } else {
                ToastUtil.showToast(((LoginModel) data).getReason());
                mBundle.setEnabled(true);
            }
        }

    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and the button's clickability once the 60 seconds run out.
            mCodeBtn.setText("获取验证码");
            mCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so with 45300 ms left the button reads "45秒".
            mCodeBtn.setClickable(false);
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
