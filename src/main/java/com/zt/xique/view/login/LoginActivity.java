/*
 * Runs the login screen: phone-and-password login, plus QQ, WeChat and Weibo sign-in through
 * Umeng, all sent to the server by a LoginPresenter that answers in onRequestComplete. A
 * login-button click validates the input, then loadData sends the phone, password, device and push
 * id. A third-party click starts OAuth in umAuthListener; on success it fetches the profile in
 * umInfoListener, which stores openId, name, photo, sex and type in fields and calls
 * loadData(type). On success onRequestComplete saves token and user_id in the "xique_info"
 * preferences, starts the Hyphenate chat login on a worker thread and finishes. onStart closes the
 * screen whenever a token is already stored.
 */
package com.zt.xique.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.LoginModel;
import com.zt.xique.mvp.presenter.LoginPresenter;
import com.zt.xique.utils.InputUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LogUtils;
import com.zt.xique.utils.LoginUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for all eight clickable views, which onCreate registers.
 */
public class LoginActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.back)
    LinearLayout mBack;
    @InjectView(R.id.cancel)
    TextView mCancel;
    @InjectView(R.id.login_register)
    TextView mRegister;
    @InjectView(R.id.login_forget_password)
    TextView mForgetPassword;
    @InjectView(R.id.et_tel)
    EditText mTel;
    @InjectView(R.id.et_password)
    EditText mPassword;
    @InjectView(R.id.login_button)
    TextView mLoginBtn;
    @InjectView(R.id.login_title)
    TextView mLoginTitle;
    @InjectView(R.id.ll_qq)
    LinearLayout mQQLogin;
    @InjectView(R.id.ll_WX)
    LinearLayout mWXLogin;
    @InjectView(R.id.ll_WB)
    LinearLayout mWBLogin;
    /**
     * Created lazily by whichever loadData overload runs first, then shared by both.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Third-party profile data filled by umInfoListener and passed unchanged to
     * IntentUtils.startBundleActivity when the server answers with code 2015.
     */
    private Map<String, String> mInfoMap;
    private String mUserName, mUserPhoto, mSex;
    private String mOpenId;
    /**
     * Holds the userFrom value sent to the server: "qq", "weixin" or "weibo".
     */
    private String mType;

    private UMShareAPI mShareAPI;
    private SHARE_MEDIA mQQPlatform = SHARE_MEDIA.QQ;
    private SHARE_MEDIA mWXPlatform = SHARE_MEDIA.WEIXIN;
    private SHARE_MEDIA mWBPlatform = SHARE_MEDIA.SINA;
    /**
     * One dialog helper is shared by the password and WeChat flows, and onRequestComplete stops it
     * for any response.
     */
    private Wating wating = new Wating();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);

        // Injection must come before the listener calls below, which would otherwise dereference
        // null fields.
        ButterKnife.inject(this);
        mLoginTitle.setText(getResources().getText(R.string.login));
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);
        mQQLogin.setOnClickListener(this);
        mWXLogin.setOnClickListener(this);
        mWBLogin.setOnClickListener(this);

        // Kept for the OAuth calls in onClick and for the result forwarding in onActivityResult.
        mShareAPI = UMShareAPI.get(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // A successful login writes its token to this same "xique_info" file, so a stored
        // non-empty token closes the screen. A missing key falls back to the default and keeps the
        // screen open.
        SharedPreferences sharedPreferences = getSharedPreferences("xique_info", MODE_PRIVATE);
        if (!TextUtils.isEmpty(sharedPreferences.getString("token", ""))) {   //token不为空则关闭登陆界面
            finish();
        }
    }

    @Override
    protected void loadData() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this);
        }
        // The dialog starts after the request is issued. onRequestComplete stops it and, on
        // failure, re-enables the login button that onClick disabled.
        mLoginPresenter.loadData(getLoginParams());

        wating.startProgressDialog(this);
    }

    private Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        // The phone is sent as typed while the password is trimmed, so "abc123 " goes out as
        // "abc123". onClick checks the length before trimming.
        params.put("userPhone", mTel.getText().toString());
        params.put("loginPwd", mPassword.getText().toString().trim());
        params.put("device", GlobalVar.MD5);
        params.put("x-token", "YOUR_X_TOKEN");
        params.put("platform", "android");
        params.put("pushId", JPushInterface.getRegistrationID(this));
        return params;
    }


    /**
     * Third-party variant. mOpenId must already be set by umInfoListener before this runs.
     */
    private void loadData(String type) {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this);
        }
        mLoginPresenter.loadThirdData(getOtherParams(type));
    }

    /**
     * Uses the same fixed keys as getLoginParams (device, x-token, platform, pushId), with
     * userFrom and openId in place of the phone and password.
     */
    private Map<String, String> getOtherParams(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userFrom", type);
        params.put("openId", mOpenId);
        params.put("device", GlobalVar.MD5);
        params.put("x-token", "YOUR_X_TOKEN");
        params.put("platform", "android");
        params.put("pushId", JPushInterface.getRegistrationID(this));
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // Base handling runs first. Only LoginModel responses are acted on here, but the dialog is
        // stopped for every response.
        super.onRequestComplete(data);
        if (data instanceof LoginModel) {
            // There are three outcomes. The success code stores the session, 2015 hands the
            // third-party profile to IntentUtils.startBundleActivity, and any other code shows the
            // server's reason and re-enables the button.
            if (((LoginModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast("登录成功！");
                SharedPreferences mySharedPreferences = getSharedPreferences("xique_info", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("token", ((LoginModel) data).getResult().getToken());
                editor.putString("user_id", ((LoginModel) data).getResult().getUserId());
                // commit writes synchronously, so the token is saved before finish and a later
                // onStart sees it.
                editor.commit();

                // The chat login runs on its own thread and may report back through handler after
                // finish has been called.
                signIn();
                finish();
            } else if (((LoginModel) data).getResultcode() == 2015) {
                IntentUtils.startBundleActivity(this, mInfoMap, mType, mUserName, mUserPhoto, mSex);
            } else {
                ToastUtil.showToast(((LoginModel) data).getReason());
                mLoginBtn.setEnabled(true);
            }
        }
        wating.stopProgressDialog();
    }

    //环信
    private Thread myThread;

    /**
     * Starts ChatLoginTask on a new thread so the Hyphenate login call runs off the main thread.
     */
    private void signIn() {
        //先登录环信
        myThread = new Thread(new ChatLoginTask());
        myThread.start();
    }

    /**
     * Built on the main thread when the activity is created, so messages posted from the chat
     * callbacks are handled there, where a Toast can be shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An arg2 of 2 marks a failed chat login. The success message sets arg1 to 1 and is
            // ignored here.
            if (msg.arg2 == 2) {
                Toast.makeText(LoginActivity.this, "环信登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            // Back and cancel both just close the screen.
            case R.id.cancel:
                finish();
                break;
            case R.id.login_button:
                // Validation runs in order: both fields non-empty, then a valid phone per
                // LoginUtils, then at least six password characters. For example, a valid phone
                // with password "12345" stops at the length check with a toast.
                if (!TextUtils.isEmpty(mTel.getText()) && !TextUtils.isEmpty(mPassword.getText())) {  //若用户名密码不为空
                    if (LoginUtils.isPhoneNumberValid(mTel.getText().toString())) {
                        if (mPassword.getText().length() >= 6) {
                            loadData();
                            // Disabled to block repeat submissions until onRequestComplete
                            // re-enables it on failure.
                            mLoginBtn.setEnabled(false);
                        } else {
                            ToastUtil.showToast(this, "密码至少6位！");
                        }
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入用户名或密码！");
                }
                break;
            case R.id.login_register:
                IntentUtils.startRegisterActivity(LoginActivity.this, "0", "0", "0", "", "", "");
                break;
            case R.id.login_forget_password:
                IntentUtils.startForgetPasswordActivity(LoginActivity.this);
                break;
            case R.id.ll_qq:
                // Each platform button starts Umeng OAuth with the same umAuthListener, which
                // tells the platforms apart by their SHARE_MEDIA value.
                mShareAPI.doOauthVerify(this, mQQPlatform, umAuthListener);
                break;
            case R.id.ll_WX:
                mShareAPI.doOauthVerify(this, mWXPlatform, umAuthListener);
                break;
            case R.id.ll_WB:
                mShareAPI.doOauthVerify(this, mWBPlatform, umAuthListener);
                break;
        }
    }

    /**
     * Step one, authorization. On success, the profile is fetched through umInfoListener. Only
     * WeChat shows the progress dialog here; onRequestComplete dismisses it.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Platforms are compared by identity with the fields, which hold the SHARE_MEDIA enum
            // constants.
            if (platform == mQQPlatform) {  //QQ授权
                mShareAPI.getPlatformInfo(LoginActivity.this, mQQPlatform, umInfoListener);
            } else if (platform == mWXPlatform) {  //微信授权
                mShareAPI.getPlatformInfo(LoginActivity.this, mWXPlatform, umInfoListener);
                wating.startProgressDialog(LoginActivity.this);
            } else if (platform == mWBPlatform) { //新浪微博授权
                mShareAPI.getPlatformInfo(LoginActivity.this, mWBPlatform, umInfoListener);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(R.string.fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(R.string.cancel);
        }

    };
    private UMAuthListener umInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String,String> data) {

            // Logs only the profile's key names.
            LogUtils.d("msg===" + data.keySet());

            if (platform == mQQPlatform) {
                mOpenId = data.get("openid");
                mUserName = data.get("screen_name");
                mUserPhoto = data.get("profile_image_url");
                // QQ gender text maps to "1" for 男 and "2" for 女. Any other value leaves mSex as
                // an earlier sign-in set it.
                if (data.get("gender").equals("男")) {
                    mSex = "1";
                } else if (data.get("gender").equals("女")) {
                    mSex = "2";
                }
                // The whole profile map is kept for the 2015 path in onRequestComplete.
                mInfoMap = data;
                mType = "qq";
                loadData(mType);
            } else if (platform == mWXPlatform) {
                // WeChat uses unionid rather than openid as the account key, and its sex value is
                // passed through as given.
                mOpenId = data.get("unionid");
                mUserName = data.get("nickname");
                mUserPhoto = data.get("headimgurl");
                mSex = data.get("sex");
                mInfoMap = data;
                mType = "weixin";
                loadData(mType);
            } else if (platform == mWBPlatform) {
                // Weibo supplies only the openid here, so mUserName, mUserPhoto and mSex keep
                // whatever values they held before.
                mOpenId = data.get("openid");
                mInfoMap = data;
                mType = "weibo";
                loadData(mType);
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(R.string.fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(R.string.cancel);
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's OAuth returns through this activity's results, and forwarding them lets
        // UMShareAPI call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged "tag_login" that are still pending on the shared queue when the
        // screen is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_login");
    }


    //点击空白处使软键盘隐藏
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down events hide the keyboard when InputUtils.isShouldHideInput returns true for the
        // focused view and the event, then dispatch normally. Other events go to the window first
        // and fall back to onTouchEvent.
        boolean ret=true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (InputUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        }
        else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }


    //环信
    private class ChatLoginTask implements Runnable {

        @Override
        public void run() {
            // Looper.prepare throws if called twice on one thread, which cannot happen here
            // because each signIn creates a new thread.
            Looper.prepare();
            String username = "123121";
            String password = "YOUR_IM_PASSWORD";
            // Both result callbacks only post a Message to handler, so the outcome reaches the
            // main thread. onProgress does nothing.
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onError(int code, String error) {
                    Message msg = new Message();
                    msg.arg2 = 2;
                    handler.sendMessage(msg);
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }

            });

        }

    }
}
