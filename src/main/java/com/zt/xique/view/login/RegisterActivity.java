/*
 * Registration screen with two paths, picked by the "flag" intent extra. "0" registers by phone,
 * password and SMS code through RegisterPresenter; any other value registers a third-party open id
 * with name, photo and sex through BundleRegisterPresenter. An SMS code is requested through
 * SendMessagePresenter, and a successful reply locks the code button for 60 seconds. Replies come
 * back to onRequestComplete, which closes the progress dialog. On success it stores the token and
 * user id, starts a chat login on a background thread and finishes the screen. onDestroy cancels
 * pending requests under three tags.
 */
package com.zt.xique.view.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.LoginModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.BundleRegisterPresenter;
import com.zt.xique.mvp.presenter.RegisterPresenter;
import com.zt.xique.mvp.presenter.SendMessagePresenter;
import com.zt.xique.utils.InputUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LoginUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseLoadingActivity implements View.OnClickListener {
    @InjectView(R.id.register_tel)
    EditText mTel;
    @InjectView(R.id.register_password)
    EditText mPassword;
    @InjectView(R.id.register_password_make_sure)
    EditText mPasswordMakeSure;
    @InjectView(R.id.register_button)
    TextView mRegisterBtn;
    @InjectView(R.id.login_title)
    TextView mLoginTitle;
    @InjectView(R.id.register_code)
    EditText mCode;
    @InjectView(R.id.register_code_button)
    TextView mCodeBtn;
    @InjectView(R.id.cancel)
    TextView mCancel;
    @InjectView(R.id.back)
    LinearLayout mBack;

    private Wating wating = new Wating();
    private SendMessagePresenter mSendMessagePresenter;
    private RegisterPresenter mRegisterPresenter;
    private BundleRegisterPresenter mBundleRegisterPresenter;

    private TimeCount time;

    /**
     * Profile data from the launching intent, sent only on the open-id path; any missing extra
     * stays null.
     */
    private String mUserName;
    private String mUserPhoto;
    private String mSex;
    private String mType;
    private String openId;
    /**
     * Must be present in the intent, because onCreate and onClick both call equals on it; "0"
     * selects plain registration.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        ButterKnife.inject(this);
        flag = getIntent().getStringExtra("flag");
        mType = getIntent().getStringExtra("mType");
        openId = getIntent().getStringExtra("openid");
        mUserName = getIntent().getStringExtra("name");
        mUserPhoto = getIntent().getStringExtra("photo");
        mSex = getIntent().getStringExtra("sex");
        // The title differs by path, and onClick makes the same choice again on submit.
        if (flag.equals("0")) {
            mLoginTitle.setText(getResources().getText(R.string.register));
        } else {
            mLoginTitle.setText(getResources().getText(R.string.bundle_register));
        }
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        time = new TimeCount(60000, 1000);
    }

    /**
     * Open-id path: opens the dialog and reuses one BundleRegisterPresenter across attempts.
     */
    protected void loadDataBundle() {
        wating.startProgressDialog(getContext());
        if (null == mBundleRegisterPresenter) {
            mBundleRegisterPresenter = new BundleRegisterPresenter(this);
        }
        mBundleRegisterPresenter.loadData(getBundleRegisterParams());
    }

    /**
     * loginPwd is trimmed, while reUserPwd is sent as typed.
     */
    private Map<String, String> getBundleRegisterParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userFrom", mType);
        params.put("openId", openId);
        params.put("userPhone", mTel.getText().toString());
        params.put("loginPwd", mPassword.getText().toString().trim());
        params.put("reUserPwd", mPasswordMakeSure.getText().toString());
        params.put("userName", mUserName);
        params.put("userPhoto", mUserPhoto);
        params.put("userSex", mSex);
        params.put("smsCode", mCode.getText().toString());
        // device comes from GlobalVar.MD5, and pushId is JPush's registration id for this install.
        params.put("device", GlobalVar.MD5);
        params.put("x-token", "YOUR_X_TOKEN");
        params.put("platform", "android");
        params.put("pushId", JPushInterface.getRegistrationID(this));
        return params;
    }

    /**
     * Plain path, chosen when flag is "0"; it uses the same dialog and presenter-reuse pattern as
     * loadDataBundle.
     */
    @Override
    protected void loadData() {
        wating.startProgressDialog(getContext());
        if (null == mRegisterPresenter) {
            mRegisterPresenter = new RegisterPresenter(this);
        }
        mRegisterPresenter.loadData(getRegisterParams());
    }

    /**
     * Same keys as the open-id request, minus userFrom, openId, userName, userPhoto and userSex.
     */
    private Map<String, String> getRegisterParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("loginPwd", mPassword.getText().toString().trim());
        params.put("reUserPwd", mPasswordMakeSure.getText().toString());
        params.put("smsCode", mCode.getText().toString());
        params.put("device", GlobalVar.MD5);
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
     * smsType is fixed at "1", and only the phone number comes from input.
     */
    private Map<String, String> getSendMessageParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userPhone", mTel.getText().toString());
        params.put("smsType", "1");
        params.put("x-token", "YOUR_X_TOKEN");
        return params;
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
        // A SendMessageModel reply starts the code countdown. A LoginModel reply is treated as the
        // registration result for whichever path was taken.
        if (data instanceof SendMessageModel) {
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast("短信已发送！");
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
                // The token and user id are written synchronously before the chat login starts and
                // the screen closes.
                editor.commit();
                // signIn returns at once; the chat login runs on its own thread and may complete
                // after this activity has finished.
                signIn();
                finish();
            } else {
                ToastUtil.showToast(((LoginModel) data).getReason());
                // Re-enables the button that onClick disabled, so the user can try again.
                mRegisterBtn.setEnabled(true);
            }
        }
    }

    private void signIn() {
        new Thread(new ChatLoginTask()).start();
    }

    /**
     * Looper.prepare gives this plain thread a message queue, and Looper.loop then blocks, so the
     * thread keeps running after the login call returns.
     */
    private class ChatLoginTask implements Runnable { //多线程

        @Override
        public void run() {
            Looper.prepare();
            EMClient.getInstance().login("YOUR_CHAT_USER", "YOUR_CHAT_PASSWORD", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Success is marked with arg1 = 1, but handleMessage acts only on arg2, so
                    // this message changes nothing on screen.
                    Message msgMessage = new Message();
                    msgMessage.arg1 = 1;
                    handler.sendMessage(msgMessage);
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String message) {
                    // Failure sets arg2 = 2, the one value handleMessage reacts to.
                    Message msgMessage = new Message();
                    msgMessage.arg2 = 2;
                    handler.sendMessage(msgMessage);
                }

            });
            Looper.loop();
        }
    }

    // 操作我们的主线程的UI
    private Handler handler = new Handler() {
        // The handler is built with the no-argument constructor during activity construction, so
        // it is tied to the main thread's looper and its toast runs there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows a toast only for the login failure code; the success message carrying arg1
            // passes through unhandled.
            if (msg.arg2 == 2) {
                ToastUtil.showToast("登录失败");
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.cancel:
                finish();
                break;
            case R.id.register_code_button:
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
            case R.id.register_button:
                // Checks run in order: all four fields filled, a valid phone number, then both
                // passwords at least six characters long. The first failing check picks the toast.
                // For example, a valid phone number with a 5-character password shows "密码至少6位！"
                // and sends nothing.
                if (!TextUtils.isEmpty(mTel.getText()) && !TextUtils.isEmpty(mPassword.getText()) &&
                        !TextUtils.isEmpty(mPasswordMakeSure.getText()) && !TextUtils.isEmpty(mCode.getText())) {
                    if (LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                        if (mPassword.getText().length() >= 6 && mPasswordMakeSure.getText().length() >= 6) {
                            if (flag.equals("0")) {
                                loadData();
                            } else {
                                loadDataBundle();
                            }
                            // Disabled once a request starts, to stop repeat submissions; a failed
                            // LoginModel reply turns it back on.
                            mRegisterBtn.setEnabled(false);
                        } else {
                            ToastUtil.showToast(this, "密码至少6位！");
                        }
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入完整信息！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On ACTION_DOWN, hides the soft keyboard when InputUtils decides the touch falls outside the
     * focused input, then dispatches normally. Other actions skip the Activity's default dispatch
     * and go straight to the window, falling back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests under these three tags in the shared request queue.
        GlobalVar.getRequestQueue().cancelAll("tag_register");
        GlobalVar.getRequestQueue().cancelAll("tag_bundle_register");
        GlobalVar.getRequestQueue().cancelAll("tag_send_message");
    }

    /**
     * Same 60000 ms / 1000 ms countdown as created in onCreate; it is started only after a
     * successful SMS reply.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and makes the button clickable again when the countdown ends.
            mCodeBtn.setText("获取验证码");
            mCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is cleared on every tick, and integer division shows, for example, "12秒"
            // with 12800 ms left.
            mCodeBtn.setClickable(false);
            mCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
