/*
 * Resets a forgotten password through an SMS verification code. The code button validates the
 * phone number and sends an SMS request through SendMessagePresenter. The submit button checks all
 * four fields, the phone format and a minimum password length, then sends the reset request
 * through ForgetPasswordPresenter and disables itself. Both requests show the shared waiting
 * dialog and answer in onRequestComplete, which tells them apart by result type: an SMS reply
 * starts a 60-second countdown on the code button, and a reset reply either stores the token and
 * user id and closes the screen or re-enables submit. onDestroy cancels queued requests under two
 * tags.
 */
package com.zt.xique.view.login;

import android.app.Activity;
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

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseLoadingActivity implements View.OnClickListener{

    @InjectView(R.id.back)
    LinearLayout mBack;        //返回键

    @InjectView(R.id.cancel)
    TextView mCancel;          //取消按钮

    @InjectView(R.id.login_title)
    TextView mLoginTitle;      //标题

    @InjectView(R.id.register_button)
    TextView mRegisterBtn;      //注册按钮

    @InjectView(R.id.register_code)
    EditText mCode;    //验证码

    @InjectView(R.id.register_tel)
    EditText mTel;    //手机号

    @InjectView(R.id.register_password)
    EditText mPassword;    //密码

    @InjectView(R.id.register_password_make_sure)
    EditText mPasswordMakeSure;      //确认密码

    @InjectView(R.id.register_code_button)
    TextView mCodeBtn;      //获取验证码按钮

    /**
     * Created once in onCreate and started only after an SMS send succeeds.
     */
    private TimeCount time;            //验证码倒计时

    private ForgetPasswordPresenter mForgetPasswordPresenter;          //重置密码presenter
    private SendMessagePresenter mSendMessagePresenter;     //发送短信presener

    /**
     * One dialog helper is shared by both requests; every start in loadData or loadMsg is matched
     * by the stop at the top of onRequestComplete.
     */
    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_layout);
        ButterKnife.inject(this);
        mLoginTitle.setText(getResources().getText(R.string.reset_password));
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        // 60000 ms total with a 1000 ms interval, so onTick runs about once a second for a minute
        // before onFinish restores the button.
        time = new TimeCount(60000,1000);
    }

    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        // Created lazily on the first submit and reused for later attempts.
        if(mForgetPasswordPresenter == null){
            mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        }
        mForgetPasswordPresenter.loadData(getResetParams());
    }

    //重置密码请求参数
    private Map<String, String> getResetParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        // Only the new password is trimmed; the other values are sent exactly as typed.
        params.put("loginPwd", mPassword.getText().toString().trim());
        params.put("reUserPwd", mPasswordMakeSure.getText().toString());
        params.put("smsCode",mCode.getText().toString());
        params.put("device", GlobalVar.MD5);
        params.put("x-token","YOUR_X_TOKEN");
        params.put("platform","android");
        params.put("pushId", JPushInterface.getRegistrationID(this));
        return params;
    }

    //加载信息
    private void loadMsg(){
        wating.startProgressDialog(getContext());
        // Same lazy creation as the reset presenter, reused for repeated code requests.
        if(mSendMessagePresenter == null){
            mSendMessagePresenter = new SendMessagePresenter(this);
        }
        mSendMessagePresenter.loadData(getSendMessageParams());
    }

    //发送短信请求参数
    private Map<String, String> getSendMessageParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("smsType", "2");
        params.put("x-token","YOUR_X_TOKEN");
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // Closes the dialog before dispatching, so it goes away for both response types and for
        // success or failure alike.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if(data instanceof SendMessageModel){
            if(((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast("短信已发送！");
                // The countdown starts only on success, so a failed send leaves the code button
                // clickable for another try.
                time.start();
            }else {
                ToastUtil.showToast(this, ((SendMessageModel) data).getReason());
            }
        }else if(data instanceof LoginModel){
            if(((LoginModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast(((LoginModel) data).getReason());
                SharedPreferences mySharedPreferences =getSharedPreferences("xique_info", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // Token and user id go into the private "xique_info" preferences; commit writes
                // synchronously, so they are saved before finish closes the screen.
                editor.putString("token",((LoginModel) data).getResult().getToken());
                editor.putString("user_id",((LoginModel) data).getResult().getUserId());
                editor.commit();
                finish();
            } else{
                ToastUtil.showToast(((LoginModel) data).getReason());
                // Undoes the disable done in onClick, which blocks duplicate submits while a
                // request is in flight.
                mRegisterBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and cancel fall through to the same finish.
            case R.id.back :
            case R.id.cancel :
                finish();
                break;
            case R.id.register_code_button :
                // Empty input is checked before format, so the user gets a distinct message for
                // each case.
                if(!TextUtils.isEmpty(mTel.getText())){
                    if(LoginUtils.isPhoneNumberValid(mTel.getText().toString())){
                        loadMsg();
                    }else {
                        ToastUtil.showToast(this,"请输入正确的手机号");
                    }
                }else {
                    ToastUtil.showToast(this,"请输入手机号");
                }
                break;
            case R.id.register_button :
                // All four fields must be non-empty before any further check runs.
                if(!TextUtils.isEmpty(mTel.getText())
                        && !TextUtils.isEmpty(mPassword.getText())
                        && !TextUtils.isEmpty(mPasswordMakeSure.getText())
                        && !TextUtils.isEmpty(mCode.getText())){
                    if(LoginUtils.isPhoneNumberValid(mTel.getText().toString())){
                        // Only a lower bound of 6 characters is enforced. Lengths are counted on
                        // the raw text, before the trim applied in getResetParams.
                        if(mPassword.getText().length()>=6 && mPasswordMakeSure.getText().length()>=6){
                            loadData();
                            // Stays disabled after a successful reset because the screen finishes;
                            // only a failed LoginModel reply turns it back on.
                            mRegisterBtn.setEnabled(false);
                        } else{
                            ToastUtil.showToast(this,"密码至少6位！");
                        }
                    }else {
                        ToastUtil.showToast(this,"请输入正确的手机号！");
                    }
                }else {
                    ToastUtil.showToast(this,"请输入完整信息！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under these tags so no reply arrives after the screen is
        // destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_register");
        GlobalVar.getRequestQueue().cancelAll("tag_send_message");
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and lets the user request a new code once the minute is over.
            mCodeBtn.setText("获取验证码");
            mCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button cannot be clicked while the countdown runs.
            mCodeBtn.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows "45秒".
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
