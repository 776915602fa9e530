/*
 * Lets a user change their password after confirming their phone number with an SMS code. The code
 * button checks the number and sends a code request through SendMessagePresenter. The change
 * button checks all four inputs and sends the change through ForgetPasswordPresenter. Both replies
 * come back to onRequestComplete, which tells them apart by model type. A sent code starts a
 * 60-second countdown on the code button. A successful change stores the returned token and user
 * id in the "xique_info" preferences and closes the screen.
 */
package com.zt.xique.view.login;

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

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.LoginModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.ForgetPasswordPresenter;
import com.zt.xique.mvp.presenter.SendMessagePresenter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LoginUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

public class AlterPasswordActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.back)
    LinearLayout mBack;
    @InjectView(R.id.cancel)
    TextView mCancel;
    @InjectView(R.id.login_title)
    TextView mLoginTitle;
    @InjectView(R.id.alter_button)
    TextView mAlterBtn;
    @InjectView(R.id.alter_code)
    EditText mCode;
    @InjectView(R.id.alter_tel)
    EditText mTel;
    @InjectView(R.id.alter_old_password)
    EditText mOldPassword;
    @InjectView(R.id.alter_new_password)
    EditText mNewPassword;
    @InjectView(R.id.alter_code_button)
    TextView mCodeBtn;

    /**
     * Countdown that locks the code button after a code has been sent. It is built once in
     * onCreate and started again on each successful send.
     */
    private TimeCount time;
    private SendMessagePresenter mSendMessagePresenter;
    private  ForgetPasswordPresenter mForgetPasswordPresenter;

    /**
     * Token read from preferences in onCreate and sent with the change request under the key
     * "x-token".
     */
    private String mToken;

    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_password_layout);
        ButterKnife.inject(this);
        mLoginTitle.setText(getResources().getText(R.string.sub_alter_password));
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mAlterBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);

        // Runs 60 seconds in total and ticks once per second; both values are in milliseconds.
        time = new TimeCount(60000, 1000);

        SharedPreferences sharedPreferences = getSharedPreferences("xique_info", MODE_PRIVATE);
        // Same file and key that onRequestComplete writes after a successful change.
        mToken = sharedPreferences.getString("token", "YOUR_X_TOKEN");

    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        // The presenter is created on the first attempt and reused for later ones.
        if(mForgetPasswordPresenter == null) {
            mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        }
        mForgetPasswordPresenter.loadAlterData(getAlterParams());
    }

    /**
     * Builds the change request. The phone number is sent untrimmed and the other values trimmed.
     * smsType "3" matches the value used when asking for the code.
     */
    private Map<String,String> getAlterParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("oldPwd", mOldPassword.getText().toString().trim());
        params.put("loginPwd", mNewPassword.getText().toString().trim());
        params.put("smsCode", mCode.getText().toString().trim());
        params.put("device", GlobalVar.MD5);
        params.put("smsType", "3");
        params.put("x-token",mToken);
        return params;
    }

    /**
     * Sends the code request for the number in mTel. onClick only calls this after the number has
     * passed isPhoneNumberValid.
     */
    private void loadMsg() {
        wating.startProgressDialog(getContext());
        if(mSendMessagePresenter == null) {
            mSendMessagePresenter = new SendMessagePresenter(this);
        }
        mSendMessagePresenter.loadData(getSendMessageParams());
    }

    private Map<String,String> getSendMessageParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Left untrimmed, like the phone number in the change request, so both requests send the
        // same text.
        params.put("userPhone", mTel.getText().toString());
        params.put("smsType", "3");
        params.put("x-token", "YOUR_X_TOKEN");
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The dialog is dismissed before any branch, so it closes on success replies, failure
        // replies and model types not handled below.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if(data instanceof SendMessageModel) {
            // Only XqStatic.RESULT_CODE counts as success. Any other code shows the server's
            // reason and leaves the code button usable.
            if(((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast(this,"短信已发送！");
                // The countdown starts only once the server confirms the send, not when the button
                // is clicked.
                time.start();
            }else{
                ToastUtil.showToast(this,((SendMessageModel) data).getReason());
            }
        }else if(data instanceof LoginModel){
            if(((LoginModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast(((LoginModel) data).getReason());
                // 存储 token
                SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", getContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("token", ((LoginModel) data).getResult().getToken());
                editor.putString("user_id", ((LoginModel)data).getResult().getUserId());
                editor.commit();
                finish();
            }else{
                ToastUtil.showToast(((LoginModel) data).getReason());
                // Re-enabled so the user can correct the input and retry; onClick disabled it when
                // the request was sent.
                mAlterBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.cancel:
                finish();
                break;
            case R.id.alter_code_button:
                // Checks run in order, empty first and then format, so an empty field shows the
                // "enter a phone number" toast rather than the invalid-number one.
                if (!TextUtils.isEmpty(mTel.getText())) {
                    if(LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                        loadMsg();
                    }else{
                        ToastUtil.showToast(this,"请输入正确的手机号");
                    }
                }else{
                    ToastUtil.showToast(this,"请输入手机号");
                }
                break;
            case R.id.alter_button:
                // All four fields must be non-empty before the phone format is checked, and then
                // both passwords must be at least six characters. Each failing step shows its own
                // toast and sends nothing.
                if (!TextUtils.isEmpty(mTel.getText())
                        && !TextUtils.isEmpty(mOldPassword.getText())
                        && !TextUtils.isEmpty(mNewPassword.getText())
                        && !TextUtils.isEmpty(mCode.getText())) {
                    if(LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                        if(mOldPassword.getText().length() >= 6 && mNewPassword.getText().length() >= 6) {
                            loadData();
                            // Disabled right after sending, so a second tap cannot send another
                            // change request while this one is pending.
                            mAlterBtn.setEnabled(false);
                        }else{
                            ToastUtil.showToast(this,"密码至少6位！");
                        }
                    }else{
                        ToastUtil.showToast(this,"请输入正确的手机号！");
                    }
                }else{
                    ToastUtil.showToast(this,"请输入完整信息！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued requests with these two tags in the shared request queue when the
        // screen is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_register");
        GlobalVar.getRequestQueue().cancelAll("tag_send_message");
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mCodeBtn.setText("获取验证码");
            // Makes the button usable again once the countdown ends.
            mCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabled again on every tick, so no new code can be requested while the countdown
            // runs. The label shows whole seconds left by integer division; for example, 42500 ms
            // shows as "42秒".
            mCodeBtn.setClickable(false);
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
